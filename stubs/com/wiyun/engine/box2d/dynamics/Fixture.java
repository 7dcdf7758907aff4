// Stand-in for WiEngine's Box2D Fixture (outside engine, no registry serves it): a JBox2D fixture with
// the game's user data, known to callbacks by a handle while its body lives.
package com.wiyun.engine.box2d.dynamics;

import java.util.HashMap;

public class Fixture {
	private static final HashMap<Integer, Fixture> live = new HashMap<Integer, Fixture>();
	private static int nextHandle = 1;

	final org.jbox2d.dynamics.Fixture fixture;
	final int handle;
	private Object userData;

	Fixture(org.jbox2d.dynamics.Fixture fixture) {
		this.fixture = fixture;
		fixture.setUserData(this);
		handle = nextHandle++;
		live.put(handle, this);
	}

	/** The fixture behind a handle that a callback was given. */
	public static Fixture from(int handle) {
		return live.get(handle);
	}

	/** The wrapper of a JBox2D fixture. */
	public static Fixture of(org.jbox2d.dynamics.Fixture f) {
		return (Fixture) f.getUserData();
	}

	static void release(Fixture f) {
		live.remove(f.handle);
	}

	public Body getBody() {
		return (Body) fixture.getBody().getUserData();
	}

	public Object getUserData() {
		return userData;
	}

	public void setUserData(Object data) {
		userData = data;
	}
}
