/*
 * Walks the splash, help, about and statistics screens and the back key through the running engine
 * scene, using PlayerTestBase to tap, drag and find labels by their string resources. Help pages
 * move sideways, so a page counts as shown when its label's centre x lies inside the window width.
 * On a first run launchPastSplash lands on help, and a back press or toList takes a test on to the
 * level list.
 */
package com.bralera.love.zhong.hua.wormwar.activity;

import static com.bralera.love.zhong.hua.wormwar.activity.ListScreen.buttonBy;
import static com.bralera.love.zhong.hua.wormwar.activity.ListScreen.levelButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cysarix.hua.wormwar.layer.AboutOur;
import com.cysarix.hua.wormwar.layer.GameLayer;
import com.cysarix.hua.wormwar.layer.HelpLayer;
import com.cysarix.hua.wormwar.layer.ListLayer;
import com.cysarix.hua.wormwar.layer.LodingLayer;
import com.cysarix.hua.wormwar.layer.TongJiLayer;
import com.cysarix.hua.wormwar.mode.LevelStoreBean;
import com.cysarix.hua.wormwar.scence.GameScence;
import com.cysarix.hua.wormwar.scence.ListScence;
import com.cysarix.hua.wormwar.scence.OtherScence;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Test;

import java.util.Comparator;

/** The splash, help, about and statistics screens, the back key on each scene, and the game's music button. */
public class ScreensTest extends PlayerTestBase {

	/** Past the splash and the first run's help to the level list, by the back key. */
	private void toList() {
		launchPastSplash();
		back();
		assertTrue(scene() instanceof ListScence);
	}

	private static boolean onScreen(Node n) {
		// Only the horizontal centre is checked: help pages slide along x, so a page off to either
		// side has its centre below 0 or past the width.
		float x = center(n)[0];
		return x >= 0 && x <= Director.getInstance().getWindowSize().width;
	}

	private void swipe(boolean toNext) {
		// A 300-pixel drag from right to left at y 200 turns to the next page, and left to right
		// turns back.
		if (toNext) {
			drag(400, 200, 100, 200);
		} else {
			drag(100, 200, 400, 200);
		}
	}

	private Button helpStartButton() {
		// While help is shown, its first button is taken as the start button; with no help layer
		// the result is null.
		return first(HelpLayer.class) == null ? null : first(Button.class);
	}

	@Test
	public void splashThenHelpOnFirstRunThenTheListOnceStarted() {
		launch();
		assertNotNull(first(LodingLayer.class));
		// Still on the splash at 4.5 s, and on help by 5.5 s.
		idle(4.5);
		assertNotNull(first(LodingLayer.class));
		idle(1);
		assertTrue(scene() instanceof OtherScence);
		assertNotNull(first(HelpLayer.class));
		assertNotNull(label(text(R.string.help_title)));

		// Three swipes reach the fourth page, where the start button sits.
		for (int i = 0; i < 3; i++) {
			swipe(true);
		}
		tap(helpStartButton());
		// Once start has been tapped, a fresh activity skips help and goes from the splash
		// straight to the list.
		controller.pause().stop().destroy();
		launch();
		assertNotNull(first(LodingLayer.class));
		idle(5.5);
		assertTrue(scene() instanceof ListScence);
		assertNotNull(first(ListLayer.class));
	}

	@Test
	public void helpSwipesThroughFourPagesToItsStartButton() {
		launchPastSplash();
		String[] pages = { text(R.string.help_mychaoxue), text(R.string.help2), text(R.string.help3),
				text(R.string.help4) };
		Button start = helpStartButton();
		// On each of the four pages only that page's label is on screen, and start is on screen
		// only on the last page.
		for (int page = 0; page < 4; page++) {
			for (int other = 0; other < 4; other++) {
				assertEquals(pages[other], other == page, onScreen(label(pages[other])));
			}
			assertEquals(page == 3, onScreen(start));
			swipe(true);
		}
		// The fourth swipe, made from the last page, leaves it in place.
		assertTrue(onScreen(label(pages[3])));
		swipe(false);
		assertTrue(onScreen(label(pages[2])));
		assertFalse(onScreen(start));
		swipe(true);
		// isFist stays false through the swipes until start is tapped.
		assertFalse(activity.isFist);

		tap(start);
		assertTrue(scene() instanceof ListScence);
		assertTrue(activity.isFist);
	}

