package com.bralera.love.zhong.hua.wormwar.activity;

import com.cysarix.hua.wormwar.layer.ListLayer;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;

import java.util.ArrayList;
import java.util.List;

/** Reads the level list off the running screen: level buttons, their stars, and the labelled menu buttons. */
final class ListScreen {
	private ListScreen() {
	}

	/** The button of level index i (0-12): the level buttons come first among the list's buttons. */
	static Button levelButton(int i) {
		// Only ListLayer's direct children are searched, in child order; throws when i has no
		// button or no ListLayer is showing.
		List<Button> buttons = new ArrayList<Button>();
		for (Node n : PlayerTestBase.first(ListLayer.class).getChildren()) {
			if (n instanceof Button) {
				buttons.add((Button) n);
			}
		}
		return buttons.get(i);
	}

	/** For each of the five stars under level i's button, whether it is tinted grey. */
	static List<Boolean> greyStars(int i) {
		List<Node> children = PlayerTestBase.first(ListLayer.class).getChildren();
		int at = children.indexOf(levelButton(i));
		List<Boolean> out = new ArrayList<Boolean>();
		// The five stars must directly follow the level's button among ListLayer's children;
		// subList throws if fewer than five follow.
		for (Node star : children.subList(at + 1, at + 6)) {
			// Grey means exactly (100, 100, 100).
			out.add(star.getColor().r == 100 && star.getColor().g == 100 && star.getColor().b == 100);
		}
		return out;
	}

	/** The button beside a menu label: the nearest one on screen. */
	static Button buttonBy(Label label) {
		float[] at = PlayerTestBase.center(label);
		Button best = null;
		double bestDistance = Double.MAX_VALUE;
		// Only a strictly nearer button replaces the best, so on a tie the first button found
		// wins. Null when the scene has no button.
		for (Button b : PlayerTestBase.all(Button.class)) {
			float[] c = PlayerTestBase.center(b);
			double d = Math.hypot(c[0] - at[0], c[1] - at[1]);
			if (d < bestDistance) {
				bestDistance = d;
				best = b;
			}
		}
		return best;
	}
}
