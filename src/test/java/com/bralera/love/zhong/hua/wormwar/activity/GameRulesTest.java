/*
 * Checks the game logic one rule at a time on level 1 with its own logic held, so only beans built
 * here act. fortAt and worm make forts and worms with fresh ids, links sets a fort's reachable
 * neighbours, and managerOf builds a SpriteManager that sees only the given forts. The AI's
 * choices (canGo, check) are checked against hand-placed distances, and the fight, capture and
 * scoring rules against worked numbers. The LevelStoreBean tests make records with chosen times
 * and counts and check the score, stars and time text.
 */
package com.bralera.love.zhong.hua.wormwar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cysarix.hua.wormwar.layer.GameLayer;
import com.cysarix.hua.wormwar.manager.SpriteManager;
import com.cysarix.hua.wormwar.mode.FortBean;
import com.cysarix.hua.wormwar.mode.LevelStoreBean;
import com.cysarix.hua.wormwar.mode.SpriteBean;
import com.wiyun.engine.types.WYPoint;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/** The rules under the jobs: AI targets, end of game, fights at forts and between worms, scoring. */
public class GameRulesTest extends GameTestBase {
	/**
	 * Ids from 100 up, one for each bean made here.
	 */
	private int nextId = 100;

	/** Level 1 with its game logic held (the world still steps), so only the test's beans act. */
	private GameLayer heldLevel() {
		startLevel(0);
		// A true isIsok holds the game logic, but the physics world still steps.
		layer.setIsok(true);
		return layer;
	}

	private FortBean fortAt(int type, float x, float y) {
		// x and y are in metres.
		FortBean f = new FortBean(layer, type, type, 10, 0);
		f.createSprite(x, y, 2);
		f.setId(nextId++);
		return f;
	}

	private static ArrayList<FortBean> list(FortBean... forts) {
		return new ArrayList<FortBean>(Arrays.asList(forts));
	}

	private static void links(FortBean from, FortBean... to) {
		from.canGoList.clear();
		from.canGoList.addAll(Arrays.asList(to));
	}

	private SpriteBean worm(int flag, int attack, int defense, float x, float y, float vx, float vy) {
		SpriteBean w = new SpriteBean(nextId++);
		w.setFlag(flag);
		w.createSprite(layer, x, y, vx, vy, flag);
		w.setAttackForce(attack);
		w.setDefense(defense);
		return w;
	}

	private SpriteManager managerOf(FortBean... forts) {
		// The level's own forts are replaced, so only the given forts count.
		SpriteManager m = new SpriteManager(layer, 15);
		m.fortbeanList.clear();
		m.fortbeanList.addAll(Arrays.asList(forts));
		return m;
	}

	@Test
	public void canGoTakesANeutralNeighbourThenAnOwnOneThenAsksCheck() {
		heldLevel();
		FortBean src = fortAt(FortBean.ENEMY_ID, 5, 5);
		FortBean own = fortAt(FortBean.USER_ID, 6, 5), neutral = fortAt(FortBean.DEFALT_ID, 15, 5);
		FortBean tower = fortAt(FortBean.DEFALT_TOWER_ID, 5, 6), enemy = fortAt(FortBean.ENEMY_ID, 8, 5);
		SpriteManager m = managerOf(src, own, neutral, tower, enemy);
		// own is 1 m away and neutral is 10 m away, yet the neutral fort is chosen.
		assertSame("neutral first, though further", neutral, m.canGo(src, list(own, neutral)));
		assertSame("a neutral tower is no -3", own, m.canGo(src, list(tower, own)));
		links(src, enemy);
		links(enemy, own);
		// With only enemy neighbours, canGo leaves the choice to check, which picks enemy, since
		// it links on to the player's fort.
		assertSame("only AI neighbours: check decides", enemy, m.canGo(src, src.canGoList));
	}

