/*
 * Shows a full-window logo whose alpha fades from 100 to 255 over 5 seconds, then hands control on
 * by posting to the activity's han: 14 when isFist is set, otherwise 11. The layer is the fade
 * action's callback, so onStop drives this hand-off while onStart and onUpdate do nothing.
 */
package com.cysarix.hua.wormwar.layer;

import com.bralera.love.zhong.hua.wormwar.activity.WormWarActivity;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.library.R;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYSize;

public class LodingLayer extends Layer implements Action.Callback {
	WormWarActivity mMainActivity;

	public LodingLayer(WormWarActivity activity) {
		super();
		mMainActivity = activity;
		WYSize size = Director.getInstance().getWindowSize();
		Texture2D text = Texture2D.makePNG(R.drawable.aiyouxilogo);
		Sprite mSprite = Sprite.make(text);
		mSprite.setPosition(size.width / 2, size.height / 2);
		mSprite.setScale(size.width / mSprite.getWidth(), size.height
				/ mSprite.getHeight());

		IntervalAction mFadeToAction = (IntervalAction) FadeTo.make(5,
				100, 255).autoRelease();
		// The callback is attached before runAction so that the end of the fade reaches onStop.
		mFadeToAction.setCallback(this);

		addChild(mSprite);
		mSprite.runAction(mFadeToAction);
	}

	@Override
	public void onStart(int arg0) {
	}

	@Override
	public void onStop(int arg0) {
		if (mMainActivity.isFist) {
			mMainActivity.han.sendEmptyMessage(14);
		} else {
			mMainActivity.han.sendEmptyMessage(11);
		}

	}

	@Override
	public void onUpdate(int arg0, float arg1) {
	}

}
