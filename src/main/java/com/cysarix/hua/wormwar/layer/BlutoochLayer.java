/*
 * Tapping the button posts message 25 to the activity's handler, which does the real work.
 */
package com.cysarix.hua.wormwar.layer;

import com.bralera.love.zhong.hua.wormwar.activity.WormWarActivity;
import com.wiyun.engine.library.R;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.types.WYSize;

/**
 * A single centred button that starts the Bluetooth scan.
 */
public class BlutoochLayer extends Layer {

	WormWarActivity activity;

	public BlutoochLayer(WormWarActivity act) {
		activity = act;
		WYSize size = Director.getInstance().getWindowSize();
		// The same image is used for both states, so the 1.5 click scale is the only press
		// feedback.
		Button btn = Button.make(R.drawable.btn_normal, R.drawable.btn_normal,
				this, "clicked");
		btn.setClickScale(1.5f);
		btn.setPosition(size.width / 2, size.height / 2);
		addChild(btn);
	}

	/**
	 * The engine finds this method by the name passed to Button.make.
	 */
	public void clicked() {
		activity.han.sendEmptyMessage(25);
	}

}
