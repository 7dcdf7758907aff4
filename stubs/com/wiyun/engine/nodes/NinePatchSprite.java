// Stand-in for WiEngine's NinePatchSprite (outside engine, no registry serves it): an image node stretched
// to its content size.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class NinePatchSprite extends Sprite {
	private NinePatchSprite(Texture2D tex) {
		super(tex.getWidth(), tex.getHeight());
	}

	public static NinePatchSprite make(Texture2D tex, WYRect stretch) {
		return new NinePatchSprite(tex);
	}
}
