// Stand-in for WiEngine's Director (outside engine, no registry serves it): runs one scene at a time in
// a window the size of the display, with a frame loop of 60 frames a second on the main looper that runs
// the scheduled selectors and actions of the running scene's nodes. Nothing is rendered. It takes the
// touches and the back key that WYGLSurfaceView hands it: a tap on a button or menu item calls it,
// a horizontal swipe turns a PageControl, a vertical drag scrolls a ScrollableLayer, and the rest goes
// to the touch-enabled layers.
package com.wiyun.engine.nodes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class Director {
	private static final float FRAME = 1 / 60f;
	private static final float SLOP = 10;
	private static Director instance;

	private Context context;
	private Scene running;
	private Handler handler;
	private long startTime, frames;
	private Node pressed;
	private float downX, downY, lastY;

	private final Runnable frameLoop = new Runnable() {
		@Override
		public void run() {
			frames++;
			handler.postAtTime(this, startTime + frames * 1000 / 60);
			if (running != null) {
				for (Node n : nodes()) {
					// Every frame passes a fixed 1/60 s even when it runs late; WiEngine passes
					// the time actually elapsed.
					n.frame(FRAME);
				}
			}
		}
	};

	public static Director getInstance() {
		if (instance == null) {
			instance = new Director();
		}
		return instance;
	}

	/** Takes the view's context, drops the scene of any earlier view and starts the frame loop. */
	public void attachContext(Context context) {
		this.context = context;
		running = null;
		pressed = null;
		if (handler != null) {
			handler.removeCallbacks(frameLoop);
		}
		handler = new Handler(Looper.getMainLooper());
		startTime = SystemClock.uptimeMillis();
		frames = 0;
		handler.postAtTime(frameLoop, startTime);
	}

	public Context getContext() {
		return context;
	}

	public WYSize getWindowSize() {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return WYSize.make(dm.widthPixels, dm.heightPixels);
	}

	/** From the view's coordinates (y down) to the engine's (y up). */
	public WYPoint convertToGL(float x, float y) {
		return WYPoint.make(x, getWindowSize().height - y);
	}

	public void runWithScene(Scene scene) {
		running = scene;
	}

	public void replaceScene(Scene scene) {
		running = scene;
		pressed = null;
	}

	public Scene getRunningScene() {
		return running;
	}

	private List<Node> nodes() {
		List<Node> all = new ArrayList<Node>();
		running.collect(all);
		return all;
	}

	/** The topmost node of the running scene that passes the test: later children first. */
	private Node topmost(Predicate<Node> test) {
		List<Node> all = nodes();
		for (int i = all.size() - 1; i >= 0; i--) {
			if (test.test(all.get(i))) {
				return all.get(i);
			}
		}
		return null;
	}

	/** Only an enabled button, or a menu item with a target, takes a tap. */
	private Node tapTarget(float x, float y) {
		return topmost(n -> n.contains(x, y) && (n instanceof Button ? ((Button) n).isEnabled()
				: n instanceof MenuItemLabel && ((MenuItemLabel) n).selector != null));
	}

	public boolean onTouchEvent(MotionEvent event) {
		if (running == null) {
			return false;
		}
		float x = event.getX(), y = getWindowSize().height - event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = x;
			downY = y;
			lastY = y;
			pressed = tapTarget(x, y);
			if (pressed == null) {
				toLayers(event, 0);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (pressed == null) {
				ScrollableLayer scroll = (ScrollableLayer) topmost(n -> n instanceof ScrollableLayer && n.contains(downX, downY));
				if (scroll != null && Math.abs(y - downY) > SLOP) {
					scroll.scrollBy(y - lastY);
				}
				toLayers(event, 1);
			}
			lastY = y;
			break;
		case MotionEvent.ACTION_UP:
			if (pressed != null) {
				Node tapped = pressed;
				pressed = null;
				if (tapped.contains(x, y)) {
					(tapped instanceof Button ? ((Button) tapped).selector : ((MenuItemLabel) tapped).selector).invoke(0);
				}
			} else {
				float dx = x - downX;
				PageControl pages = (PageControl) topmost(n -> n instanceof PageControl && n.contains(downX, downY));
				if (pages != null && Math.abs(dx) > 3 * SLOP && Math.abs(dx) > Math.abs(y - downY)) {
					pages.turn(dx < 0 ? 1 : -1);
				}
				toLayers(event, 2);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			pressed = null;
			toLayers(event, 3);
			break;
		}
		return true;
	}

	/** Hands a touch to the touch-enabled layers, topmost first, until one takes it. */
	private void toLayers(MotionEvent event, int phase) {
		List<Node> all = nodes();
		for (int i = all.size() - 1; i >= 0; i--) {
			if (all.get(i) instanceof Layer && ((Layer) all.get(i)).touchEnabled) {
				Layer layer = (Layer) all.get(i);
				boolean taken = phase == 0 ? layer.wyTouchesBegan(event) : phase == 1 ? layer.wyTouchesMoved(event)
						: phase == 2 ? layer.wyTouchesEnded(event) : layer.wyTouchesCancelled(event);
				if (taken) {
					return;
				}
			}
		}
	}

	/**
	 * The back key: a shown dialog presses its back-key button; else a key-enabled scene decides.
	 * False leaves the key to the activity.
	 */
	public boolean onBackKey() {
		if (running == null) {
			return false;
		}
		Dialog dialog = (Dialog) topmost(n -> n instanceof Dialog);
		if (dialog != null) {
			dialog.pressBackKeyButton();
			return true;
		}
		return running.keyEnabled && running.onBackButton();
	}
}
