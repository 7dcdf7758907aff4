// Stand-in for WiEngine's ScrollableLayer (outside engine, no registry serves it): a layer whose
// scrollable children move together when a vertical drag scrolls it.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYColor4B;

public class ScrollableLayer extends Layer {
	private final Node content = new Node();
	private boolean vertical;

	private ScrollableLayer(WYColor4B c) {
		color = new WYColor3B(c.r, c.g, c.b);
		alpha = c.a;
		content.relativeAnchor = false;
		addChild(content);
	}

	public static ScrollableLayer make(WYColor4B color) {
		return new ScrollableLayer(color);
	}

	public void addScrollableChild(Node child) {
		content.addChild(child);
	}

	public void setVertical(boolean vertical) {
		this.vertical = vertical;
	}

	/**
	 * Ignored: only vertical scrolling exists here, unlike WiEngine.
	 */
	public void setHorizontal(boolean horizontal) {
	}

	public void setLeftMargin(float margin) {
	}

	public void setRightMargin(float margin) {
	}

	public void setTopMargin(float margin) {
	}

	public void setBottomMargin(float margin) {
	}

	public void setThumbFadeOutTime(float seconds) {
	}

	void scrollBy(float dy) {
		if (vertical) {
			content.y += dy;
		}
	}
}
