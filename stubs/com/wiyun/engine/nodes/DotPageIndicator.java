// Stand-in for WiEngine's DotPageIndicator (outside engine, no registry serves it): the page dots of a
// PageControl; nothing is drawn.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

public class DotPageIndicator extends Node {
	public static DotPageIndicator make(Texture2D dot, Texture2D selectedDot) {
		return new DotPageIndicator();
	}
}
