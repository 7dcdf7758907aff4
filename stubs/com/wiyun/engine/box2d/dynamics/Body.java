// Stand-in for WiEngine's Box2D Body (outside engine, no registry serves it): a JBox2D body; positions and
// velocities in metres.
package com.wiyun.engine.box2d.dynamics;

import com.wiyun.engine.types.WYPoint;

import org.jbox2d.common.Vec2;

public class Body {
	final org.jbox2d.dynamics.Body body;

	Body(org.jbox2d.dynamics.Body body) {
		this.body = body;
		body.setUserData(this);
	}

	public WYPoint getPosition() {
		Vec2 p = body.getPosition();
		return WYPoint.make(p.x, p.y);
	}

	public void setLinearVelocity(WYPoint v) {
		body.setLinearVelocity(new Vec2(v.x, v.y));
	}

	public void setTransform(float x, float y, float angle) {
		body.setTransform(new Vec2(x, y), angle);
	}

	public Fixture createFixture(FixtureDef def) {
		return new Fixture(body.createFixture(def.def));
	}
}
