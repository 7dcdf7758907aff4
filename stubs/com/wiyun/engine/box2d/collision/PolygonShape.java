// Stand-in for WiEngine's Box2D PolygonShape (outside engine, no registry serves it): a JBox2D polygon.
package com.wiyun.engine.box2d.collision;

public class PolygonShape {
	private final org.jbox2d.collision.shapes.PolygonShape shape = new org.jbox2d.collision.shapes.PolygonShape();

	public static PolygonShape make() {
		return new PolygonShape();
	}

	/** A box of the given half width and half height, in metres. */
	public void setAsBox(float halfWidth, float halfHeight) {
		shape.setAsBox(halfWidth, halfHeight);
	}

	public org.jbox2d.collision.shapes.PolygonShape getShape() {
		return shape;
	}
}
