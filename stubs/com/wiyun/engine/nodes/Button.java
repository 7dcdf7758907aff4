// Stand-in for WiEngine's Button (outside engine, no registry serves it): a node the size of its normal
// image; a tap on it, while enabled, calls its selector.
package com.wiyun.engine.nodes;

import com.wiyun.engine.utils.TargetSelector;

public class Button extends Node {
	final TargetSelector selector;
	private boolean enabled = true;
	private boolean focused;

	private Button(Node normal, TargetSelector selector) {
		this.selector = selector;
		width = normal.getWidth();
		height = normal.getHeight();
	}

	public static Button make(int normal, int selected, Object target, String method) {
		return new Button(Sprite.make(normal), new TargetSelector(target, method, null));
	}

	public static Button make(int normal, int selected, int disabled, int focused, Object target, String method) {
		return new Button(Sprite.make(normal), new TargetSelector(target, method, null));
	}

	public static Button make(int normal, int selected, int disabled, int focused, TargetSelector selector) {
		return new Button(Sprite.make(normal), selector);
	}

	public static Button make(Node normal, Node selected, Node disabled, Node focused, Object target, String method) {
		return new Button(normal, new TargetSelector(target, method, null));
	}

	/**
	 * Only the normal image is kept; WiEngine also shows the selected, disabled and focused ones.
	 */
	public static Button make(Node normal, Node selected, Node disabled, Node focused, TargetSelector selector) {
		return new Button(normal, selector);
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setFocused(boolean focused) {
		this.focused = focused;
	}

	public boolean isFocused() {
		return focused;
	}

	/** The scale a pressed button is drawn at; nothing is drawn here. */
	public void setClickScale(float scale) {
	}
}
