package com.bralera.love.zhong.hua.wormwar.activity;

import com.cysarix.hua.wormwar.layer.ChildGameLayer;
import com.cysarix.hua.wormwar.manager.SpriteManager;
import com.cysarix.hua.wormwar.mode.FortBean;
import com.wiyun.engine.box2d.dynamics.Fixture;
import com.wiyun.engine.types.WYPoint;

import java.util.ArrayList;
import java.util.List;

/** Starts a level through the activity and finds its forts and worms in the physics world. */
public abstract class GameTestBase extends PlayerTestBase {
	protected ChildGameLayer layer;

	/** Opens the level with this list index (0 = level 1), as the list's level button does. */
	protected ChildGameLayer startLevel(int index) {
		launchPastSplash();
		// This is message 1 with arg1 the index. From index 3 on, the handler goes through
		// checkFeeA instead.
		activity.han.obtainMessage(1, index, 0).sendToTarget();
		idle(0.05);
		layer = activity.mChildGameLayer;
		return layer;
	}

	/** The beans of this type whose fixtures lie in the box, in metres. */
	protected <T> List<T> beansIn(Class<T> type, float lx, float ly, float ux, float uy) {
		List<T> out = new ArrayList<T>();
		layer.mWorld.queryAABB(h -> {
			Object bean = Fixture.from(h).getUserData();
			// A bean with several fixtures would otherwise appear more than once. Returning true
			// keeps the query going.
			if (type.isInstance(bean) && !out.contains(bean)) {
				out.add(type.cast(bean));
			}
			return true;
		}, lx, ly, ux, uy);
		return out;
	}

	/** The fort standing on the level's i-th fort point. */
	protected FortBean fort(int i) {
		WYPoint p = SpriteManager.fortbeanPoint[i];
		// The box is 0.1 m around the fort point; get(0) throws if no fort stands there.
		return beansIn(FortBean.class, p.x - 0.1f, p.y - 0.1f, p.x + 0.1f, p.y + 0.1f).get(0);
	}

	/** A metre point on screen, in the engine's pixels. */
	protected float[] px(float mx, float my) {
		// OMeter2Pix turns metres into the engine's pixels.
		return new float[] { mx * layer.OMeter2Pix, my * layer.OMeter2Pix };
	}

	protected float[] fortPx(int i) {
		return px(SpriteManager.fortbeanPoint[i].x, SpriteManager.fortbeanPoint[i].y);
	}

	/** Drags on screen from one fort to another. */
	protected void dragFort(int from, int to) {
		float[] a = fortPx(from), b = fortPx(to);
		drag(a[0], a[1], b[0], b[1]);
	}
}
