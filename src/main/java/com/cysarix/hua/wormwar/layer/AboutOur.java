/*
 * Builds a full-screen about screen: a background stretched to the window, a title near the top,
 * centred text and a yellow back item. Taps reach the activity only as numbered messages on its
 * handler.
 */
package com.cysarix.hua.wormwar.layer;

import android.util.Log;

import com.bralera.love.zhong.hua.wormwar.activity.WormWarActivity;
import com.wiyun.engine.library.R;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Menu;
import com.wiyun.engine.nodes.MenuItemLabel;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;

public class AboutOur extends Layer {
	WormWarActivity activity;
	WYSize size;

	public AboutOur(WormWarActivity act) {
		activity = act;
		size = Director.getInstance().getWindowSize();
		Sprite spbg = Sprite.make(Texture2D
				.makeJPG(R.drawable.imageotherbg));

		// Each axis is scaled on its own so the image fills the window exactly, even if this
		// distorts it. For example, a 240x400 image on a 480x800 window gets a scale of 2 on both
		// axes.
		spbg.setScale(size.width / spbg.getWidth(), size.height
				/ spbg.getHeight());
		spbg.setPosition(size.width / 2, size.height / 2);
		addChild(spbg);
		Label title = Label.make(activity.getString(R.string.about_title), 25);
		title.setPosition(
				size.width / 2,
				size.height - title.getHeight());		
		addChild(title);
		Label nirenteam = Label.make(activity.getString(R.string.about_us), 24);
		nirenteam.setPosition(size.width / 2, size.height / 2);
		nirenteam.setColor(new WYColor3B(0xff, 0xfe, 0xfa));
		addChild(nirenteam);
		// The item gets this layer and the method name "back" as a string, so renaming back()
		// would break the tap.
		MenuItemLabel menu_back = MenuItemLabel.make(
				activity.getString(R.string.tongji_back),
				"DroidSans",
				28, this, "back");
		menu_back.setColor(new WYColor3B(255, 255,0));
		Menu menu = Menu.make(menu_back);
		menu.setPosition(size.width / 2, menu_back.getHeight());
		
		addChild(menu);
	}

	public void ok() {
		Log.i("bt", "ok.....about");
		// The meaning of 29 is decided by the activity's handler.
		activity.han.sendEmptyMessage(29);
	}

	public void back() {
		// Message 7 is what the back item sends.
		activity.han.sendEmptyMessage(7);
	}

	float DP(float dp) {
		// Converts dp to pixels for the current screen.
		return ResolutionIndependent.resolveDp(dp);
	}

}