	@Test
	public void aboutShowsItsTitleAndTextAndItsBackItemReturnsToTheList() {
		toList();
		tap(buttonBy(label(text(R.string.about))));
		assertTrue(scene() instanceof OtherScence);
		assertNotNull(first(AboutOur.class));
		Label title = label(text(R.string.about_title));
		// Engine y grows upward, so the title sits in the top half.
		assertTrue(title.getPositionY() > Director.getInstance().getWindowSize().height / 2);
		assertNotNull(label(text(R.string.about_us)));

		// The back label is a menu item's text, so the tap lands on its parent item.
		tap(label(text(R.string.tongji_back)));
		assertTrue(scene() instanceof ListScence);
	}

	@Test
	public void statisticsAddUpTheLevelsAndItsBackItemReturnsToTheList() {
		launchPastSplash();
		// Level 1 is won and level 2 lost (isWin -1), each with its own kills, troops and lairs,
		// for the screen to sum.
		LevelStoreBean won = WormWarActivity.levelList.get(0), lost = WormWarActivity.levelList.get(1);
		won.setIsWin(1);
		won.totalKills = 10;
		won.ourTotalSprites = 20;
		won.zhanling_Lairs = 2;
		won.lossLairs = 1;
		lost.setIsWin(-1);
		lost.totalKills = 5;
		lost.ourTotalSprites = 7;
		lost.lossLairs = 3;
		back();

		tap(buttonBy(label(text(R.string.tongji))));
		assertNotNull(first(TongJiLayer.class));
		// One level counts under each of these two labels, from isWin 1 and -1.
		assertNotNull(label("1 " + text(R.string.tongji_shengli)));
		assertNotNull(label("1 " + text(R.string.tongji_fu)));
		// The sums are kills 10 + 5, troops 20 + 7, lairs taken 2 and lairs lost 1 + 3.
		assertNotNull(label(text(R.string.tongji_totalkills) + ":15"));
		assertNotNull(label(text(R.string.tongji_wecounts) + ":27"));
		assertNotNull(label(text(R.string.tongji_spawnzhanling) + ":2"));
		assertNotNull(label(text(R.string.tongji_spawnloss) + ":4"));
		// No time played, so a level scores its kills plus its own troops: 30 + 12.
		assertNotNull(label(text(R.string.tongji_totalscores) + ":42"));

		tap(label(text(R.string.tongji_back)));
		assertTrue(scene() instanceof ListScence);
	}

	@Test
	public void backKeyLeavesHelpAndAsksBeforeLeavingTheListOrTheGame() {
		launchPastSplash();
		// Back on help goes straight to the list, with no dialog.
		back();
		assertTrue(scene() instanceof ListScence);

		tap(levelButton(0));
		assertTrue(scene() instanceof GameScence);
		// In a game, back opens the leave dialog and sets the game layer's isIsok flag.
		back();
		assertNotNull(first(Dialog.class));
		assertNotNull(label(text(R.string.game_dialog_content)));
		assertTrue(activity.mChildGameLayer.isIsok());
		// A second back closes the dialog, keeps the game and clears the flag.
		back();
		assertNull(first(Dialog.class));
		assertTrue(scene() instanceof GameScence);
		assertFalse(activity.mChildGameLayer.isIsok());
		back();
		// Back again, then ok, leaves the game for the list.
		tap(label(text(R.string.game_dialog_ok)));
		assertTrue(scene() instanceof ListScence);

		// On the list, back asks the same question, and backing out of it keeps the activity.
		back();
		assertNotNull(label(text(R.string.game_dialog_content)));
		back();
		assertNull(first(Dialog.class));
		assertTrue(scene() instanceof ListScence);
		assertFalse(activity.isFinishing());
		back();
		// Only ok on the list's dialog finishes the activity.
		tap(label(text(R.string.game_dialog_ok)));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void gameMusicButtonTurnsTheMusicOffAndOn() {
		toList();
		tap(levelButton(0));
		assertNotNull(first(GameLayer.class));
		assertTrue(AudioManager.isBackgroundPlaying());
		// With y up, the largest x + y picks the button nearest the top-right corner, taken as the
		// music button.
		Button music = all(Button.class).stream()
				.max(Comparator.comparingDouble((Button b) -> center(b)[0] + center(b)[1])).get();

		// Each tap flips the background music.
		tap(music);
		assertFalse(AudioManager.isBackgroundPlaying());
		tap(music);
		assertTrue(AudioManager.isBackgroundPlaying());
	}
}
