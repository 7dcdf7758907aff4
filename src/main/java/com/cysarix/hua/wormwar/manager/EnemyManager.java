/*
 * Keeps the GameLayer passed to its constructor, next to a list of FortBean objects.
 */
package com.cysarix.hua.wormwar.manager;

import com.cysarix.hua.wormwar.layer.GameLayer;
import com.cysarix.hua.wormwar.mode.FortBean;

import java.util.ArrayList;

public class EnemyManager {
	private GameLayer layer;

	private ArrayList<FortBean> enemyfortbeanlist;
	public EnemyManager(GameLayer layer){
		this.layer=layer;
	}
}