	@Test
	public void checkTakesNearestNonAiElseSearchesDistancesElseTheEndFort() {
		heldLevel();
		FortBean src = fortAt(FortBean.ENEMY_ID, 5, 5);
		FortBean own = fortAt(FortBean.USER_ID, 15, 5), tower = fortAt(FortBean.DEFALT_TOWER_ID, 5, 8);
		FortBean enemy = fortAt(FortBean.ENEMY_ID, 6, 5);
		SpriteManager m = managerOf(src, own, tower, enemy);
		links(src, own, tower, enemy);
		// Distances: own 10, tower 3, enemy 1. The enemy fort is passed over as an AI fort, so the
		// tower is the nearest non-AI neighbour.
		assertSame("nearest non-AI neighbour", tower, m.check(src));

		FortBean e1 = fortAt(FortBean.ENEMY_ID, 10, 12), e2 = fortAt(FortBean.ENEMY_TOWER_ID, 20, 12);
		FortBean n1 = fortAt(FortBean.DEFALT_ID, 10, 16), n2 = fortAt(FortBean.USER_ID, 20, 14);
		m = managerOf(src, e1, e2, n1, n2);
		links(src, e1, e2);
		links(e1, n1);
		links(e2, n2);
		// e1 is 4 m from its non-AI neighbour n1 and e2 is 2 m from n2, so e2 wins.
		assertSame("the AI neighbour nearest a non-AI fort", e2, m.check(src));
		links(e2, src);
		// e2 now leads back only to src, so e1 is chosen.
		assertSame("one without a non-AI exit is passed over", e1, m.check(src));
		links(e1, e2);
		// Neither AI neighbour has a non-AI exit, so the result is null until an end fort is set.
		assertNull("no end fort", m.check(src));
		src.setTheEndFortBean(n1);
		assertSame("the end fort", n1, m.check(src));
	}

	@Test
	public void levelOnesEnemyRoutesThroughItsOwnForts() {
		heldLevel();
		SpriteManager m = new SpriteManager(layer, 15);
		m.fortbeanList.get(7).beanflag = FortBean.ENEMY_ID;
		// Fort 7 made an enemy fort puts fort 6 between two enemy forts, 5 and 7.
		assertNotNull("fort 6, between enemy forts 5 and 7, finds a way on", m.check(m.fortbeanList.get(6)));
	}

	@Test
	public void updateFortBeanTellsWinLossOrPlayOn() {
		heldLevel();
		FortBean neutral = fortAt(FortBean.DEFALT_ID, 5, 5);
		// Results shown here: 2 with no enemy forts, 3 with no player forts, -1 with both sides or
		// with neutral forts only.
		assertEquals(2, managerOf(fortAt(FortBean.USER_TOWER_ID, 6, 5), neutral).updateFortBean());
		assertEquals(3, managerOf(neutral, fortAt(FortBean.ENEMY_TOWER_ID, 7, 5)).updateFortBean());
		assertEquals(-1, managerOf(fortAt(FortBean.USER_ID, 8, 5), neutral, fortAt(FortBean.ENEMY_ID, 9, 5))
				.updateFortBean());
		assertEquals(-1, managerOf(neutral).updateFortBean());
	}

	@Test
	public void addSpriteCountsFriendsFightsFoesAndChangesOwner() {
		heldLevel();
		FortBean own = fortAt(FortBean.USER_ID, 5, 5);
		own.setSpriteNum(5);
		SpriteBean friend = worm(FortBean.USER_ID, 10, 0, 5, 1, 0, 0);
		// Added a second time, the same worm changes nothing.
		own.addSprite(friend);
		assertEquals(6, own.getSpriteNum());
		own.addSprite(friend);
		assertEquals("a worm counts once", 6, own.getSpriteNum());

		FortBean enemy = fortAt(FortBean.ENEMY_ID, 15, 5);
		enemy.setSpriteNum(2);
		int kills = layer.levelbean.totalKills, taken = layer.levelbean.zhanling_Lairs;
		SpriteBean weak = worm(FortBean.USER_ID, 4, 0, 7, 1, 0, 0);
		// Worked case: a defender with life 10 takes attack 4, leaving 6; the worm ends at -1 and
		// the count stays 2.
		enemy.addSprite(weak);
		assertEquals("the defender survives, life 6", 2, enemy.getSpriteNum());
		assertEquals(-1, weak.getLifeValue());
		// Attack 8 brings 6 to -2, so the defender dies and the next starts at 10 - 2 = 8.
		enemy.addSprite(worm(FortBean.USER_ID, 8, 0, 9, 1, 0, 0));
		assertEquals("the defender dies, the next has life -2+10", 1, enemy.getSpriteNum());
		// 8 - 8 = 0 kills the last defender; the fort is empty but still the enemy's, and two
		// kills are counted.
		enemy.addSprite(worm(FortBean.USER_ID, 8, 0, 11, 1, 0, 0));
		assertEquals("exactly killed", 0, enemy.getSpriteNum());
		assertEquals(FortBean.ENEMY_ID, enemy.beanflag);
		assertEquals(kills + 2, layer.levelbean.totalKills);
		// An attack of 1 is enough against an empty fort.
		enemy.addSprite(worm(FortBean.USER_ID, 1, 0, 13, 1, 0, 0));
		assertEquals("an empty fort is taken at once", FortBean.USER_ID, enemy.beanflag);
		assertEquals(1, enemy.getSpriteNum());
		assertEquals(taken + 1, layer.levelbean.zhanling_Lairs);
		enemy.addSprite(worm(FortBean.USER_ID, 10, 0, 15, 1, 0, 0));
		assertEquals("now friendly", 2, enemy.getSpriteNum());
	}

