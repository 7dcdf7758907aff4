// Stand-in for WiEngine's Box2D Contact (outside engine, no registry serves it): a JBox2D contact, known
// to a listener by a handle for the length of one callback.
package com.wiyun.engine.box2d.dynamics.contacts;

import com.wiyun.engine.box2d.dynamics.Fixture;

import java.util.HashMap;

public class Contact {
	private static final HashMap<Integer, Contact> open = new HashMap<Integer, Contact>();
	private static int nextHandle = 1;

	private final org.jbox2d.dynamics.contacts.Contact contact;

	private Contact(org.jbox2d.dynamics.contacts.Contact contact) {
		this.contact = contact;
	}

	/** Gives a contact a handle while a callback runs. */
	public static int open(org.jbox2d.dynamics.contacts.Contact c) {
		int h = nextHandle++;
		open.put(h, new Contact(c));
		return h;
	}

	public static void close(int handle) {
		open.remove(handle);
	}

	public static Contact from(int handle) {
		return open.get(handle);
	}

	public Fixture getFixtureA() {
		return Fixture.of(contact.getFixtureA());
	}

	public Fixture getFixtureB() {
		return Fixture.of(contact.getFixtureB());
	}

	public void setEnabled(boolean enabled) {
		contact.setEnabled(enabled);
	}
}
