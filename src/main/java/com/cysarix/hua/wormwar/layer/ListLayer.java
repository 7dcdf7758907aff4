/*
 * Builds the level-select screen: a full-window background, one button per entry of points with a
 * row of five xing sprites under it, a strip of translucent list_ling tiles along the bottom, and
 * five menu buttons with icons and labels. The constructor calls init first to compute
 * buttonPoints, tilePoints, imageid and name from the window size, then draws everything in one
 * pass. Level buttons call clicked(int) and menu buttons call xingClicked(int), and both only post
 * message codes to the activity's han. While drawing, the unlock logic reads and writes the shared
 * static WormWarActivity.levelList.
 */
package com.cysarix.hua.wormwar.layer;

import android.os.Message;
import android.util.Log;

import com.bralera.love.zhong.hua.wormwar.activity.WormWarActivity;
import com.wiyun.engine.library.R;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

public class ListLayer extends Layer {
	WormWarActivity activity;

	/**
	 * Window size read once in the constructor; init and every position and scale below are
	 * fractions of it, so it must be set before init runs.
	 */
	private WYSize size;

	/**
	 * 大图所占的比例X
	 */
	public static WYPoint[] points = { WYPoint.make(0.04f, 0.40555558f),
			WYPoint.make(0.14f, 0.42777777f),
			WYPoint.make(0.19600001f, 0.57777774f),
			WYPoint.make(0.264f, 0.37222221f),
			WYPoint.make(0.34f, 0.65555555f),
			WYPoint.make(0.404f, 0.4777778f),
			WYPoint.make(0.46400002f, 0.6277778f),
			WYPoint.make(0.528f, 0.39444444f), WYPoint.make(0.6f, 0.5555556f),
			WYPoint.make(0.688f, 0.73333335f),
			WYPoint.make(0.72f, 0.4777778f),
			WYPoint.make(0.828f, 0.6388889f), WYPoint.make(0.948f, 0.68888885f) };

	/**
	 * 底边栏图片中点X
	 */
	public static WYPoint[] tilePoints;
	/**
	 * 底边栏图片ID
	 */
	private int[] imageid;

	/**
	 * 顶部按钮图片中点
	 */
	private WYPoint[] buttonPoints;

