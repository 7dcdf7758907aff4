// Stand-in for WiEngine's Texture2D (outside engine, no registry serves it): an image resource's pixel
// size, read with BitmapFactory bounds from the app's resources; no pixels are loaded to a GPU.
package com.wiyun.engine.opengl;

import android.graphics.BitmapFactory;

import com.wiyun.engine.nodes.Director;

public class Texture2D {
	private final float width, height;

	private Texture2D(int resId) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(Director.getInstance().getContext().getResources(), resId, o);
		if (o.outWidth <= 0) {
			throw new IllegalArgumentException("not an image resource: 0x" + Integer.toHexString(resId));
		}
		width = o.outWidth;
		height = o.outHeight;
	}

	public static Texture2D makePNG(int resId) {
		return new Texture2D(resId);
	}

	public static Texture2D makeJPG(int resId) {
		return new Texture2D(resId);
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
