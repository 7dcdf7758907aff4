/*
 * GameLayer subclass that adds nothing and passes the level and activity straight through.
 */
package com.cysarix.hua.wormwar.layer;

import com.bralera.love.zhong.hua.wormwar.activity.WormWarActivity;
import com.cysarix.hua.wormwar.mode.LevelStoreBean;

public class ChildGameLayer extends GameLayer {

	public ChildGameLayer(LevelStoreBean curlevel, WormWarActivity activity) {
		super(curlevel, activity);
	}

}
