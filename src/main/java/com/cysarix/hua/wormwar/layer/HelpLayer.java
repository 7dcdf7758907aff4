/*
 * Shows a four-page swipeable help screen in a PageControl, with a dot indicator and a title label
 * above. Each page is an inner layer that pairs a full-width illustration with yellow caption
 * labels. The inner page classes read size and activity from the enclosing instance, so both must
 * be assigned before the pages are constructed. The last page carries a start button whose
 * callback, back, sets activity.isFist and posts code 7 to activity.han.
 */
package com.cysarix.hua.wormwar.layer;

import com.bralera.love.zhong.hua.wormwar.activity.WormWarActivity;
import com.wiyun.engine.library.R;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.DotPageIndicator;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.NinePatchSprite;
import com.wiyun.engine.nodes.PageControl;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;

public class HelpLayer extends Layer {

	WormWarActivity activity;
	WYSize size;
	public HelpLayer(WormWarActivity activity) {
		super();
		this.activity=activity;
		size=Director.getInstance().getWindowSize();
		Layer1 layer1 = new Layer1();//the first page of PageControl's pages
		Layer2 layer2 = new Layer2();//the second page of PageControl's pages
		Layer3 layer3 = new Layer3();//the 3 page of PageControl's pages
		Layer4 layer4 = new Layer4();//the 4 page of PageControl's pages
		PageControl pageControl = PageControl.make();
		// The gap between pages is 25 dp, converted to pixels through DP so that it scales with
		// screen density.
		pageControl.setPageSpacing(DP(25));
		pageControl.addPage(layer1);
		pageControl.addPage(layer2);
		pageControl.addPage(layer3);
		pageControl.addPage(layer4);
		pageControl.setInitialPage(0);
		addChild(pageControl);
		
		WYSize s = Director.getInstance().getWindowSize();
		// The two textures are the indicator's dot images; the indicator is centred 10 px above
		// the bottom edge.
		DotPageIndicator indicator = DotPageIndicator.make(Texture2D.makePNG(R.drawable.thumb),
				Texture2D.makePNG(R.drawable.joystick_rocker));
		indicator.setPosition(s.width / 2, 10);
		pageControl.setPageIndicator(indicator);

		Label label = Label.make(activity.getString(R.string.help_title),20);
		label.setPosition(size.width/2, size.height-label.getHeight());
		addChild(label);
	}
	/**
	 * Converts a density-independent value to pixels with the engine's ResolutionIndependent
	 * helper; the start button's metrics below all go through it.
	 */
	private float DP(float v) {
		return ResolutionIndependent.resolveDp(v);
	}
	/**
	 * The Button on the last page invokes this by name; it sets isFist on the activity before
	 * posting code 7.
	 */
	public void back(){
		activity.isFist=true;
		activity.han.sendEmptyMessage(7);
	}
	private class Layer1 extends Layer{
		public Layer1(){
			Sprite page1 = Sprite.make(Texture2D.makePNG(R.drawable.help1));
			page1.setPosition(size.width/2,size.height/2);
			// A uniform scale makes the image 20 px narrower than the window, leaving 10 px on
			// each side; for example, a 400-wide image on an 800-wide window scales by 1.95.
			page1.setScale((size.width-20)/page1.getWidth());
			addChild(page1);
			
			Label label1 = Label.make(activity.getString(R.string.help_mychaoxue),20);
			label1.setPosition(size.width/3, size.height/2);
			label1.setColor(WYColor3B.make(185, 185, 0));
			addChild(label1);
			
			Label label2 = Label.make(activity.getString(R.string.help_enmy_chaoxue),20);
			label2.setPosition(size.width*2/3, size.height/2);
			label2.setColor(WYColor3B.make(185, 185, 0));
			addChild(label2);
		}
	}
	private class Layer2 extends Layer{
		public Layer2(){
			Sprite page1 = Sprite.make(Texture2D.makePNG(R.drawable.help2));
			page1.setPosition(size.width/2,size.height/2);
			page1.setScale((size.width-20)/page1.getWidth());
			addChild(page1);
			Label label1 = Label.make(activity.getString(R.string.help2),20);
			label1.setPosition(size.width*2/3, size.height/3);
			label1.setColor(WYColor3B.make(185, 185, 0));
			addChild(label1);
		}
	}
	private class Layer3 extends Layer{
		public Layer3(){
			Sprite page1 = Sprite.make(Texture2D.makePNG(R.drawable.help3));
			page1.setPosition(size.width/2,size.height/2);
			page1.setScale((size.width-20)/page1.getWidth());
			addChild(page1);
			Label label1 = Label.make(activity.getString(R.string.help3),20);
			label1.setPosition(size.width*2/3, size.height/2);
			label1.setColor(WYColor3B.make(185, 185, 0));
			addChild(label1);
		}
		
	}
	private class Layer4 extends Layer{
		public Layer4(){
			Sprite page1 = Sprite.make(Texture2D.makePNG(R.drawable.help4));
			page1.setPosition(size.width/2,size.height/2);
			page1.setScale((size.width-20)/page1.getWidth());
			addChild(page1);
			Label label1 = Label.make(activity.getString(R.string.help4),20);
			label1.setPosition(size.width/2, size.height/2);
			label1.setColor(WYColor3B.make(185, 185, 0));
			addChild(label1);
			Label label2 = Label.make(activity.getString(R.string.help_fengnum),15);
			label2.setPosition(size.width*13/18, size.height/8);
			label2.setColor(WYColor3B.make(185, 185, 0));
			addChild(label2);
			// The rect marks the nine-patch split in dp, and setContentSize then stretches the
			// sprite to 200x44 dp.
			NinePatchSprite startBtn = NinePatchSprite.make(Texture2D.makePNG(R.drawable.btn_normal), WYRect.make(DP(9), DP(7), DP(22), DP(28)));
			startBtn.setContentSize(DP(200), DP(44));
			
			Label startLabel = Label.make(activity.getString(R.string.help_start), 20.0f);
			startLabel.setColor(new WYColor3B(96, 56, 19));
			startBtn.autoRelease();
			startLabel.autoRelease();
			
			// The same sprite serves every button state, so pressing shows only the 1.5x click
			// scale; the callback is back on the enclosing HelpLayer.
			Button button = Button.make(startBtn, startBtn, startBtn, startBtn, HelpLayer.this, "back");
			button.setClickScale(1.5f);
			button.setPosition(size.width/2,size.height/3);
			// The label shares the button's centre and is added after it, so the text is drawn
			// over the button.
			startLabel.setPosition(size.width/2,size.height/3);
			addChild(button);
			addChild(startLabel);
			
		}
	}
}
