/*
 * Builds a statistics screen from the shared WormWarActivity.levelList: one pass sums win and
 * failure counts and several per-level totals, which then appear as six labels in a two-column
 * grid, a total score line and a back menu item. Every label is made once in the constructor, so
 * the figures show levelList as it stood when the layer was built. The back item calls back(),
 * which only posts message 7 to the activity's han.
 */
package com.cysarix.hua.wormwar.layer;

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
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;
import com.cysarix.hua.wormwar.mode.LevelStoreBean;

public class TongJiLayer extends Layer {
	WormWarActivity activity;
	private WYSize size;

	public TongJiLayer(WormWarActivity activity) {
		this.activity = activity;
		size = Director.getInstance().getWindowSize();
		/**
		 * 背景
		 */
		Sprite spbg = Sprite.make(Texture2D
				.makeJPG(R.drawable.imageotherbg));
		spbg.setScale(size.width / spbg.getWidth(), size.height
				/ spbg.getHeight());
		spbg.setPosition(size.width / 2, size.height / 2);
		addChild(spbg);

		/**
		 * 标题
		 */
		Label title = Label
				.make(activity.getString(R.string.tongjititle));
		title.setFontSize(40);
		title.setColor(new WYColor3B(255, 255, 0));
		title.setPosition(size.width / 2, size.height - title.getHeight());
		addChild(title);

		/**
		 * 找到所有关卡灭绝虫族的 胜 负
		 */
		int win = 0;
		int failure = 0;
		/**
		 * 虫群一共刷了多少个
		 */
		int zhanling = 0;
		/**
		 * 虫群损失了多少个
		 */
		int loss = 0;
		/**
		 * 杀死的总数
		 */
		int kills = 0;
		/**
		 * 我军总数
		 */
		int ours = 0;
		/**
		 * 获得的累计积分
		 */
		int scores = 0;
		// isWin counts as a win at 1 and a failure at -1; any other value adds to neither count,
		// but that level's totals and score are still summed.
		for (int i = 0; i < WormWarActivity.levelList.size(); i++) {
			LevelStoreBean bean = WormWarActivity.levelList.get(i);

			if (bean.getIsWin() == 1) {
				win++;
			} else if (bean.getIsWin() == -1) {
				failure++;
			}

			zhanling += bean.zhanling_Lairs;
			loss += bean.lossLairs;
			kills += bean.totalKills;
			ours += bean.ourTotalSprites;
			scores += bean.getScore();
		}

		// Six positions, with left and right columns at 2/6 and 4/6 of the width over three rows;
		// index order matches the if-chain below: wins, failures, kills, ours, zhanling, loss.
		WYPoint[] points = { WYPoint.make(size.width * 2 / 6, size.height * 3 / 4),
				WYPoint.make(size.width * 4 / 6, size.height * 3 / 4),
				WYPoint.make(size.width * 2 / 6, size.height / 2 + 25),
				WYPoint.make(size.width * 4 / 6, size.height * 2 / 4 + 25),
				WYPoint.make(size.width * 2 / 6, size.height / 4 + 50),
				WYPoint.make(size.width * 4 / 6, size.height / 4 + 50), };

		for (int i = 0; i < points.length; i++) {
			Label statLabel = Label.make(win
					+ " "
					+ activity
							.getString(R.string.tongji_shengli));
			// Each index picks one figure; wins and failures put the count before their text, and
			// the other four put it after a colon.
			if (i == 0) {
				statLabel = Label.make(win
						+ " "
						+ activity
								.getString(R.string.tongji_shengli));
			} else if (i == 1) {
				statLabel = Label.make(failure
						+ " "
						+ activity
								.getString(R.string.tongji_fu));
			} else if (i == 2) {
				statLabel = Label
						.make(activity
								.getString(R.string.tongji_totalkills)
								+ ":" + kills);
			} else if (i == 3) {
				statLabel = Label
						.make(activity
								.getString(R.string.tongji_wecounts)
								+ ":" + ours);
			} else if (i == 4) {
				statLabel = Label
						.make(activity
								.getString(R.string.tongji_spawnzhanling)
								+ ":" + zhanling);
			} else if (i == 5) {
				statLabel = Label
						.make(activity
								.getString(R.string.tongji_spawnloss)
								+ ":" + loss);
			}

			statLabel.setColor(new WYColor3B(255, 255, 255));
			statLabel.setPosition(points[i]);
			statLabel.setFontSize(28);
			addChild(statLabel);
		}
		/**
		 * 总积分
		 */
		Label label = Label.make(activity
				.getString(R.string.tongji_totalscores) + ":" + scores);
		label.setColor(new WYColor3B(0, 255, 0));
		// The score line sits at a quarter of the height, 50 units below the last row of figures.
		label.setPosition(size.width / 2, size.height / 4);
		label.setFontSize(29);
		addChild(label);

		/**
		 * 返回
		 */
		MenuItemLabel backItem = MenuItemLabel.make(
				activity.getString(R.string.tongji_back), "DroidSans", 28,
				this, "back");
		backItem.setColor(new WYColor3B(255, 255, 0));
		Menu menu = Menu.make(backItem);
		menu.setPosition(size.width / 2, backItem.getHeight());
		addChild(menu);

	}

	/**
	 * Only posts message 7 to the activity's han; nothing in this layer is removed here.
	 */
	public void back() {
		activity.han.sendEmptyMessage(7);
	}

}
