/*
 * Builds the end-of-level overlay: a translucent black layer with a title, a faded banner image,
 * six captioned statistics, a score line, a total-score line and a two-item menu. The constructor
 * creates each value label showing "0" and keeps it in list. updateShuju later fills those labels
 * by fixed index from a LevelStoreBean, adds a five-star row and records the level. Menu choices
 * post message codes to activity.han, and restartgame sends the level last given to updateShuju,
 * or 1 if none.
 */
package com.cysarix.hua.wormwar.layer;

import android.graphics.Typeface;
import android.os.Message;

import com.bralera.love.zhong.hua.wormwar.activity.WormWarActivity;
import com.wiyun.engine.library.R;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Menu;
import com.wiyun.engine.nodes.MenuItemLabel;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;
import com.cysarix.hua.wormwar.mode.LevelStoreBean;

import java.util.ArrayList;

public class GameOVerlayer extends ColorLayer{

	private WormWarActivity activity;
	private WYSize size;
	private int level=1;
	public GameOVerlayer(WormWarActivity activity) {
		// Alpha 180 of 255 dims the scene behind the overlay while leaving it visible.
		super(new WYColor4B(0, 0, 0, 180));
		this.activity=activity;
		size=Director.getInstance().getWindowSize();

		Label name=Label.make(activity.getString(R.string.totalname));
		name.setPosition(size.width/2, size.height-name.getHeight());
		name.setFontStyle(Typeface.BOLD);
		addChild(name);
		
		Sprite sp=Sprite.make(R.drawable.gameover);
		sp.setPosition(size.width/2,size.height/2);
		
		// Width and height are scaled separately, so the banner fills half the window width and
		// 5/12 of its height; on an 800x480 window that is 400x200. updateShuju places its stars
		// from the same 5/12 height.
		sp.setScale(size.width/2/sp.getWidth(), size.height*5/12/sp.getHeight());
		sp.setAlpha(100);
		addChild(sp);
			
		String st[]={activity.getString(R.string.unitkilled),activity.getString(R.string.time),activity.getString(R.string.unitbred),activity.getString(R.string.spawntotal),activity.getString(R.string.spawncapture),activity.getString(R.string.spawnloss)};
		// Two columns sit at 1/6 and 5/6 of the width across three rows, matched to st by index;
		// on a 480-high window the rows are at y 360, 265 and 170.
		WYPoint[ ] points={
		  WYPoint.make(size.width/6, size.height*3/4),WYPoint.make(size.width*5/6, size.height*3/4),
		  WYPoint.make(size.width/6, size.height/2+25),WYPoint.make(size.width*5/6, size.height*2/4+25),
		  WYPoint.make(size.width/6, size.height/4+50),WYPoint.make(size.width*5/6, size.height/4+50)};
		// Values are added in caption order as indices 0 to 5, then score is 6 and total is 7;
		// updateShuju addresses them by these indices, so the add order must stay as it is.
		list=new ArrayList<Label>();
		for(int i=0;i<points.length;i++){
			Label ll=Label.make(st[i]);
			ll.setPosition(points[i]);
			ll.setFontStyle(Typeface.BOLD_ITALIC);
			ll.setFontSize(28);
			addChild(ll);
			Label lb=Label.make("0");
			lb.setFontSize(28);
			// Each value sits one caption height below its caption.
			lb.setPosition(points[i].x,points[i].y-ll.getHeight());
			addChild(lb);
			list.add(lb);
		}
		Label l1=Label.make(activity.getString(R.string.score)+"0");
		l1.setFontSize(28);
		l1.setPosition(size.width/2,size.height/2);
		addChild(l1);
		list.add(l1);
		
		Label l2=Label.make(activity.getString(R.string.totalscore)+"0");
		l2.setFontSize(28);
		l2.setPosition(size.width/2,size.height/2-l1.getHeight()*3/2);
		addChild(l2);
		list.add(l2);
				
		// The last argument names the method on this layer that the item invokes, so it must match
		// restartgame exactly.
		MenuItemLabel restartItem = MenuItemLabel.make(activity.getString(R.string.over_restart), "DroidSans", 24.0f,
				this, "restartgame");
		MenuItemLabel jixuItem = MenuItemLabel.make(activity.getString(R.string.over_jixu), "DroidSans", 24.0f,
				this, "jixu");
		restartItem.setColor(new WYColor3B(255, 255, 0));
		jixuItem.setColor(new WYColor3B(255, 255, 0));
		
		// jixuItem (continue) is passed first, so it lies left of restart.
		Menu menu = Menu.make(jixuItem,restartItem);
		menu.setPosition(size.width/2, size.height/5);
		menu.alignItemsHorizontally(size.width/6);
		addChild(menu);
	}
	/**
	 * 跳转到重新开始
	 */
	public void restartgame(){
		Message msg=new Message();
		msg.arg1=level;
		msg.what=6;
		activity.han.sendMessage(msg);
	}
	/**
	 * 继续
	 */
	public void jixu(){
		activity.han.sendEmptyMessage(7);
	}
	/**
	 * 显示数据
	 */
	private ArrayList<Label> list;
	public void updateShuju(LevelStoreBean bean){
		level=bean.level;
		list.get(0).setText(""+bean.totalKills);
		list.get(1).setText(bean.getTime());
		list.get(2).setText(""+bean.ourTotalSprites);
		list.get(3).setText(""+bean.totalLairs);
		list.get(4).setText(""+bean.zhanling_Lairs);
		list.get(5).setText(""+bean.lossLairs);
		list.get(6).setText(activity.getString(R.string.score)+bean.getScore());
		// With banner height H = size.height*5/12, each star is scaled to H/5 tall. The stars are
		// spaced H/4 apart, running from centre−H/2 to centre+H/2, and sit H/5 below the banner's
		// top edge.
		for(int i=0;i<5;i++){
			Sprite ss=Sprite.make(R.drawable.xing);
			ss.setScale(size.height*5/12/5/ss.getHeight());
			ss.setPosition(size.width/2-size.height*5/12/4*2+size.height*5/12/4*i,size.height/2+size.height*5/12/2-size.height*5/12/5);
			// Stars beyond the earned count are tinted blue; with getXing() of 3, stars 4 and 5
			// are tinted.
			if((i+1)>bean.getXing()){
				ss.setColor(WYColor3B.make(0, 0, 180));
			}
			addChild(ss);
		}
		int total=0;
		// The total sums getScore over every entry in levelList, so an empty list shows 0.
		for(int i=0;i<(WormWarActivity.levelList.size());i++){
			total=total+WormWarActivity.levelList.get(i).getScore();
		}
		list.get(7).setText(activity.getString(R.string.totalscore)+total);
	}
}
