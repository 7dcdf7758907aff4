package com.bralera.love.zhong.hua.wormwar.activity;

import static org.junit.Assert.*;

import com.cysarix.hua.wormwar.layer.ListLayer;
import com.cysarix.hua.wormwar.mode.FortBean;
import com.wiyun.engine.nodes.Button;
import com.cysarix.hua.wormwar.scence.GameScence;

import org.junit.Test;

public class GameplaySmokeTest extends PlayerTestBase {
	@Test
	public void smoke() {
		launchPastSplash();
		System.out.println(texts());
		// swipe help pages
		for (int i = 0; i < 3; i++) drag(400, 160, 100, 160);
		System.out.println(scene() + " " + texts());
		Button start = null;
		for (Button b : all(Button.class)) start = b;
		tap(start);
		System.out.println(scene());
		java.util.List<Button> buttons = all(Button.class);
		tap(buttons.get(0));
		System.out.println(scene() + " " + texts());
		idle(5);
		System.out.println(texts());
	}
}
