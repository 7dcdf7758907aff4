/*
 * Ties one Box2D body to one animated MWSprite on a GameLayer and carries the unit's combat stats.
 * createSprite must run first. It stores the layer, builds a dynamic 1 by 1 metre box whose
 * fixture points back to this bean, picks an animation from the flag and the level, and adds the
 * scaled sprite to the layer. getX, getY and destry then reach the body through the stored
 * fixture, and addDa uses the stored layer and sprite. All of them fail on a null field if called
 * before createSprite.
 */
package com.cysarix.hua.wormwar.mode;

import android.util.Log;

import com.wiyun.engine.afcanim.MWSprite;
import com.wiyun.engine.box2d.collision.PolygonShape;
import com.wiyun.engine.box2d.dynamics.Body;
import com.wiyun.engine.box2d.dynamics.BodyDef;
import com.wiyun.engine.box2d.dynamics.Fixture;
import com.wiyun.engine.box2d.dynamics.FixtureDef;
import com.wiyun.engine.library.R;
import com.wiyun.engine.types.WYRect;
import com.cysarix.hua.wormwar.interf.BeanAbsrate;
import com.cysarix.hua.wormwar.layer.GameLayer;

/**
 * 关联物理主体和动画的精灵
 * 
 * 
 */
public class SpriteBean extends BeanAbsrate {
	/**
	 * 盒子的宽度.
	 */
	public static final float BOX_W = 0.5f;
	/**
	 * 初始生命值
	 */
	public static final int SPRITE_LIFE=10;
	private MWSprite sprite;
	private GameLayer layer;
	private int id;
	/**
	 * Velocity passed to createSprite; the setters below change only this field, never the live
	 * body's velocity.
	 */
	private float Linear_x;
	private float Linear_y;
	private int lifeValue;
	private int agility;
	private int attackForce;
	private int defense;
	boolean isUser=false;
	/**
	 * Must be set before createSprite, which compares it with FortBean.USER_ID and USER_TOWER_ID
	 * to choose between the sprite2 and sprite1 sets.
	 */
	private int flag;
	Fixture fixture;

	/**
	 * Every bean starts with SPRITE_LIFE, 10 life points, whatever its id.
	 */
	public SpriteBean(int id) {
		this.id = id;
		lifeValue = SPRITE_LIFE;
	}

	public MWSprite getSprite() {
		return sprite;
	}

	public void setSprite(MWSprite sprite) {
		this.sprite = sprite;
	}

	public boolean isAttack() {
		return false;
	}


