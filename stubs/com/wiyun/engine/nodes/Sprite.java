// Stand-in for WiEngine's Sprite (outside engine, no registry serves it): an image node whose size is its
// texture's pixel size, or the part of the texture that a rect cuts out.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class Sprite extends Node {
	protected Sprite(float w, float h) {
		width = w;
		height = h;
	}

	public static Sprite make(Texture2D tex) {
		return new Sprite(tex.getWidth(), tex.getHeight());
	}

	public static Sprite make(int resId) {
		return make(Texture2D.makePNG(resId));
	}

	public static Sprite make(Texture2D tex, WYRect rect) {
		return new Sprite(rect.size.width, rect.size.height);
	}
}
