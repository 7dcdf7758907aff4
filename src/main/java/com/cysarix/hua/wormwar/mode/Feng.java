/*
 * Places a fixed physics box with a matching sprite and a count label, and launches LongFeng
 * effects from it. The constructor runs createSprite, which sets layer, fixture, sp and label;
 * every other method relies on these. startFeng adds a LongFeng to list, and updateFeng ticks and
 * prunes that list each time it is called. The count lives in the GameLayer: hasFeng spends one
 * and refreshes the label, while the dialog's OK button calls the layer's maifeng.
 */
package com.cysarix.hua.wormwar.mode;

import android.util.Log;

import com.wiyun.engine.box2d.collision.PolygonShape;
import com.wiyun.engine.box2d.dynamics.Body;
import com.wiyun.engine.box2d.dynamics.BodyDef;
import com.wiyun.engine.box2d.dynamics.Fixture;
import com.wiyun.engine.box2d.dynamics.FixtureDef;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.dialog.DialogPopupTransition;
import com.wiyun.engine.library.R;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.NinePatchSprite;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;
import com.cysarix.hua.wormwar.interf.BeanAbsrate;
import com.cysarix.hua.wormwar.layer.GameLayer;

import java.util.ArrayList;

public class Feng extends BeanAbsrate {
	public static int FENG=-100;

	GameLayer mlayer;
	private int groupid;
	Sprite sp;
	Label label;
	private float x,y;
	WYPoint fengpoint;
	public Feng(GameLayer mlayer,float x,float y,int gid){
		
		beanflag=FENG;
		this.x=x;
		this.y=y;
		this.mlayer = mlayer;
		createSprite(mlayer,x,y,gid);
	}
	Fixture fixture;
	private GameLayer layer;
	/**
	 * The fixture's user data points back to this object, so code that holds a fixture can reach
	 * it.
	 */
	public void createSprite(GameLayer mlayer,float x, float y,int groupid) {
		layer=mlayer;
		this.groupid=groupid;
		BodyDef bd = BodyDef.make();
		// Type 0 is a static body in Box2D's numbering, so the simulation does not move the box.
		bd.setType(0);
		bd.setPosition(x, y);
		Body body = mlayer.mWorld.createBody(bd);
		bd.destroy();
		PolygonShape box = PolygonShape.make();
		box.setAsBox(1,1);// In meter unit
		FixtureDef fd = FixtureDef.make();
		fd.setShape(box);
		fd.setDensity(1.0f);
		// In Box2D, fixtures that share a nonzero group index skip the mask check: they always
		// collide when it is positive and never collide when it is negative.
		fd.setFilterGroupIndex(groupid);

		fixture = body.createFixture(fd);
		fixture.setUserData(this);
		fd.destroy();
		sp = Sprite.make(R.drawable.feng);

		sp.setPosition(mlayer.OMeter2Pix * x, mlayer.OMeter2Pix* y);
		// setAsBox(1,1) makes a 2 by 2 meter box, so each axis is scaled to 2*OMeter2Pix pixels;
		// for example, with OMeter2Pix 32 a 128 px image gets scale 0.5.
		sp.setScale(mlayer.OMeter2Pix*2/sp.getWidth(), mlayer.OMeter2Pix*2/sp.getHeight());
		mlayer.mBox2D.addChild(sp, 200);
		label = Label.make(mlayer.getFengnum() + ":");
		label.setFontSize(32);
		// Right-aligns the label against the box's left edge, which lies at x-1 in meters.
		label.setPosition((x-1)*mlayer.OMeter2Pix-label.getWidth(), mlayer.OMeter2Pix* y);
		mlayer.mBox2D.addChild(label, 200);
		
		

	}

   public float getw(){
	   return sp.getWidth();
   }
   public float geth(){
	   return sp.getHeight();
   }

	public WYPoint getPoint() {
		Body body = fixture.getBody();

		return body.getPosition();
	}

