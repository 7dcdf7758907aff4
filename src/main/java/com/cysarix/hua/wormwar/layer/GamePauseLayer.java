/*
 * Builds the pause overlay: a translucent black layer holding a vertical menu of a title and three
 * choices, each of which posts a message code to activity.han. restartgame sends the stored level
 * as arg1. setlevel therefore has to be called before the layer is used, or level stays 1.
 */
package com.cysarix.hua.wormwar.layer;

import android.os.Message;

import com.bralera.love.zhong.hua.wormwar.activity.WormWarActivity;
import com.wiyun.engine.library.R;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Menu;
import com.wiyun.engine.nodes.MenuItemLabel;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYSize;

/**
 * 暂停层
 */
public class GamePauseLayer extends ColorLayer {
	private WormWarActivity activity;
	private WYSize size;
	int level=1;
	public GamePauseLayer(WormWarActivity activity) {
		super(new WYColor4B(0, 0, 0, 180));
		this.activity=activity;
		size=Director.getInstance().getWindowSize();
		// This item is made without a target or method name, so the title appears in the menu but
		// triggers nothing.
		MenuItemLabel titleItem = MenuItemLabel.make(activity.getString(R.string.gamepause_title), "DroidSans", 38.0f);
		titleItem.setColor(new WYColor3B(255,255,0));
		MenuItemLabel resumeItem = MenuItemLabel
				.make(activity.getString(R.string.gamepause_reume), "DroidSans", 24f, this, "resumeganem");
		MenuItemLabel restartItem = MenuItemLabel
				.make(activity.getString(R.string.gamepause_restart), "DroidSans", 24f, this, "restartgame");
		MenuItemLabel levelItem = MenuItemLabel
				.make(activity.getString(R.string.gamepause_level), "DroidSans", 24f, this, "levelgame");
		Menu menu = Menu.make(titleItem,resumeItem, restartItem,levelItem);
		// Items are spaced a sixth of the window height apart.
		menu.alignItemsVertically(size.height/6.0f);
		addChild(menu);
	}
	/**
	 * 重返游戏
	 */
	public void resumeganem(){
		activity.han.sendEmptyMessage(5);
	}
	/**
	 * 重新开始
	 */
	public void restartgame(){
		Message msg=new Message();
		msg.what=6;
		msg.arg1=level;
		activity.han.sendMessage(msg);
	}
	/**
	 * 关卡简介
	 */
	public void levelgame(){
		// Posts code 7, the same code that the game-over layer's jixu sends.
		activity.han.sendEmptyMessage(7);
	}
	public void setlevel(int level){
		this.level=level;
	}
}
