// Stand-in for WiEngine's RepeatForever (outside engine, no registry serves it): starts its interval
// action again each time it ends.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class RepeatForever extends Action {
	private final IntervalAction inner;

	private RepeatForever(IntervalAction inner) {
		this.inner = inner;
	}

	public static RepeatForever make(IntervalAction inner) {
		return new RepeatForever(inner);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		inner.start(target);
	}

	@Override
	public void step(float delta) {
		inner.step(delta);
		if (inner.isDone()) {
			inner.start(target);
		}
	}

	@Override
	public boolean isDone() {
		return false;
	}
}
