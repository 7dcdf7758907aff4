package com.bralera.love.zhong.hua.wormwar.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.MenuItemLabel;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.ScrollableLayer;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts WormWarActivity as a player does and works its screen through the engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class PlayerTestBase {
	protected ActivityController<WormWarActivity> controller;
	protected WormWarActivity activity;

	protected void launch() {
		// setup() runs the activity through create, start and resume to visible.
		controller = Robolectric.buildActivity(WormWarActivity.class).setup();
		activity = controller.get();
	}

	/** Starts the game and runs it past the splash's five seconds. */
	protected void launchPastSplash() {
		launch();
		// Half a second past the splash's five.
		idle(5.5);
	}

	protected static void idle(double seconds) {
		// Moves the main looper's clock on and runs every task due by then. Fractions of a
		// millisecond are dropped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected static Scene scene() {
		return Director.getInstance().getRunningScene();
	}

	/**
	 * Depth first, each parent before its children; root itself is left out.
	 */
	protected static List<Node> nodes(Node root) {
		List<Node> out = new ArrayList<Node>();
		for (Node c : root.getChildren()) {
			out.add(c);
			out.addAll(nodes(c));
		}
		return out;
	}

	protected static <T> List<T> all(Class<T> type) {
		List<T> out = new ArrayList<T>();
		for (Node n : nodes(scene())) {
			if (type.isInstance(n)) {
				out.add(type.cast(n));
			}
		}
		return out;
	}

	protected static <T> T first(Class<T> type) {
		List<T> found = all(type);
		// Null when none is found, so first(...) used straight away throws instead.
		return found.isEmpty() ? null : found.get(0);
	}

	protected static List<String> texts() {
		List<String> out = new ArrayList<String>();
		for (Label l : all(Label.class)) {
			out.add(l.getText());
		}
		return out;
	}

	/** The label that shows this text, or null. */
	protected static Label label(String text) {
		for (Label l : all(Label.class)) {
			// Exact match only.
			if (l.getText().equals(text)) {
				return l;
			}
		}
		return null;
	}

	protected String text(int resId) {
		return activity.getString(resId);
	}

	/** A node's centre on screen, in the engine's coordinates (y up). */
	protected static float[] center(Node n) {
		// Positions are summed up the parent chain. Only ScrollableLayer and MenuItemLabel parents
		// are moved back by half their size; scale and rotation are ignored. A node at (10, 0) in
		// a 40x20 MenuItemLabel at (100, 50) gives (90, 40) before higher parents.
		float x = n.getPositionX(), y = n.getPositionY();
		for (Node p = n.getParent(); p != null; p = p.getParent()) {
			x += p.getPositionX();
			y += p.getPositionY();
			if (p instanceof ScrollableLayer || p instanceof MenuItemLabel) {
				x -= p.getWidth() / 2;
				y -= p.getHeight() / 2;
			}
		}
		return new float[] { x, y };
	}

	/** The engine's view, the activity's content. */
	protected View view() {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		float height = Director.getInstance().getWindowSize().height;
		// Android's y runs down: y 100 in a 480 high window is sent as 380.
		MotionEvent e = MotionEvent.obtain(now, now, action, x, height - y, 0);
		view().dispatchTouchEvent(e);
		e.recycle();
	}

	/** A tap on the node: on its parent menu item when it is that item's text. */
	protected void tap(Node n) {
		// A label inside a menu item is hit at the item's centre.
		Node target = n.getParent() instanceof MenuItemLabel ? n.getParent() : n;
		float[] c = center(target);
		touch(MotionEvent.ACTION_DOWN, c[0], c[1]);
		touch(MotionEvent.ACTION_UP, c[0], c[1]);
		// Lets the tasks that the tap posts run before the caller asserts.
		idle(0.1);
	}

	/** A drag on screen from one point to another, in the engine's coordinates. */
	protected void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		// Four moves at quarter steps; the last lands on the end point.
		for (int i = 1; i <= 4; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		idle(0.1);
	}

	protected void back() {
		// Both down and up are sent, whichever of them the activity acts on.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(0.1);
	}
}
