package com.bralera.love.zhong.hua.wormwar.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The program's start here, where Robolectric is the Android host: launches WormWarActivity as a
 * player does, runs it past its splash and prints the labels of the screen that follows.
 * Run with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		Robolectric.buildActivity(WormWarActivity.class).setup();
		// Six seconds, past the splash's five, so the next scene is running.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		Node scene = Director.getInstance().getRunningScene();
		System.out.println("Screen after the splash: " + scene.getClass().getSimpleName());
		print(scene, "");
	}

	private static void print(Node node, String indent) {
		// Depth first, two spaces of indent per level below the scene; line breaks become spaces
		// so each label prints on one line.
		for (Node child : node.getChildren()) {
			if (child instanceof Label) {
				System.out.println(indent + ((Label) child).getText().replace("\n", " "));
			}
			print(child, indent + "  ");
		}
	}
}
