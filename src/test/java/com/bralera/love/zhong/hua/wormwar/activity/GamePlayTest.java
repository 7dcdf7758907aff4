/*
 * Plays level 1 (level 3 for one wind case) through the activity's messages and simulated drags
 * and taps, then checks forts, worms and screens in the physics world. playToEnd forces a finish
 * by setting fort owners, and valueOf reads the figures beside their captions on the game-over
 * layer. assertSaved relaunches the activity to prove the result reached the save file.
 */
package com.bralera.love.zhong.hua.wormwar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cysarix.hua.wormwar.layer.ChildGameLayer;
import com.cysarix.hua.wormwar.layer.GameOVerlayer;
import com.cysarix.hua.wormwar.layer.GamePauseLayer;
import com.cysarix.hua.wormwar.mode.Feng;
import com.cysarix.hua.wormwar.mode.FortBean;
import com.cysarix.hua.wormwar.mode.LevelStoreBean;
import com.cysarix.hua.wormwar.mode.SpriteBean;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.library.R;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;

import org.junit.Test;

import java.util.List;

/** The player's jobs on level 1, through the activity and the engine stand-in's touches. */
public class GamePlayTest extends GameTestBase {

	@Test
	public void dragFromOwnFortSendsWormsThatTakeALinkedFort() {
		// List index 0 opens level 1.
		startLevel(0);
		FortBean own = fort(0), target = fort(3);
		// Only two defenders, so the first wave can clear them.
		target.setSpriteNum(2);
		dragFort(0, 3);
		assertEquals(FortBean.PLAY_GO, own.getGoplay());
		idle(1.5);
		// After 1.5 s the defenders are fighting but the fort is still neutral; after another 2.5
		// s it is the player's and counts as one capture.
		assertTrue("worms arrive and fight", target.getSpriteNum() < 2);
		assertEquals(FortBean.DEFALT_ID, target.beanflag);
		idle(2.5);
		assertEquals(FortBean.USER_ID, target.beanflag);
		assertEquals(1, layer.levelbean.zhanling_Lairs);
	}

	@Test
	public void enemyAttacksWithoutAnyTouch() {
		startLevel(0);
		FortBean enemy = fort(5), neutral = fort(1);
		// 2.5 s with no input, so the enemy moves on its own.
		idle(2.5);
		assertEquals(FortBean.PLAY_GO, enemy.getGoplay());
		assertTrue("troops leave the enemy fort", enemy.getSpriteNum() < 10);
		// The box covers the whole field, so every worm is found.
		List<SpriteBean> worms = beansIn(SpriteBean.class, 0, 0, layer.meter_w, layer.meter_y);
		assertTrue(worms.stream().anyMatch(w -> w.getFlag() == FortBean.ENEMY_ID));
		assertTrue("its neutral neighbour is attacked", neutral.getSpriteNum() < 10);
	}

	@Test
	public void winShowsTheFiguresAndIsSaved() {
		// Giving forts 5 and 6 to the player ends level 1 in a win with 2 captures.
		LevelStoreBean bean = playToEnd(FortBean.USER_ID, 5, 6);
		assertEquals(1, bean.getIsWin());
		assertEquals("2", valueOf(R.string.spawncapture));
		assertEquals("0", valueOf(R.string.spawnloss));
		assertSaved(1);
	}

	@Test
	public void lossShowsTheFiguresAndIsSaved() {
		// Giving forts 0 and 2 to the enemy ends level 1 in a loss with 2 forts lost.
		LevelStoreBean bean = playToEnd(FortBean.ENEMY_ID, 0, 2);
		assertEquals(-1, bean.getIsWin());
		assertEquals("0", valueOf(R.string.spawncapture));
		assertEquals("2", valueOf(R.string.spawnloss));
		assertSaved(-1);
	}

	/** Plays level 1 65 s in, 7 kills made, then the given forts fall to one side. */
	private LevelStoreBean playToEnd(int side, int... forts) {
		startLevel(0);
		LevelStoreBean bean = layer.levelbean;
		// Start moved 65 s back, so after the idles below the time reads between 01:05 and 01:09.
		bean.setStarttime(System.currentTimeMillis() - 65000);
		bean.totalKills = 7;
		idle(0.2);
		for (int i : forts) {
			fort(i).updateSprite(side);
		}
		idle(0.2);
		// The end of the game holds the logic and adds the game-over layer.
		assertTrue(layer.isIsok());
		assertNotNull(first(GameOVerlayer.class));
		assertEquals("7", valueOf(R.string.unitkilled));
		assertTrue(bean.getTime(), bean.getTime().matches("01:0[5-9]"));
		assertEquals(bean.getTime(), valueOf(R.string.time));
		assertEquals("" + bean.ourTotalSprites, valueOf(R.string.unitbred));
		// The same total of 8 is shown for both the win and the loss.
		assertEquals("8", valueOf(R.string.spawntotal));
		assertNotNull(label(text(R.string.score) + bean.getScore()));
		return bean;
	}

