// Stand-in for WiEngine's Action (outside engine, no registry serves it): a change run on a node, a step
// a frame, by the Director's frame loop.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public abstract class Action {
	public interface Callback {
		void onStart(int actionPointer);

		void onStop(int actionPointer);

		void onUpdate(int actionPointer, float t);
	}

	protected Node target;
	protected Callback callback;

	public Action autoRelease() {
		return this;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	/** Called by Node.runAction. */
	public void start(Node target) {
		this.target = target;
		if (callback != null) {
			callback.onStart(System.identityHashCode(this));
		}
	}

	/** Advances the action by the frame's delta, in seconds. */
	public abstract void step(float delta);

	public abstract boolean isDone();
}
