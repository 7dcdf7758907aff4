// Stand-in for WiEngine's PageControl (outside engine, no registry serves it): pages side by side, one a
// window wide; a horizontal swipe shows the next or the previous one.
package com.wiyun.engine.nodes;

import java.util.ArrayList;

public class PageControl extends Layer {
	private final ArrayList<Node> pages = new ArrayList<Node>();
	private float spacing;
	private int current;

	public static PageControl make() {
		return new PageControl();
	}

	public void setPageSpacing(float spacing) {
		this.spacing = spacing;
		layout();
	}

	public void addPage(Node page) {
		pages.add(page);
		addChild(page);
		layout();
	}

	public void setInitialPage(int index) {
		current = index;
		layout();
	}

	public void setPageIndicator(DotPageIndicator indicator) {
		addChild(indicator);
	}

	void turn(int step) {
		current = Math.max(0, Math.min(pages.size() - 1, current + step));
		layout();
	}

	private void layout() {
		for (int i = 0; i < pages.size(); i++) {
			pages.get(i).setPosition((i - current) * (width + spacing), 0);
		}
	}
}