	/** The figure the game-over screen shows under a caption. */
	private String valueOf(int caption) {
		List<Node> nodes = first(GameOVerlayer.class).getChildren();
		// Each figure is the label that follows its caption in the layer's child order.
		return ((Label) nodes.get(nodes.indexOf(label(text(caption))) + 1)).getText();
	}

	private void assertSaved(int isWin) {
		// Cleared so the relaunch's load must read the list back from the file saved at game end.
		WormWarActivity.levelList = null;
		launch();
		assertEquals(isWin, WormWarActivity.levelList.get(0).getIsWin());
	}

	@Test
	public void pauseStopsTheGameResumeGoesOnRestartStartsAfresh() {
		startLevel(0);
		FortBean own = fort(2);
		tap(pauseButton());
		assertNotNull(first(GamePauseLayer.class));
		assertTrue(layer.isIsok());
		int troops = own.getSpriteNum();
		// Three seconds paused with no troop growth shows the hold.
		idle(3);
		assertEquals("no growth while paused", troops, own.getSpriteNum());

		tap(label(text(R.string.gamepause_reume)));
		assertNull(first(GamePauseLayer.class));
		assertFalse(layer.isIsok());
		idle(3);
		assertTrue("growth again", own.getSpriteNum() > troops);

		ChildGameLayer old = layer;
		tap(pauseButton());
		tap(label(text(R.string.gamepause_restart)));
		// Restart builds a new game layer, so the activity's field is read again.
		layer = activity.mChildGameLayer;
		assertNotSame(old, layer);
		assertEquals(1, layer.levelbean.level);
		assertNull(first(GamePauseLayer.class));
		assertFalse(layer.isIsok());
		// The restart begins from the level's start: fort 2 has 10 troops and fort 0 is the
		// player's.
		assertEquals(10, fort(2).getSpriteNum());
		assertEquals(FortBean.USER_ID, fort(0).beanflag);
	}

	/** The pause button: the game layer's left top-bar button. */
	private Button pauseButton() {
		List<Button> buttons = all(Button.class);
		// The leftmost button by centre x is the pause button.
		buttons.sort((a, b) -> Float.compare(center(a)[0], center(b)[0]));
		return buttons.get(0);
	}

	@Test
	public void windDrainsFortsThenOffersToBuyOne() {
		startLevel(0);
		FortBean target = fort(4);
		target.setSpriteNum(50);
		// The wind sits at (meter_w - 2, 2) in metres; both points are turned into screen pixels.
		float[] wind = px(layer.meter_w - 2, 2), to = fortPx(4);
		drag(wind[0], wind[1], to[0], to[1]);
		// The drag spends the wind, and the count reads 0.
		assertEquals(0, layer.getFengnum());
		idle(1);
		int left = target.getSpriteNum();
		// 50 troops lose about 30, leaving 20 or 21 depending on timing.
		assertTrue("30 drained: " + left, left >= 20 && left <= 21);
		assertEquals("the wind is back at its place", 1,
				beansIn(Feng.class, layer.meter_w - 2.1f, 1.9f, layer.meter_w - 1.9f, 2.1f).size());

		// A drag with no wind left holds the game and opens the purchase dialog.
		drag(wind[0], wind[1], wind[0], wind[1]);
		assertTrue(layer.isIsok());
		assertNotNull(first(Dialog.class));
		tap(label(text(R.string.dialog_ok)));
		assertNull(first(Dialog.class));
		// After OK the count is still 0 here, and the game is released.
		assertEquals(0, layer.getFengnum());
		assertFalse(layer.isIsok());
		int troops = fort(2).getSpriteNum();
		idle(3);
		assertTrue("the game goes on", fort(2).getSpriteNum() > troops);
	}

	@Test
	public void windBetweenTwoFortsDrainsBoth() {
		// Level 3 is used because its forts 4 and 8 share one x, so one point lies between them.
		startLevel(2);
		FortBean upper = fort(4), lower = fort(8);
		upper.setSpriteNum(50);
		lower.setSpriteNum(50);
		float[] wind = px(layer.meter_w - 2, 2);
		// Midway between the two forts.
		float[] to = px(upper.getX(), (upper.getY() + lower.getY()) / 2);
		drag(wind[0], wind[1], to[0], to[1]);
		idle(1);
		assertTrue("upper drained: " + upper.getSpriteNum(), upper.getSpriteNum() <= 21);
		assertTrue("lower drained: " + lower.getSpriteNum(), lower.getSpriteNum() <= 21);
	}
}
