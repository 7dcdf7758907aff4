/*
 * Shows a short effect at a given point: the constructor builds an animated MWSprite and a
 * randomly chosen image, then adds both to the layer's mBox2D node. The owner calls update each
 * frame to advance the animation. When the animation ends, the callback removes both nodes and
 * sets isOk to false, which the owner can poll.
 */
package com.cysarix.hua.wormwar.mode;

import android.util.Log;

import com.wiyun.engine.afcanim.AFCSprite;
import com.wiyun.engine.afcanim.MWSprite;
import com.wiyun.engine.library.R;
import com.wiyun.engine.nodes.Sprite;
import com.cysarix.hua.wormwar.layer.GameLayer;

import java.util.Random;

public class DaDouTexiao implements AFCSprite.IAFCSpriteCallback {

	GameLayer layer;
	float x,y;
	private MWSprite texiao;
	private Sprite dadou;
	private boolean isOk=true;
	boolean isadd=false;
	public DaDouTexiao(GameLayer layer, float x, float y) {
		super();
		this.x = x;
		this.y = y;
		this.layer=layer;
		texiao =MWSprite.make(R.raw.texiao, 1, layer.texiao);
		texiao.setLoopCount(-1);
		 texiao .setUnitInterval(0.02f);
	     texiao.setAFCSpriteCallback(this);
	     
	    Random r= new Random();
		// nextInt(2) yields 0 or 1, so each image is picked with equal odds.
		int index=r.nextInt(2);
		if(index==0){
			dadou=Sprite.make(R.drawable.dadouxiaogu);
		}else{
			dadou=Sprite.make(R.drawable.dadouxiaogu2);
		}
     
     // The factor reduces to OMeter2Pix/width, so the image ends up one OMeter2Pix wide; for
     // example, width 64 with OMeter2Pix 32 gives scale 0.5.
     dadou.setScale((layer.OMeter2Pix/dadou.getWidth()*0.5f)*2);
     
     addDa();
	}
	public void addDa(){
		Log.i("at", "add texiao222");
		 // isadd stops the same nodes being added twice; it is cleared again only when the
		 // animation ends.
		 if(isadd==false){
		 texiao.setPosition(x, y-texiao.getHeight());
		 dadou.setPosition(x, y-0.5f*layer.OMeter2Pix);
		 layer.mBox2D.addChild(texiao);
         layer.mBox2D.addChild(dadou,-100);
         isadd=true;
		 }
	}
	public void update(float delta){
		// Ticking only while added keeps the animation from running after its nodes were removed.
		if(isadd==true){
		Log.i("bt", "update:"+delta);
       texiao.tick(delta);
		}
	}
	public MWSprite getTexiao() {
		return texiao;
	}
	public void setTexiao(MWSprite texiao) {
		this.texiao = texiao;
	}
	@Override
	public void onAFCAnimationEnded(int animationId) {
      Log.i("st", "end");
		if(isadd==true){
		layer.mBox2D.removeChild(texiao,false);
		layer.mBox2D.removeChild(dadou,false);
		isadd=false;
		isOk=false;
		}
	}
	@Override
	public void onAFCAnimationFrameChanged(int frameIndex) {

	}
	public boolean isOk() {
		return isOk;
	}
	public void setOk(boolean isOk) {
		this.isOk = isOk;
	}
}