	public ListLayer(WormWarActivity activity) {
		this.activity = activity;
		size = Director.getInstance().getWindowSize();
		// init must run before the drawing below, since it fills buttonPoints, tilePoints, imageid and
		// name, which the later loops index.
		init();
		Texture2D text = Texture2D.makeJPG(R.drawable.imagelist);

		Sprite spbg = Sprite.make(text);
		spbg.setScale(size.width / spbg.getWidth(),
				(size.height) / spbg.getHeight());
		spbg.setPosition(size.width / 2, size.height / 2);
		addChild(spbg);

		// Each entry of points gives a level button's centre as fractions of width and height, and
		// its index i is also the levelList index and the value clicked(int) receives, so
		// levelList needs an entry for each of the 13 points.
		for (int i = 0; i < points.length; i++) {
			Button button = Button.make(R.drawable.wu, R.drawable.wu,
					R.drawable.wu_unenable, R.drawable.wu, new TargetSelector(
							this, "clicked(int)", new Object[] { i }));
			button.setPosition(points[i].x * size.width, points[i].y
					* (size.height));

			// Both scales divide by the button height, so a square image ends up about 0.106h wide
			// and 0.111h tall, where h is the window height.
			button.setScale(0.10555556f * size.height
					/ button.getHeight(), 0.11111111f * size.height
					/ button.getHeight());

			// Unlocking runs in list order: a won level, or level 0, sets prevision 1 on the next
			// level before the loop reaches it. Example: level 0 won, level 1 not won, level 2
			// with no stored prevision gives button 1 enabled and button 2 disabled.
			if (WormWarActivity.levelList.get(i).getIsWin() == 1 || i == 0) {
				if (i < points.length - 1) {
					WormWarActivity.levelList.get(i + 1).setPrevison(1);
				}
			} else {
				if (WormWarActivity.levelList.get(i).getPrevison() == 1) {
				} else {
					button.setEnabled(false);
				}
			}

			button.setClickScale(0.10555556f * size.height
					/ button.getHeight() * 1.2f);

			addChild(button);

			int xing = WormWarActivity.levelList.get(i).getXing();
			// Five xing sprites, each h/4 wide with h = 0.111 of the window height, sit in a row
			// at offsets -h/2, -h/4, 0, h/4 and h/2 from the button's x, and h/2 + h/8 below its
			// centre.
			for (int j = 0; j < 5; j++) {
				Sprite sq = Sprite.make(R.drawable.xing);
				sq.setScale(0.11111111f * size.height / 4
						/ sq.getWidth());
				sq.setPosition(button.getPositionX()
						- (0.11111111f * size.height / 2)
						+ j
						* (0.11111111f * size.height / 4),
						button.getPositionY()
								- (0.11111111f * size.height / 2)
								- (0.11111111f * size.height / 8));
				// Sprites past the level's xing count are greyed: with xing 3, j = 3 and 4 turn
				// grey; with xing 0 all five do; a count of 5 or more leaves all five lit.
				if ((j + 1) > xing) {
					sq.setColor(WYColor3B.make(100, 100, 100));
				}

				addChild(sq);
			}
		}

		/**
		 * 底边栏图片的长和宽
		 */
		float lingwidth = 0.11111111f * size.height;
		// These tile sizes match the ones in init, which positions buttonPoints and tilePoints on the same
		// grid.
		float lingheight = 0.12222222f * size.height;
		/**
		 * 有几个底边栏图片
		 */
		int nlingcount = (int) (size.width / lingwidth);
		// nlingcount2 is half the tile count rounded up, and the loop below leaves that slot
		// empty. Example: an 800x480 window gives tiles 53.3 wide, nlingcount 15 and nlingcount2
		// 8, so tiles 0-7 and 9-14 are drawn.
		int nlingcount2 = 0;
		if (nlingcount % 2 == 0) {
			nlingcount2 = nlingcount / 2;
		} else {
			nlingcount2 = nlingcount / 2 + 1;
		}
		/**
		 * 底边栏图片
		 */
		for (int i = 0; i < nlingcount; i++) {
			if (i == nlingcount2) {

			} else {
				Sprite ss = Sprite.make(R.drawable.list_ling);
				ss.setScale(lingwidth / ss.getWidth(), lingheight
						/ ss.getHeight());
				// Tiles are laid edge to edge from the left and centred on y = 0, so only their
				// upper half lies inside the window.
				ss.setPosition(lingwidth / 2 + lingwidth * i, 0);
				ss.setAlpha(125);
				addChild(ss);

			}
		}
		/**
		 * 按钮
		 */
		for (int i = 0; i < buttonPoints.length; i++) {
			// The five menu buttons follow the order of imageid and name, and their index goes to
			// xingClicked(int).
			Button ss = Button.make(R.drawable.list_ling2,
					R.drawable.list_ling2, R.drawable.list_ling2,
					R.drawable.list_ling2, new TargetSelector(this, "xingClicked(int)", new Object[] { i }));
			ss.setClickScale(lingwidth / ss.getWidth() * 1.1f);
			ss.setScale(lingwidth / ss.getWidth(), lingheight / ss.getHeight());
			ss.setPosition(buttonPoints[i].x, buttonPoints[i].y);
			addChild(ss);

			/**
			 * 按钮图片
			 */
			Sprite sb = Sprite.make(imageid[i]);
			// The icon is half the tile size on each axis and shares the button's centre.
			sb.setScale(lingwidth / 2 / sb.getWidth(), lingheight / 2
					/ sb.getHeight());
			sb.setPosition(buttonPoints[i].x, buttonPoints[i].y);
			addChild(sb);
			/**
			 * 按钮上文字
			 */
			Label label = Label.make(name[i]);
			label.setColor(WYColor3B.make(0, 0, 0));
			label.setFontSize(15);
			// init places buttons 0 and 2 from the left edge and the rest from the right, so
			// labels go right of 0 and 2 and left of the others, pointing inward.
			if(i == 0 || i == 2){
				label.setPosition(buttonPoints[i].x + label.getWidth()/2 + ss.getWidth()/2,
						buttonPoints[i].y);
			}else{
				label.setPosition(buttonPoints[i].x - label.getWidth()/2 - ss.getWidth()/2,
						buttonPoints[i].y);
			}
			
			addChild(label);
		}

		// Adds the translucent tiles whose centres init computed, on the same grid as the menu
		// buttons.
		for (int i = 0; i < tilePoints.length; i++) {
			Sprite ss = Sprite.make(R.drawable.list_ling);
			ss.setScale(lingwidth / ss.getWidth(), lingheight / ss.getHeight());
			ss.setPosition(tilePoints[i].x, tilePoints[i].y);
			ss.setAlpha(125);
			addChild(ss);
		}

	}

