// Stand-in for WiEngine's Box2D FixtureDef (outside engine, no registry serves it).
package com.wiyun.engine.box2d.dynamics;

import com.wiyun.engine.box2d.collision.PolygonShape;

public class FixtureDef {
	final org.jbox2d.dynamics.FixtureDef def = new org.jbox2d.dynamics.FixtureDef();

	public static FixtureDef make() {
		return new FixtureDef();
	}

	public void setShape(PolygonShape shape) {
		def.shape = shape.getShape();
	}

	public void setDensity(float density) {
		def.density = density;
	}

	public void setFilterGroupIndex(int index) {
		def.filter.groupIndex = index;
	}

	/** The engine frees the native definition here; Java's collector does it. */
	public void destroy() {
	}
}
