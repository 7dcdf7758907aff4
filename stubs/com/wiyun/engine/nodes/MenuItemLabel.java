// Stand-in for WiEngine's MenuItemLabel (outside engine, no registry serves it): a text item of a Menu;
// a tap calls its target's method, if it has one.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.utils.TargetSelector;

public class MenuItemLabel extends Node {
	final TargetSelector selector;
	private final Label label;

	private MenuItemLabel(String text, float fontSize, TargetSelector selector) {
		this.selector = selector;
		label = Label.make(text, fontSize);
		width = label.width;
		height = label.height;
		label.setPosition(width / 2, height / 2);
		addChild(label);
	}

	/**
	 * The font name is ignored here, unlike WiEngine.
	 */
	public static MenuItemLabel make(String text, String fontName, float fontSize) {
		return new MenuItemLabel(text, fontSize, null);
	}

	public static MenuItemLabel make(String text, String fontName, float fontSize, Object target, String method) {
		return new MenuItemLabel(text, fontSize, new TargetSelector(target, method, null));
	}

	@Override
	public void setColor(WYColor3B c) {
		super.setColor(c);
		label.setColor(c);
	}
}