	/**
	 * Computes centres on a grid of tiles 0.111h wide and 0.122h tall: each x is half a tile plus
	 * a multiple of half a tile width, and each y is a multiple of a quarter tile height. Offsets
	 * written as nlingcount minus a value count back from the right end of the bottom row, so
	 * those points follow the window width. Because tilePoints is static, each new ListLayer
	 * replaces it.
	 */
	public void init() {
		/**
		 * 底边栏图片的长和宽
		 */
		float lingwidth = 0.11111111f * size.height;
		float lingheight = 0.12222222f * size.height;
		/**
		 * 有几个底边栏图片
		 */
		int nlingcount = (int) (size.width / lingwidth);
		int nlingcount2 = 0;
		if (nlingcount % 2 == 0) {
			nlingcount2 = nlingcount / 2;
		} else {
			nlingcount2 = nlingcount / 2 + 1;
		}
		/**
		 * 按钮中点
		 */
		buttonPoints = new WYPoint[] {
				WYPoint.make(0.11111111f * size.height / 2
						+ 0.11111111f * size.height * 0.5f,
						0.12222222f * size.height * 3f / 4f),

				WYPoint.make(0.11111111f * size.height / 2
						+ 0.11111111f * size.height * (nlingcount - 2.5f),
						0.12222222f * size.height * 3f / 4f),

				WYPoint.make(0.11111111f * size.height / 2
						+ 0.11111111f * size.height * (1f),
						0.12222222f * size.height * 8f / 4f),

				WYPoint.make(0.11111111f * size.height / 2
						+ 0.11111111f * size.height * (nlingcount - 3.5f),
						0.12222222f * size.height * 9f / 4f),
				WYPoint.make(0.11111111f * size.height / 2
						+ 0.11111111f * size.height * (nlingcount - 1.5f),
						0.12222222f * size.height * 15f / 4f)

		};

		/**
		 * 底边栏图片中点
		 */
		tilePoints = new WYPoint[] {
				WYPoint.make(0.11111111f * size.height / 2,
						0.12222222f * size.height * 3f / 2f),
				WYPoint.make(0.11111111f * size.height / 2
						+ 0.11111111f * size.height * 1.5f,
						0.12222222f * size.height * 3f / 4f),
				WYPoint.make(0.11111111f * size.height / 2
						+ 0.11111111f * size.height * 2.5f,
						0.12222222f * size.height * 3f / 4f),
				WYPoint.make(0.11111111f * size.height / 2
						+ 0.11111111f * size.height * (nlingcount - 1.5f),
						0.12222222f * size.height * 3f / 4f),
				WYPoint.make(0.11111111f * size.height / 2
						+ 0.11111111f * size.height * (nlingcount - 3.5f),
						0.12222222f * size.height * 3f / 4f),
				WYPoint.make(0.11111111f * size.height / 2
						+ 0.11111111f * size.height * (nlingcount - 4.5f),
						0.12222222f * size.height * 3f / 4f),
				WYPoint.make(0.11111111f * size.height / 2
						+ 0.11111111f * size.height * (nlingcount - 2f),
						0.12222222f * size.height * 6f / 4f),
				WYPoint.make(0.11111111f * size.height / 2
						+ 0.11111111f * size.height * (nlingcount - 3f),
						0.12222222f * size.height * 6f / 4f),
				WYPoint.make(0.11111111f * size.height / 2
						+ 0.11111111f * size.height * (nlingcount - 4f),
						0.12222222f * size.height * 6f / 4f),
				WYPoint.make(0.11111111f * size.height / 2
						+ 0.11111111f * size.height * (nlingcount - 5f),
						0.12222222f * size.height * 6f / 4f),
				WYPoint.make(0.11111111f * size.height / 2
						+ 0.11111111f * size.height * (nlingcount - 0.5f),
						0.12222222f * size.height * 9f / 4f),
				WYPoint.make(0.11111111f * size.height / 2
						+ 0.11111111f * size.height * (nlingcount - 1.5f),
						0.12222222f * size.height * 9f / 4f),
				WYPoint.make(0.11111111f * size.height / 2
						+ 0.11111111f * size.height * (nlingcount - 2.5f),
						0.12222222f * size.height * 9f / 4f),
				WYPoint.make(0.11111111f * size.height / 2
						+ 0.11111111f * size.height * (nlingcount - 1f),
						0.12222222f * size.height * 12f / 4f),
				WYPoint.make(0.11111111f * size.height / 2
						+ 0.11111111f * size.height * (nlingcount - 2f),
						0.12222222f * size.height * 12f / 4f),
				WYPoint.make(0.11111111f * size.height / 2
						+ 0.11111111f * size.height * (nlingcount - 3f),
						0.12222222f * size.height * 12f / 4f),
				WYPoint.make(0.11111111f * size.height / 2
						+ 0.11111111f * size.height * (nlingcount - 0.5f),
						0.12222222f * size.height * 15f / 4f) };

		// These arrays are indexed in parallel with buttonPoints, so all three must keep five entries in
		// the same order.
		imageid = new int[] { R.drawable.restartall, R.drawable.about,
				R.drawable.chengjiu, R.drawable.tongji, R.drawable.help };
		name = new String[] {
				activity.getString(R.string.restartall), 
				activity.getString(R.string.about),
				activity.getString(R.string.chengjiu),
				activity.getString(R.string.tongji),
				activity.getString(R.string.help)};
	}

	private String[] name;

	/**
	 * Maps a menu button index to a message code for han: 0 sends 8, 1 sends 13, 2 sends 30, 3
	 * sends 9, 4 sends 11, -3 sends 18 and -4 sends 20; any other index sends nothing.
	 */
	public void xingClicked(int index) {
		if (index == 0) {
			activity.han.sendEmptyMessage(8);
		}else if(index == 3){
			activity.han.sendEmptyMessage(9);
		}else if(index == 4){
			activity.han.sendEmptyMessage(11);
		}else if(index == 1){
			activity.han.sendEmptyMessage(13);
		}else if(index == -3){
			activity.han.sendEmptyMessage(18);
		}else if(index == -4){
			activity.han.sendEmptyMessage(20);
		}else if(index == 2){
			activity.han.sendEmptyMessage(30);
		}
	}

	public void clicked(int index) {
		Log.v("bt", "index :" + index);
		// The level index travels in arg1 with what = 1, so whatever handles han can tell which
		// level button was pressed.
		Message msg = new Message();
		msg.what = 1;
		msg.arg1 = index;
		activity.han.sendMessage(msg);
	}

}
