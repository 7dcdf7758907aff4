// Stand-in for WiEngine's IntervalAction (outside engine, no registry serves it): an action that lasts a
// given time and updates its node with the share of that time gone, from 0 to 1.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public abstract class IntervalAction extends Action {
	private final float duration;
	private float elapsed;

	protected IntervalAction(float duration) {
		this.duration = duration;
	}

	@Override
	public void start(Node target) {
		elapsed = 0;
		super.start(target);
		update(0);
	}

	@Override
	public void step(float delta) {
		if (isDone()) {
			return;
		}
		elapsed += delta;
		float t = duration <= 0 ? 1 : Math.min(1, elapsed / duration);
		update(t);
		int pointer = System.identityHashCode(this);
		if (callback != null) {
			callback.onUpdate(pointer, t);
		}
		if (isDone() && callback != null) {
			callback.onStop(pointer);
		}
	}

	@Override
	public boolean isDone() {
		return elapsed >= duration;
	}

	protected abstract void update(float t);
}
