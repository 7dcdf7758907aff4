// Stand-in for WiEngine's Menu (outside engine, no registry serves it): holds its items around its
// position, which is the window's centre until moved.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYSize;

public class Menu extends Layer {
	private Menu(MenuItemLabel[] items) {
		WYSize s = Director.getInstance().getWindowSize();
		setPosition(s.width / 2, s.height / 2);
		for (MenuItemLabel item : items) {
			addChild(item);
		}
	}

	public static Menu make(MenuItemLabel... items) {
		return new Menu(items);
	}

	/** Stacks the items from top to bottom, padding apart, centred on the menu. */
	public void alignItemsVertically(float padding) {
		float total = -padding;
		for (Node n : children) {
			total += n.getHeight() + padding;
		}
		float top = total / 2;
		for (Node n : children) {
			n.setPosition(0, top - n.getHeight() / 2);
			top -= n.getHeight() + padding;
		}
	}

	/** Lines the items up from left to right, padding apart, centred on the menu. */
	public void alignItemsHorizontally(float padding) {
		float total = -padding;
		for (Node n : children) {
			total += n.getWidth() + padding;
		}
		float left = -total / 2;
		for (Node n : children) {
			n.setPosition(left + n.getWidth() / 2, 0);
			left += n.getWidth() + padding;
		}
	}
}
