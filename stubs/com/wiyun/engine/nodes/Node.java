// Stand-in for WiEngine's Node (outside engine, no registry serves it): the scene graph without drawing.
// A node keeps its place, scale, anchor, rotation, colour, alpha and size; its children are kept in
// z order; the Director's frame loop runs its scheduled selectors and actions while it is on screen.
package com.wiyun.engine.nodes;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.List;

public class Node {
	Node parent;
	final ArrayList<Node> children = new ArrayList<Node>();
	int zOrder;
	float x, y, scaleX = 1, scaleY = 1, anchorX = 0.5f, anchorY = 0.5f, rotation;
	/** Unscaled size: a texture's pixels, a rect, a text's extent or a set content size. */
	protected float width, height;
	/** True where the position is the anchor point; false where it is the bottom-left corner. */
	boolean relativeAnchor = true;
	WYColor3B color = new WYColor3B(255, 255, 255);
	int alpha = 255;
	final ArrayList<TargetSelector> selectors = new ArrayList<TargetSelector>();
	final ArrayList<Action> actions = new ArrayList<Action>();

	public void addChild(Node child) {
		addChild(child, 0);
	}

	public void addChild(Node child, int z) {
		if (child.parent != null) {
			child.parent.removeChild(child, false);
		}
		child.parent = this;
		child.zOrder = z;
		int i = children.size();
		while (i > 0 && children.get(i - 1).zOrder > z) {
			i--;
		}
		children.add(i, child);
	}

	/**
	 * The cleanup flag is ignored: a removed child keeps its actions and scheduled selectors,
	 * where WiEngine stops them.
	 */
	public void removeChild(Node child, boolean cleanup) {
		if (children.remove(child)) {
			child.parent = null;
		}
	}

	public Node getParent() {
		return parent;
	}

	public List<Node> getChildren() {
		return new ArrayList<Node>(children);
	}

	public Node autoRelease() {
		return this;
	}

	public Node autoRelease(boolean release) {
		return this;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setPosition(WYPoint p) {
		setPosition(p.x, p.y);
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public void setScale(float scale) {
		setScale(scale, scale);
	}

	public void setScale(float sx, float sy) {
		scaleX = sx;
		scaleY = sy;
	}

	public void setScaleX(float sx) {
		scaleX = sx;
	}

	public void setScaleY(float sy) {
		scaleY = sy;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setAnchor(float ax, float ay) {
		anchorX = ax;
		anchorY = ay;
	}

	public void setRelativeAnchorPoint(boolean relative) {
		relativeAnchor = relative;
	}

	public void setRotation(float degrees) {
		rotation = degrees;
	}

	public void setColor(WYColor3B c) {
		color = c;
	}

	public WYColor3B getColor() {
		return color;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public void setContentSize(float w, float h) {
		width = w;
		height = h;
	}

	/** The node's size times its scale. */
	public float getWidth() {
		return width * Math.abs(scaleX);
	}

	public float getHeight() {
		return height * Math.abs(scaleY);
	}

	public void schedule(TargetSelector selector) {
		selectors.add(selector);
	}

	public void runAction(Action action) {
		actions.add(action);
		action.start(this);
	}

	/** Left edge on screen: the parent's left edge plus this position, less the anchor's share. */
	float screenLeft() {
		return (parent == null ? 0 : parent.screenLeft()) + x - (relativeAnchor ? anchorX * getWidth() : 0);
	}

	float screenBottom() {
		return (parent == null ? 0 : parent.screenBottom()) + y - (relativeAnchor ? anchorY * getHeight() : 0);
	}

	boolean contains(float sx, float sy) {
		float left = screenLeft(), bottom = screenBottom();
		return sx >= left && sx <= left + getWidth() && sy >= bottom && sy <= bottom + getHeight();
	}

	/** This node and all below it, in drawing order. */
	void collect(List<Node> out) {
		out.add(this);
		for (Node c : children) {
			c.collect(out);
		}
	}

	void frame(float delta) {
		for (TargetSelector s : new ArrayList<TargetSelector>(selectors)) {
			s.invoke(delta);
		}
		for (Action a : new ArrayList<Action>(actions)) {
			a.step(delta);
			if (a.isDone()) {
				actions.remove(a);
			}
		}
	}
}