	@Test
	public void takenTowersAndKillsAtOwnFortsCountOnce() {
		heldLevel();
		LevelStoreBean b = layer.levelbean;
		int taken = b.zhanling_Lairs, lost = b.lossLairs, kills = b.totalKills;
		fortAt(FortBean.DEFALT_TOWER_ID, 5, 5).addSprite(worm(FortBean.USER_ID, 10, 0, 5, 1, 0, 0));
		assertEquals("a neutral tower taken", taken + 1, b.zhanling_Lairs);
		fortAt(FortBean.ENEMY_TOWER_ID, 9, 5).addSprite(worm(FortBean.USER_ID, 10, 0, 9, 1, 0, 0));
		assertEquals("an enemy tower taken", taken + 2, b.zhanling_Lairs);
		FortBean tower = fortAt(FortBean.DEFALT_TOWER_ID, 13, 5);
		// A neutral tower taken by the enemy becomes an enemy tower, with no loss counted for the
		// player.
		tower.addSprite(worm(FortBean.ENEMY_ID, 10, 0, 13, 1, 0, 0));
		assertEquals(FortBean.ENEMY_TOWER_ID, tower.beanflag);
		assertEquals("the enemy took no tower of ours", lost, b.lossLairs);

		FortBean own = fortAt(FortBean.USER_ID, 17, 5);
		own.setSpriteNum(5);
		SpriteBean foe = worm(FortBean.ENEMY_ID, 10, 0, 17, 1, 0, 0);
		own.addSprite(foe);
		// Added twice, the same foe counts as one kill.
		own.addSprite(foe);
		assertEquals("a foe counts once", kills + 1, b.totalKills);
	}

	@Test
	public void preSolveFightsWormsAndLetsFortsAbsorbThem() {
		heldLevel();
		int kills = layer.levelbean.totalKills;
		// own and foe start 0.6 m apart at 3 m/s, a and b likewise on another row, and hitter
		// heads left into the fort.
		SpriteBean own = worm(FortBean.USER_ID, 4, 1, 14, 1.5f, 3, 0);
		SpriteBean foe = worm(FortBean.ENEMY_ID, 12, 0, 14.6f, 1.5f, 0, 3);
		SpriteBean a = worm(FortBean.USER_ID, 2, 0, 14, 4.5f, 3, 0);
		SpriteBean b = worm(FortBean.DEFALT_ID, 2, 1, 14.6f, 4.5f, -3, 0);
		FortBean fort = fortAt(FortBean.DEFALT_ID, 20, 17.5f);
		fort.setSpriteNum(5);
		SpriteBean hitter = worm(FortBean.USER_ID, 10, 0, 21.2f, 17.5f, -3, 0);
		float[] before = { own.getX(), foe.getY(), a.getX(), b.getX(), hitter.getX() };

		// One physics step of 1/60 s runs the contact handling.
		layer.mWorld.step(1 / 60f, 10, 10);

		// Life after a fight is 10 minus the other worm's attack plus its own defense.
		assertEquals("10-12+1", -1, own.getLifeValue());
		assertEquals("10-4+0", 6, foe.getLifeValue());
		assertEquals("the dead one stops", before[0], own.getX(), 1e-4);
		// 3 m/s over 1/60 s moves the survivor 3/60 m.
		assertEquals("the survivor keeps going", before[1] + 3 / 60f, foe.getY(), 1e-3);
		assertEquals(8, a.getLifeValue());
		assertEquals(9, b.getLifeValue());
		assertEquals(before[2] + 3 / 60f, a.getX(), 1e-3);
		assertEquals(before[3] - 3 / 60f, b.getX(), 1e-3);
		// Only own dies, fighting an enemy worm, so one kill is counted; a and b both survive.
		assertEquals("a kill only where an enemy worm fought", kills + 1, layer.levelbean.totalKills);

		// The fort loses one troop and absorbs the hitter, which keeps its owner flag.
		assertEquals(4, fort.getSpriteNum());
		assertEquals(-1, hitter.getLifeValue());
		assertTrue(hitter.isUser());
		assertEquals("absorbed where it hit", before[4], hitter.getX(), 1e-4);
	}

