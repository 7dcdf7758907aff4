/*
 * Drives the level list as a player would: each test sets wins and kills straight on the shared
 * static WormWarActivity.levelList while the first run's help is showing, then presses back so the
 * list is drawn from that data. Locks and stars are read through ListScreen. Level buttons are
 * found by zero-based index, so levelButton(2) is level 3. Billing goes through the SMS stub, and
 * saved progress is checked by reading its file back.
 */
package com.bralera.love.zhong.hua.wormwar.activity;

import static com.bralera.love.zhong.hua.wormwar.activity.ListScreen.buttonBy;
import static com.bralera.love.zhong.hua.wormwar.activity.ListScreen.greyStars;
import static com.bralera.love.zhong.hua.wormwar.activity.ListScreen.levelButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.cysarix.hua.wormwar.mode.LevelStoreBean;
import com.cysarix.hua.wormwar.scence.GameScence;
import com.cysarix.hua.wormwar.scence.ListScence;

import cn.game189.sms.SMS;

import org.junit.Test;

import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The level list: locks, stars, restart all, the charged levels and the progress kept on file. Levels 1 and 2
 * are open from the start (ListLayer opens the level after level 1 whether won or not); a win opens the next.
 */
public class ListTest extends PlayerTestBase {
	/**
	 * Star tints under a level button, first to fifth: four lit and the fifth grey, the count
	 * winLevelsOneAndTwo earns.
	 */
	private static final List<Boolean> FOUR_STARS = Arrays.asList(false, false, false, false, true);
	/**
	 * All five grey, as for a level not yet won.
	 */
	private static final List<Boolean> NO_STARS = Arrays.asList(true, true, true, true, true);

	/** Levels 1 and 2 won fast with 60 kills: three stars for the time, one for under 100 kills. */
	private static void winLevelsOneAndTwo() {
		for (int i = 0; i < 2; i++) {
			WormWarActivity.levelList.get(i).setIsWin(1);
			WormWarActivity.levelList.get(i).totalKills = 60;
		}
	}

	@Test
	public void aWinOpensTheNextLevelAndShowsItsStars() {
		launchPastSplash();
		winLevelsOneAndTwo();
		// Back leaves the first run's help, and the list drawn after it shows the wins set above.
		back();
		assertTrue(scene() instanceof ListScence);
		assertTrue(levelButton(2).isEnabled());
		// Level 4 stays locked because level 3 has not been won.
		assertFalse(levelButton(3).isEnabled());
		assertEquals(FOUR_STARS, greyStars(1));
		assertEquals(NO_STARS, greyStars(2));

		// A tap on a locked level leaves the list in place.
		tap(levelButton(3));
		assertTrue(scene() instanceof ListScence);
		tap(levelButton(2));
		assertTrue(scene() instanceof GameScence);
		assertNotNull(label("Level：3"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void restartAllForgetsTheProgressAndSavesThat() throws Exception {
		launchPastSplash();
		winLevelsOneAndTwo();
		// Runs the activity through pause and resume with the two wins in place before the list is
		// opened.
		controller.pause().resume();
		back();
		assertTrue(levelButton(2).isEnabled());
		// Kept to prove that restart all puts a new list in place instead of clearing this one.
		List<LevelStoreBean> before = WormWarActivity.levelList;

		tap(buttonBy(label(text(R.string.restartall))));
		assertTrue(scene() instanceof ListScence);
		assertFalse(levelButton(2).isEnabled());
		assertEquals(NO_STARS, greyStars(0));
		assertNotSame(before, WormWarActivity.levelList);
		ArrayList<LevelStoreBean> saved;
		// Reads the progress file back as one serialized ArrayList, which the restart must have
		// rewritten.
		try (ObjectInputStream in = new ObjectInputStream(activity.openFileInput("wormwar.dat"))) {
			saved = (ArrayList<LevelStoreBean>) in.readObject();
		}
		// The copy in memory and the copy on file must both hold 13 fresh levels numbered 1 to 13.
		for (List<LevelStoreBean> levels : Arrays.asList(WormWarActivity.levelList, saved)) {
			assertEquals(13, levels.size());
			for (int i = 0; i < 13; i++) {
				assertEquals(i + 1, levels.get(i).level);
				assertEquals(0, levels.get(i).getIsWin());
				assertEquals(0, levels.get(i).totalKills);
			}
		}
	}

	@Test
	public void aChargedLevelOpensOnlyOncePaid() {
		launchPastSplash();
		// Wins levels 1 to 3, which opens level 4, a charged level.
		for (int i = 0; i < 3; i++) {
			WormWarActivity.levelList.get(i).setIsWin(1);
		}
		back();
		assertTrue(levelButton(3).isEnabled());

		// The SMS stub refuses any fee point not yet paid, so this tap keeps the list.
		tap(levelButton(3));
		assertTrue(scene() instanceof ListScence);

		// Marks the fee point as paid, so checkFee now returns true for it.
		SMS.pay("WormWar");
		tap(levelButton(3));
		assertTrue(scene() instanceof GameScence);
		assertNotNull(label("Level：4"));
	}

	@Test
	public void progressComesBackAfterARestart() {
		launchPastSplash();
		winLevelsOneAndTwo();
		back();
		// Ends the activity and drops the static list, so the next launch cannot reuse it and must
		// load the saved progress.
		controller.pause().stop().destroy();
		WormWarActivity.levelList = null;

		launchPastSplash();
		back();
		assertEquals(1, WormWarActivity.levelList.get(1).getIsWin());
		assertEquals(60, WormWarActivity.levelList.get(1).totalKills);
		assertTrue(levelButton(2).isEnabled());
		assertFalse(levelButton(3).isEnabled());
		assertEquals(FOUR_STARS, greyStars(1));
	}
}