	/**
	 * 创建物理主体和动画精灵
	 */
	public void createSprite(GameLayer mlayer, float x, float y,float Linear_x,float Linear_y,int groupid) {
		this.layer=mlayer;
		this.Linear_x=Linear_x;
		this.Linear_y=Linear_y;
		BodyDef bd = BodyDef.make();
		bd.setType(2);// 动态主体
		bd.setLinearVelocity(Linear_x, Linear_y);
		bd.setPosition(x, y);
		Body body = mlayer.mWorld.createBody(bd);
		// The definition is released as soon as the body exists; the body itself is kept only
		// through the fixture.
		bd.destroy();

		PolygonShape box = PolygonShape.make();
		box.setAsBox(BOX_W, BOX_W);// 设置盒子的宽高

		FixtureDef fd = FixtureDef.make();
		fd.setShape(box);// 关联形状
		fd.setDensity(1.0f);// 设置密度
		// Box2D group index: fixtures sharing a positive group always collide, fixtures sharing a
		// negative group never collide, and 0 leaves the choice to category and mask bits.
		fd.setFilterGroupIndex(groupid);
		
		fixture = body.createFixture(fd);// 关联物件到主体
		// Lets any code holding this fixture get back to the owning bean.
		fixture.setUserData(this);
		fd.destroy();

		// The animation index steps with the level: up to 3 gives 0, 4 to 6 gives 1, 7 to 9 gives
		// 2, and 10 or more gives 3. For example, a user unit at level 5 takes index 1 from
		// sprite2.
		if(flag==FortBean.USER_ID||flag==FortBean.USER_TOWER_ID){
			if(layer.levelbean.level<=3){
				sprite = MWSprite.make(R.raw.sprite2, 0, mlayer.spriteList2);
			}else if(layer.levelbean.level<=6){
				sprite = MWSprite.make(R.raw.sprite2, 1, mlayer.spriteList2);
			}else if(layer.levelbean.level<=9){
				sprite = MWSprite.make(R.raw.sprite2, 2, mlayer.spriteList2);
			}else{
				sprite = MWSprite.make(R.raw.sprite2, 3, mlayer.spriteList2);
			}
		}else{
			if(layer.levelbean.level<=3){
				sprite = MWSprite.make(R.raw.sprite1, 0, mlayer.spriteList);
			}else if(layer.levelbean.level<=6){
				sprite = MWSprite.make(R.raw.sprite1, 1, mlayer.spriteList);
			}else if(layer.levelbean.level<=9){
				sprite = MWSprite.make(R.raw.sprite1, 2, mlayer.spriteList);
			}else{
				sprite = MWSprite.make(R.raw.sprite1, 3, mlayer.spriteList);
			}
		}//添加图片
		sprite.setLoopCount(-1);
		// Physics works in metres and the sprite in pixels, so the start point is multiplied by
		// OMeter2Pix.
		sprite.setPosition(mlayer.OMeter2Pix*x,
				mlayer.OMeter2Pix*y);

		sprite.setUnitInterval(0.08f);
		// Faces the sprite along its horizontal velocity: a positive x speed flips it.
		if(Linear_x>0){
			sprite.setFlipX(true);
		}
		mlayer.addChild(sprite);
		// Scaling makes the frame's maxX equal OMeter2Pix times BOX_W pixels. With OMeter2Pix 32
		// and a maxX of 64, scaleX is 32 / 64 * 0.5 = 0.25.
		WYRect r=sprite.getFrameRect();
		sprite.setScaleX(mlayer.OMeter2Pix / r.maxX() * BOX_W);
		sprite.setScaleY(mlayer.OMeter2Pix / r.maxY() * BOX_W);
	}
	
	/**
	 * 删除主体和精灵
	 */
	public void destry(GameLayer mlayer) {
		// The body is found through the fixture, so createSprite must have run; the sprite is
		// removed only when one exists.
		mlayer.mWorld.destroyBody(fixture.getBody());
		if (sprite!= null)
			mlayer.removeChild(sprite,false);
		
	}

	/**
	 * Position in world metres, read live from the body rather than from the sprite's pixel
	 * position.
	 */
	public float getX() {
		return fixture.getBody().getPosition().x;
	}

	public float getY() {
		return fixture.getBody().getPosition().y;
	}
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getLifeValue() {
		return lifeValue;
	}

	public void setLifeValue(int lifeValue) {
		this.lifeValue = lifeValue;
	}

	public int getAgility() {
		return agility;
	}

	public void setAgility(int agility) {
		this.agility = agility;
	}

	public int getAttackForce() {
		return attackForce;
	}

	public void setAttackForce(int attackForce) {
		this.attackForce = attackForce;
	}

	public int getDefense() {
		return defense;
	}

	public void setDefense(int defense) {
		this.defense = defense;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public float getLinear_x() {
		return Linear_x;
	}

	public void setLinear_x(float linear_x) {
		Linear_x = linear_x;
	}

	public float getLinear_y() {
		return Linear_y;
	}

	public void setLinear_y(float linear_y) {
		Linear_y = linear_y;
	}

	public void destroy() {
		
	}

	public boolean isUser() {
		return isUser;
	}

	public void setUser(boolean isUser) {
		this.isUser = isUser;
	}
	
	/**
	 * Spawns a DaDouTexiao at the sprite's current pixel position and queues it in the layer's
	 * dadoulist; needs the layer and sprite stored by createSprite.
	 */
	public void addDa(){
		Log.i("bt", "addda start");
		layer.dadoulist.add(new DaDouTexiao(layer, sprite.getPositionX(), sprite.getPositionY()));
	}
}