	@Test
	public void getLinearyPointsAtTheTargetWithLengthThree() {
		WYPoint o = WYPoint.make(5, 5);
		assertPoint(0, 3, GameLayer.getLineary(o, WYPoint.make(5, 9)));
		assertPoint(0, -3, GameLayer.getLineary(o, WYPoint.make(5, 1)));
		assertPoint(3, 0, GameLayer.getLineary(o, WYPoint.make(7, 5)));
		assertPoint(-3, 0, GameLayer.getLineary(o, WYPoint.make(2, 5)));
		// (8, 9) - (5, 5) = (3, 4), length 5, scaled by 3/5 to (1.8, 2.4).
		assertPoint(1.8f, 2.4f, GameLayer.getLineary(o, WYPoint.make(8, 9)));
		assertPoint(-1.8f, 2.4f, GameLayer.getLineary(o, WYPoint.make(2, 9)));
		assertPoint(-1.8f, -2.4f, GameLayer.getLineary(o, WYPoint.make(2, 1)));
	}

	private static void assertPoint(float x, float y, WYPoint p) {
		assertEquals(x, p.x, 1e-4);
		assertEquals(y, p.y, 1e-4);
	}

	/** A record whose game ran the given seconds (getTimes reads the clock and stores the end). */
	private static LevelStoreBean played(int seconds, int captured, int lost, int kills, int troops, int win) {
		LevelStoreBean b = new LevelStoreBean(1);
		// The extra 200 ms keeps the whole-second count at exactly `seconds`.
		b.setStarttime(System.currentTimeMillis() - seconds * 1000L - 200);
		b.getTimes();
		b.zhanling_Lairs = captured;
		b.lossLairs = lost;
		b.totalKills = kills;
		b.ourTotalSprites = troops;
		b.setIsWin(win);
		return b;
	}

	@Test
	public void scoreIsBalanceTimesSecondsPlusKillsAndTroopsNeverBelowZero() {
		// (3 - 1) * 90 + 40 + 60 = 280.
		assertEquals((3 - 1) * 90 + 40 + 60, played(90, 3, 1, 40, 60, 0).getScore());
		// (0 - 2) * 90 + 40 + 60 = -80, so the score is 0.
		assertEquals(0, played(90, 0, 2, 40, 60, 0).getScore());
	}

	@Test
	public void starsComeFromBalanceAndOnAWinFromTimeAndKills() {
		// Cases shown: with 3 kills, a balance of 3 gives 3 stars, 2 gives 1 and 1 gives 0. On a
		// win, 100 s with 60 kills gives 2 stars, 200 s with 150 kills gives none, and 5 captures
		// in 30 s with 10 kills is capped at 5.
		assertEquals("balance 3 > 2*3/3", 3, played(10, 3, 0, 3, 0, -1).getXing());
		assertEquals("balance 2 > 3/3", 1, played(10, 2, 0, 3, 0, -1).getXing());
		assertEquals("balance 1", 0, played(10, 1, 0, 3, 0, 0).getXing());
		assertEquals("win: 100 s and 60 kills", 2, played(100, 0, 0, 60, 0, 1).getXing());
		assertEquals("win: 200 s and 150 kills", 0, played(200, 0, 0, 150, 0, 1).getXing());
		assertEquals("3+3+2 capped", 5, played(30, 5, 0, 10, 0, 1).getXing());
	}

	@Test
	public void timesAreTwoDigitMinutesAndSeconds() {
		LevelStoreBean b = played(125, 0, 0, 0, 0, 0);
		// 125 s is 2 min 5 s; getTime returns what played's getTimes call stored.
		assertEquals("02:05", b.getTime());
		assertEquals("02:05", b.getTimes());
		assertEquals("00:00", played(0, 0, 0, 0, 0, 0).getTimes());
		// 600 s reads as 10:00.
		assertEquals("10:00", played(600, 0, 0, 0, 0, 0).getTime());
	}
}
