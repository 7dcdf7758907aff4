// Stand-in for WiEngine's Dialog (outside engine, no registry serves it): a modal box shown over the
// running scene, centred, with its title, content and buttons one under the other; the back key
// presses its back-key-equivalent button. Nothing is drawn.
package com.wiyun.engine.dialog;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;

/**
 * Builder calls only store parts; padding and transition are ignored in this stub. show() stacks
 * the title, content and buttons GAP apart, centred on the window, puts each button's label on its
 * button, sizes the background two thirds of the window wide, then adds the dialog above the
 * running scene.
 */
public class Dialog extends Layer {
	private static final float GAP = 10;
	private Node background;
	private Label title, content;
	private final ArrayList<Node> rows = new ArrayList<Node>();
	private final ArrayList<TargetSelector> selectors = new ArrayList<TargetSelector>();
	private int backKeyButton = -1;

	public static Dialog make() {
		return new Dialog();
	}

	public Dialog setBackground(Node bg) {
		background = bg;
		return this;
	}

	public Dialog setBackgroundPadding(float left, float top, float right, float bottom) {
		return this;
	}

	public Dialog setTitle(Label title) {
		this.title = title;
		return this;
	}

	public Dialog setContent(Label content) {
		this.content = content;
		return this;
	}

	public Dialog addButton(Node bg, Label label, TargetSelector selector) {
		rows.add(Button.make(bg, bg, null, null, selector));
		rows.add(label);
		selectors.add(selector);
		return this;
	}

	public Dialog setTransition(DialogPopupTransition transition) {
		return this;
	}

	public Dialog setBackKeyEquivalentButtonIndex(int index) {
		backKeyButton = index;
		return this;
	}

	public void show(boolean withTransition) {
		WYSize s = Director.getInstance().getWindowSize();
		ArrayList<Node> column = new ArrayList<Node>();
		if (title != null) {
			column.add(title);
		}
		if (content != null) {
			column.add(content);
		}
		for (int i = 0; i < rows.size(); i += 2) {
			column.add(rows.get(i));
		}
		float total = -GAP;
		for (Node n : column) {
			total += n.getHeight() + GAP;
		}
		if (background != null) {
			background.setContentSize(s.width * 2 / 3, total + 2 * GAP);
			background.setPosition(s.width / 2, s.height / 2);
			addChild(background);
		}
		float top = s.height / 2 + total / 2;
		for (Node n : column) {
			n.setPosition(s.width / 2, top - n.getHeight() / 2);
			top -= n.getHeight() + GAP;
			addChild(n);
			int row = rows.indexOf(n);
			if (row >= 0) {
				rows.get(row + 1).setPosition(n.getPositionX(), n.getPositionY());
				addChild(rows.get(row + 1));
			}
		}
		Scene scene = Director.getInstance().getRunningScene();
		if (scene != null) {
			scene.addChild(this, Integer.MAX_VALUE);
		}
	}

	public void dismiss(boolean withTransition) {
		if (getParent() != null) {
			getParent().removeChild(this, true);
		}
	}

	/** What the back key does while this dialog is shown. */
	public void pressBackKeyButton() {
		if (backKeyButton >= 0 && backKeyButton < selectors.size()) {
			selectors.get(backKeyButton).invoke(0);
		}
	}
}
