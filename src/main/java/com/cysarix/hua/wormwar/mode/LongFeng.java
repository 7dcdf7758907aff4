/*
 * Places a static Box2D box, 1.6 m by 3 m, at fengpoint and plays a looping effect animation over
 * it at 0.02 s per frame. On every frame change the animation callback drains 10 soldiers from
 * each fort in fflist, stopping at zero. When the animation ends, the sprite and body are removed
 * and isEnd is set.
 */
package com.cysarix.hua.wormwar.mode;

import com.wiyun.engine.afcanim.AFCSprite;
import com.wiyun.engine.afcanim.MWSprite;
import com.wiyun.engine.box2d.collision.PolygonShape;
import com.wiyun.engine.box2d.dynamics.Body;
import com.wiyun.engine.box2d.dynamics.BodyDef;
import com.wiyun.engine.box2d.dynamics.Fixture;
import com.wiyun.engine.box2d.dynamics.FixtureDef;
import com.wiyun.engine.library.R;
import com.wiyun.engine.types.WYPoint;
import com.cysarix.hua.wormwar.interf.BeanAbsrate;
import com.cysarix.hua.wormwar.layer.GameLayer;

import java.util.ArrayList;

public class LongFeng extends BeanAbsrate implements AFCSprite.IAFCSpriteCallback
{
	MWSprite texiao;
	Fixture fixture2;
	GameLayer layer;
	boolean isZhuan = false;
	public boolean isZhuan() {
		return isZhuan;
	}

	public void setZhuan(boolean isZhuan) {
		this.isZhuan = isZhuan;
	}

	ArrayList<FortBean> fflist;

	public LongFeng(WYPoint fengpoint,GameLayer layer,int groupid,ArrayList<FortBean> fflist){
		// FENG matches none of the FortBean type constants.
		super.beanflag = Feng.FENG;
		feng = 1;
		this.fflist = fflist;
		this.layer = layer;
		    
		    BodyDef bd = BodyDef.make();
		    // 0: 静态刚体
		    bd.setType(0);
		    bd.setPosition(fengpoint.x, fengpoint.y);
		    texiao = MWSprite.make(R.raw.texiao,2,layer.texiao);
		    Body body = layer.mWorld.createBody(bd);
		    bd.destroy();
		    
			    PolygonShape box = PolygonShape.make();
			    box.setAsBox(0.8f, 1.5f);
			    
			    FixtureDef fd = FixtureDef.make();
			    fd.setShape(box);
			    
			    fd.setDensity(1);
			    fd.setFilterGroupIndex(groupid);
			    fixture2 = body.createFixture(fd);
			    // User data points back to this object, so contacts with the box can be traced to
			    // it.
			    fixture2.setUserData(this);
			    fd.destroy();
			    texiao.setLoopCount(-1);
			    texiao.setUnitInterval(0.02f);
			    // The body position is in meters, so OMeter2Pix converts it to the pixel position
			    // of the effect.
			    texiao.setPosition(layer.OMeter2Pix* body.getPosition().x,layer.OMeter2Pix*body.getPosition().y);
				texiao.setAFCSpriteCallback(this);
			    layer.mBox2D.addChild(texiao, 199);
			    
	}
	
	
	/**
	 * Set only after the body has been destroyed, so fixture2 must not be used once it is true.
	 */
	public boolean isEnd = false;

	@Override
	public void onAFCAnimationEnded(int arg0) {
		layer.mBox2D.removeChild(texiao, false);
		layer.mWorld.destroyBody(fixture2.getBody());
		isEnd = true;
	}


	@Override
	public void onAFCAnimationFrameChanged(int arg0) {
		if(fflist!=null)
		{
			for(int i=0;i<fflist.size();i++){
				int num = fflist.get(i).getSpriteNum();
				// Example: a fort with 25 soldiers drops to 15, then 5, then 0 over three frames.
				if(num-10>0){
				fflist.get(i).setSpriteNum(num-10);
				}else{
					fflist.get(i).setSpriteNum(0);
				}
			}
		}
	}
	


}
