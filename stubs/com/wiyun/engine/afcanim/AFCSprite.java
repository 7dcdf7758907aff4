// Stand-in for WiEngine's AFCSprite (outside engine, no registry serves it): an animated sprite. No
// animation data is read: every animation has FRAMES frames of unitInterval seconds each. tick moves it
// on; each new frame is reported, and so is the end of every loop, looping or not. A loop count of -1
// loops forever; n stops after n + 1 loops.
package com.wiyun.engine.afcanim;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.types.WYRect;

public abstract class AFCSprite extends Node {
	public interface IAFCSpriteCallback {
		void onAFCAnimationEnded(int animationId);

		void onAFCAnimationFrameChanged(int frameIndex);
	}

	static final int FRAMES = 4;

	private final int animationId;
	private int loopCount, loopsDone, frame;
	private float unitInterval = 0.1f, elapsed;
	private boolean stopped;
	private IAFCSpriteCallback callback;

	protected AFCSprite(int animationId, float w, float h) {
		this.animationId = animationId;
		width = w;
		height = h;
	}

	public void setLoopCount(int loopCount) {
		this.loopCount = loopCount;
	}

	public void setUnitInterval(float seconds) {
		unitInterval = seconds;
	}

	public void setAFCSpriteCallback(IAFCSpriteCallback callback) {
		this.callback = callback;
	}

	public void setFlipX(boolean flip) {
	}

	/** The frame's rect in the texture: here the whole texture. */
	public WYRect getFrameRect() {
		return WYRect.make(0, 0, width, height);
	}

	public void tick(float delta) {
		elapsed += delta;
		while (!stopped && unitInterval > 0 && elapsed >= unitInterval) {
			elapsed -= unitInterval;
			if (frame + 1 < FRAMES) {
				frame++;
				if (callback != null) {
					callback.onAFCAnimationFrameChanged(frame);
				}
			} else {
				frame = 0;
				loopsDone++;
				stopped = loopCount >= 0 && loopsDone > loopCount;
				if (callback != null) {
					callback.onAFCAnimationEnded(animationId);
				}
			}
		}
	}
}
