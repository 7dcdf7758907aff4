// Stand-in for WiEngine's MWSprite (outside engine, no registry serves it): an AFCSprite made from an
// animation file, the index of one of its animations and the texture its frames are cut from.
package com.wiyun.engine.afcanim;

import com.wiyun.engine.opengl.Texture2D;

public class MWSprite extends AFCSprite {
	private MWSprite(int animationIndex, Texture2D tex) {
		super(animationIndex, tex.getWidth(), tex.getHeight());
	}

	public static MWSprite make(int animationResId, int animationIndex, Texture2D tex) {
		return new MWSprite(animationIndex, tex);
	}
}
