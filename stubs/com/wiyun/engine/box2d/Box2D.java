// Stand-in for WiEngine's Box2D node (outside engine, no registry serves it): a node that holds a physics
// World, run by JBox2D, and converts between pixels and metres; a metre is the window's short edge / 20
// pixels. Nothing is drawn.
package com.wiyun.engine.box2d;

import com.wiyun.engine.box2d.dynamics.World;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

public class Box2D extends Node {
	private final World world = new World();
	private final float meterPixels;

	private Box2D() {
		WYSize s = Director.getInstance().getWindowSize();
		setRelativeAnchorPoint(false);
		setContentSize(s.width, s.height);
		meterPixels = Math.min(s.width, s.height) / 20;
	}

	public static Box2D make() {
		return new Box2D();
	}

	public World getWorld() {
		return world;
	}

	public float getMeterPixels() {
		return meterPixels;
	}

	public float pixel2Meter(float pixels) {
		return pixels / meterPixels;
	}

	/** A point on screen, in pixels, as seen from this node's corner. */
	public WYPoint convertToNodeSpace(float x, float y) {
		float left = 0, bottom = 0;
		for (Node n = this; n != null; n = n.getParent()) {
			left += n.getPositionX();
			bottom += n.getPositionY();
		}
		return WYPoint.make(x - left, y - bottom);
	}
}
