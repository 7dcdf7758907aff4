// Stand-in for WiEngine's Box2D World (outside engine, no registry serves it): hands the physics on to
// JBox2D. The engine passes native pointers to its callbacks; here they are handles that Contact.from
// and Fixture.from turn back into the objects.
package com.wiyun.engine.box2d.dynamics;

import com.wiyun.engine.box2d.dynamics.contacts.Contact;
import com.wiyun.engine.box2d.dynamics.joints.MouseJoint;

import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.callbacks.ContactListener;
import org.jbox2d.callbacks.QueryCallback;
import org.jbox2d.collision.AABB;
import org.jbox2d.collision.Manifold;
import org.jbox2d.common.Vec2;

import java.util.function.IntConsumer;

public class World {
	public interface IQueryCallback {
		boolean reportFixture(int fixturePointer);
	}

	public interface IContactListener {
		void beginContact(int contactPointer);

		void endContact(int contactPointer);

		void preSolve(int contactPointer, int manifoldPointer);

		void postSolve(int contactPointer, int impulsePointer);
	}

	private final org.jbox2d.dynamics.World world = new org.jbox2d.dynamics.World(new Vec2(0, -10));

	public void setGravity(float x, float y) {
		world.setGravity(new Vec2(x, y));
	}

	public void setContactListener(final IContactListener listener) {
		world.setContactListener(new ContactListener() {
			@Override
			public void beginContact(org.jbox2d.dynamics.contacts.Contact c) {
				withHandle(c, listener::beginContact);
			}

			@Override
			public void endContact(org.jbox2d.dynamics.contacts.Contact c) {
				withHandle(c, listener::endContact);
			}

			@Override
			public void preSolve(org.jbox2d.dynamics.contacts.Contact c, Manifold m) {
				withHandle(c, h -> listener.preSolve(h, 0));
			}

			@Override
			public void postSolve(org.jbox2d.dynamics.contacts.Contact c, ContactImpulse impulse) {
				withHandle(c, h -> listener.postSolve(h, 0));
			}
		});
	}

	/** Runs a callback with a handle for the contact, valid while it runs. */
	private static void withHandle(org.jbox2d.dynamics.contacts.Contact c, IntConsumer callback) {
		int h = Contact.open(c);
		try {
			callback.accept(h);
		} finally {
			Contact.close(h);
		}
	}

	public void step(float timeStep, int velocityIterations, int positionIterations) {
		world.step(timeStep, velocityIterations, positionIterations);
	}

	public void clearForces() {
		world.clearForces();
	}

	public Body createBody(BodyDef def) {
		return new Body(world.createBody(def.def));
	}

	public void destroyBody(Body body) {
		for (org.jbox2d.dynamics.Fixture f = body.body.getFixtureList(); f != null; f = f.getNext()) {
			Fixture.release((Fixture) f.getUserData());
		}
		world.destroyBody(body.body);
	}

	public void queryAABB(final IQueryCallback callback, float lowerX, float lowerY, float upperX, float upperY) {
		world.queryAABB(new QueryCallback() {
			@Override
			public boolean reportFixture(org.jbox2d.dynamics.Fixture f) {
				return callback.reportFixture(((Fixture) f.getUserData()).handle);
			}
		}, new AABB(new Vec2(lowerX, lowerY), new Vec2(upperX, upperY)));
	}

	/** No call here creates a joint, so none is ever held in JBox2D. */
	public void destroyJoint(MouseJoint joint) {
	}
}