	public void setSpritePosition(float x, float y) {
		sp.setPosition(layer.OMeter2Pix * x,
				layer.OMeter2Pix * y);
	}
ArrayList<LongFeng> list=new ArrayList<LongFeng>();
	/**
	 * The body position is read into fengpoint before the body and sprite are reset to the spawn
	 * point with angle 0, so the new LongFeng starts where the body was.
	 */
	public void startFeng(ArrayList<FortBean> fflist) {
		fengpoint = getPoint();
		fixture.getBody().setTransform(x, y, 0);
		setSpritePosition(x, y);
		list.add(new LongFeng(fengpoint, layer,groupid,fflist));
	}
	
	
	public void updateFeng(float delta){
		Log.e("tt", "feng num:"+list.size());
		ArrayList<LongFeng> removed=new  ArrayList<LongFeng>();
		// Ended items are collected first and removed after the loop so the indexes stay valid;
		// items whose texiao is null are neither ticked nor removed.
		for(int i=0;i<list.size();i++){
			if(list.get(i).texiao!=null){
				if(list.get(i).isEnd){
					removed.add(list.get(i));
					
				}else{
					list.get(i).texiao.tick(delta);
				}
				
			}
			
		
		}
		list.removeAll(removed);
		removed.clear();
		
	}
	public void setFeng() {

		label.setText(mlayer.getFengnum() + ":");
	}

	/**
	 * Returns the live body position, not the fengpoint field.
	 */
	public WYPoint getFengpoint() {
		Body body = fixture.getBody();

		return body.getPosition();
	}

	public void setFengpoint(WYPoint fengpoint) {
		this.fengpoint = fengpoint;
	}

	/**
	 * Spends one from the layer's count if any remain, so 3 becomes 2 and the label reads 2:; at 0
	 * nothing changes and false is returned.
	 */
	public boolean hasFeng() {
		if (layer.getFengnum() > 0) {
			layer.setFengnum(layer.getFengnum() - 1);

			label.setText(layer.getFengnum() + ":");
			
			return true;
		} else {
			return false;
		}

	}

	public void onAlertDialog(float delta) {

		Label title=Label.make(layer.activity.getString(R.string.dialog_feng_title),24.0f);
		Label content=Label.make(layer.activity.getString(R.string.dialog_feng_content),22.0f);
		content.setColor(new WYColor3B(0,0,0));
		NinePatchSprite bg=NinePatchSprite.make
	            ( Texture2D.makePNG(R.drawable.dialog_bg), WYRect.make(  DP(130), DP(20), DP(1), DP(1)));
		bg.setAlpha(200);
		bg.autoRelease();
		NinePatchSprite okBtn=NinePatchSprite.make(Texture2D.makePNG(R.drawable.btn_normal), WYRect.make( DP(9), DP(7), DP(22), DP(28)));
		okBtn.setAlpha(200);
		okBtn.setContentSize(DP(300), DP(44));
		Label okLabel=Label.make(layer.activity.getString(R.string.dialog_ok), 20.0f);
		okLabel.setColor(new WYColor3B(96,56,19));
		okBtn.autoRelease();
		okLabel.autoRelease();
		
		NinePatchSprite cancelBtn=NinePatchSprite.make(Texture2D.makePNG(R.drawable.btn_normal), WYRect.make( DP(9), DP(7), DP(22), DP(28)));
		cancelBtn.setAlpha(200);
		cancelBtn.setContentSize(DP(300), DP(44));
		Label cancelLabel=Label.make(layer.activity.getString(R.string.dialog_canel), 20.0f);
		cancelLabel.setColor(new WYColor3B(96,56,19));
		cancelBtn.autoRelease();
		cancelLabel.autoRelease();
		Dialog dialog= Dialog.make();
        // TargetSelector finds each callback by its string signature, so renaming onOKButton or
        // oncancelButton breaks that button. The dialog itself is passed as data so the callback
        // can dismiss it, and back-key index 1 makes the back key act as cancel.
        dialog.setBackground(bg).setBackgroundPadding(DP(20), DP(20), DP(20),DP( 15))
        .setTitle(title).setContent(content)
       
        .addButton(okBtn, okLabel, new TargetSelector(Feng.this, "onOKButton(float,Object)", new Object[]{0.0f, dialog}))
        .addButton(cancelBtn, cancelLabel, new TargetSelector(Feng.this, "oncancelButton(float,Object)", new Object[]{0.0f, dialog}))
        .setTransition(DialogPopupTransition.make()).setBackKeyEquivalentButtonIndex(1).show (true);
        
        dialog.autoRelease();
	}
	float DP(float v) {
		return ResolutionIndependent.resolveDp(v);
	}
	public void onOKButton(float delta,Object data){
		Dialog dialog=(Dialog)data;
		mlayer.maifeng();
		dialog.dismiss(true);
		
	}
	/**
	 * Cancel uses layer while OK uses mlayer; both point to the same GameLayer once createSprite
	 * has run.
	 */
	public void oncancelButton(float delta,Object data){
		Dialog dialog=(Dialog)data;
		layer.setIsok(false);
		dialog.dismiss(true);	
	}
	
}
