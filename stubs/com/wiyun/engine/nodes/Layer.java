// Stand-in for WiEngine's Layer (outside engine, no registry serves it): a window-sized node placed by
// its bottom-left corner that may take touches from the Director.
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.types.WYSize;

public class Layer extends Node {
	boolean touchEnabled;

	public Layer() {
		relativeAnchor = false;
		WYSize s = Director.getInstance().getWindowSize();
		width = s.width;
		height = s.height;
	}

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesEnded(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesCancelled(MotionEvent event) {
		return false;
	}
}
