/*
 * Models one fort on the Box2D map: a static square body, a sprite whose texture region and tint
 * show the owner, a soldier-count label, and a looping hit effect. update() grows the garrison on
 * plain forts and runs the effect countdown, while getSprite() spawns a SpriteBean just outside
 * the fort along the stored direction vector. Arriving soldiers go through addSprite(), which
 * either adds them to the garrison, has them fight a virtual defender, or lets them capture the
 * fort via updateSprite(). Captures, losses, kills and produced soldiers are tallied on
 * layer.levelbean. createSprite() must run before getX/getY or addSprite, since those use the
 * fixture and label it creates.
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
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYRect;
import com.cysarix.hua.wormwar.interf.BeanAbsrate;
import com.cysarix.hua.wormwar.layer.GameLayer;
import com.cysarix.hua.wormwar.manager.SpriteManager;

import java.util.ArrayList;

public class FortBean extends BeanAbsrate {
	
	/**
	 * Route state values for goplay; the constructor starts every fort at PLAY_NO_GO.
	 */
	public static final int PLAY_GO = 1;
	public static final int PLAY_NO_GO = 2;
	/**
	 * Fort type codes kept in beanflag: towers use -4 to -6 and plain forts -1 to -3, and
	 * setCurrentSprite maps each tower type to its side's plain code for groupid.
	 */
	public static final int ENEMY_TOWER_ID = -6;
	public static final int USER_TOWER_ID = -4;
	public static final int DEFALT_TOWER_ID = -5;
	public static final int ENEMY_ID = -2;
	public static final  int  DEFALT_ID = -3;
	public static final  int  USER_ID = -1;
	/**
	 * 士兵的数量
	 */
	private int spriteNum;
	
	/**
	 * Soldiers set aside to be sent out; setGoplay adds the whole garrison to it, and
	 * setSpritePlayNum moves any change back out of spriteNum.
	 */
	private int spritePlayNum;
	
	private Body body;
	
	/**
	 * Half-width of the square fixture in meters, so a fort body is 1.8 m across; the sprite,
	 * badge and effect sizes are all scaled from it.
	 */
	public static final float  box_w = 0.9f; 
	
	/**
	 * 此据点的坐标
	 */
	private float x,y;
	
	/**
	 * 向量
	 */
	private float lineray_x,lineray_y;
	
	/**
	 * Its user data points back to this fort, so the fort can be found from the fixture.
	 */
	Fixture fixture;
	private Label label;
	
	/**
	 * 描绘路线的状态
	 */
	private int goplay;
	
	
	private Sprite currentSprite;
	/**
	 * Virtual defender built lazily in addSprite whose life absorbs attacks; reset to null when
	 * the fort falls.
	 */
	private SpriteBean currentSpriteBean;
	
	private GameLayer layer;
	
	/**
	 * @param layer
	 * @param groupid 团体分类，只查那些可被碰撞的
	 * @param type 据点类型
	 */
	public FortBean(GameLayer layer,int groupid,int type,int attackForce,int defense)
	{
		// beanflag is set before setCurrentSprite, so that call sees its own type and leaves the
		// capture and loss counters untouched.
		beanflag = type;
		this.layer = layer;
		this.groupid = groupid;
		this.attackForce = attackForce;
		this.defense = defense;
		goplay = PLAY_NO_GO;
		Log.i("at", "type:"+type);
		setCurrentSprite(type);
		// The hit effect loops without end at 0.08 s per frame; it stays detached until addTexiao
		// starts a countdown.
		texiao = MWSprite.make(R.raw.texiao,0,layer.texiao);
		texiao.setLoopCount(-1);
		texiao.setUnitInterval(0.08f);
	}
	

	
	public int getGroupid() {
		return groupid;
	}

	public void setGroupid(int groupid) {
		this.groupid = groupid;
	}



	public void startFeng()
	{
		Log.i("bb", "start feng:"+this.hashCode());
	}
	public void endFeng()
	{
		Log.i("bb", "end feng");
	}
	
	/**
	 * Builds a new sprite from a region of layer.baoText2D for the given type and sets groupid,
	 * without adding it to the scene or changing beanflag. During a capture beanflag still holds
	 * the old type, so the user-to-enemy branch counts a lost fort and the enemy-to-user branch a
	 * captured one.
	 */
	public void setCurrentSprite(int type)
	{
		if(type == FortBean.DEFALT_ID)
		{
			// Neutral forts reuse the user's region at x offset 0, tinted black.
			this.groupid = type;
			currentSprite = Sprite.make(layer.baoText2D,WYRect.make(0, 0, GameLayer.ITEM_WIDTH, GameLayer.ITEM_HEIGHT));
			currentSprite.setColor(WYColor3B.make(0, 0, 0));
		}
		else if(type == FortBean.ENEMY_ID)
		{
			this.groupid = type;
			currentSprite = Sprite.make(layer.baoText2D,WYRect.make(GameLayer.ITEM_WIDTH, 0, GameLayer.ITEM_WIDTH, GameLayer.ITEM_HEIGHT));
			// Enemy forts take the layer's enemy production interval instead of the default 8
			// update() calls.
			updateSpeed = GameLayer.theEnmyFortBeanIncrease;
			if(beanflag == FortBean.USER_ID||beanflag == FortBean.USER_TOWER_ID)
				layer.levelbean.lossLairs++;
		}
		else if(type == FortBean.USER_ID)
		{
			this.groupid = type;
			currentSprite = Sprite.make(layer.baoText2D,WYRect.make(0, 0, GameLayer.ITEM_WIDTH, GameLayer.ITEM_HEIGHT));
			if(beanflag!=FortBean.USER_ID&&beanflag!=FortBean.USER_TOWER_ID)
				layer.levelbean.zhanling_Lairs++;
		}else if(type == FortBean.DEFALT_TOWER_ID)
		{
			// All towers use the region at x offset 4 item widths and take their side's plain code
			// as groupid, so soldiers and collision filtering treat a tower like a plain fort of
			// that side.
			groupid = FortBean.DEFALT_ID;
			currentSprite = Sprite.make(layer.baoText2D,WYRect.make(GameLayer.ITEM_WIDTH*4, 0, GameLayer.ITEM_WIDTH, GameLayer.ITEM_HEIGHT));
		}else if(type == FortBean.ENEMY_TOWER_ID)
		{
			groupid = FortBean.ENEMY_ID;
			currentSprite = Sprite.make(layer.baoText2D,WYRect.make(GameLayer.ITEM_WIDTH*4, 0, GameLayer.ITEM_WIDTH, GameLayer.ITEM_HEIGHT));
			currentSprite.setColor(WYColor3B.make(120, 120, 225));
			if(beanflag==FortBean.USER_ID&&beanflag==FortBean.USER_TOWER_ID)layer.levelbean.lossLairs++;
		}
		else if(type == FortBean.USER_TOWER_ID)
		{
			groupid = FortBean.USER_ID;
			currentSprite = Sprite.make(layer.baoText2D,WYRect.make(GameLayer.ITEM_WIDTH*4, 0, GameLayer.ITEM_WIDTH, GameLayer.ITEM_HEIGHT));
			currentSprite.setColor(WYColor3B.make(255, 255, 0));
			if(beanflag!=FortBean.USER_ID&&beanflag!=FortBean.USER_TOWER_ID)layer.levelbean.zhanling_Lairs++;
		}
	}
	
	private int dangerdegree = 1;
	/**
	 * Number of update() calls between garrison increments; it must be nonzero, since update()
	 * takes mystep modulo it.
	 */
	private int updateSpeed = 8;
	
	/**
	 * 设置向量
	 * @param x
	 * @param y
	 */
	public void setLineary(float x,float y)
	{
		lineray_x = x;
		lineray_y = y;
	}

	boolean isadd = false;
	public void update()
	{
		
		mystep++;
		// With the default of 8, the garrison grows by one on every eighth call.
		if(mystep%updateSpeed==0)
		{
			// Towers never produce soldiers; only the three plain fort types do.
			if(beanflag==USER_ID||beanflag==ENEMY_ID||beanflag==DEFALT_ID)
			{
				// The check runs before the increment, so production can bring a garrison to 101;
				// arrivals through addSprite are not capped.
				if(spriteNum<=100){
					if(beanflag==FortBean.USER_ID)
						layer.levelbean.ourTotalSprites++;
					spriteNum++;
				}
				if(label!=null)
				{
					label.setText(spriteNum+"");
				}
			}
			
		}
		// texiao_time counts the remaining update() calls for the hit effect; the effect is
		// positioned, scaled and attached once on the first positive call and detached when the
		// count runs out.
		if(texiao_time>0)
		{
			texiao_time--;
			if(!isadd){
			texiao.setPosition(currentSprite.getPositionX(), currentSprite.getPositionY() - (layer.OMeter2Pix*box_w*2.3f)/2+(texiao.getHeight()));
			if(beanflag==USER_TOWER_ID||beanflag==DEFALT_TOWER_ID||beanflag==ENEMY_TOWER_ID)
			{
				// Scales the effect so its frame's maxX spans three quarters of box_w in pixels
				// for towers and five quarters for plain forts.
				texiao.setScale(((layer.OMeter2Pix*box_w*3f/4f)/ texiao.getFrameRect().maxX()));
			}
			else
				texiao.setScale(((layer.OMeter2Pix*box_w*5f/4f)/ texiao.getFrameRect().maxX()));
			Log.i("tt", "scaleX:"+layer.OMeter2Pix*box_w+" "+texiao.getFrameRect().maxX());
			layer.mBox2D.addChild(texiao, 100);
			isadd = true;
			}
		}else{
			layer.mBox2D.removeChild(texiao, false);
			isadd = false;
		}
	}
	
	/**
	 * Advances the effect animation by dt only while it is attached.
	 */
	public void updateTexiao(float dt)
	{
		if(isadd)
			texiao.tick(dt);
	}
	
	/**
	 * Places the fort at (x, y) in meters: a static body with one square fixture, the owner sprite
	 * scaled to 2.3 box_w so it overhangs the 2 box_w body, a badge sprite to its upper right and
	 * a black label over the badge. The groupid argument, not the field, sets the fixture's filter
	 * group; in Box2D, fixtures sharing a negative group index never collide with each other.
	 */
	public void createSprite(float x,float y,int groupid)
	{
		this.x = x;this.y = y;
		
		 BodyDef bd = BodyDef.make();
		    // 0: 静态刚体
		    bd.setType(0);
		    bd.setPosition(x, y);
		    body = layer.mWorld.createBody(bd);
		    bd.destroy();

		    PolygonShape box = PolygonShape.make();
		    box.setAsBox(box_w, box_w);
		    
		    FixtureDef fd = FixtureDef.make();
		    fd.setShape(box);
		    
		    fd.setDensity(0.0f);
		    fd.setFilterGroupIndex(groupid);
		    fixture = body.createFixture(fd);
		    fixture.setUserData(this);
		    fd.destroy();
		    currentSprite.setPosition(x*layer.OMeter2Pix,y*layer.OMeter2Pix);
		    Log.i("at", "ometer2pix:"+layer.OMeter2Pix*box_w*2f/ currentSprite.getWidth()+" width:"+currentSprite.getWidth()+" height:"+currentSprite.getHeight());
		    currentSprite.setScale(layer.OMeter2Pix*box_w*2.3f/ currentSprite.getWidth(),layer.OMeter2Pix*box_w*2.3f/ currentSprite.getHeight());
		    Sprite sp = Sprite.make(R.drawable.mytoast);
		    sp.setPosition(currentSprite.getPositionX() + (layer.OMeter2Pix*box_w)/2 + (sp.getWidth())/2,
		    		currentSprite.getPositionY()+ (layer.OMeter2Pix*box_w)/2 + (sp.getHeight())/2);
		    sp.setScale(currentSprite.getWidth()/2/sp.getWidth());
		    layer.mBox2D.addChild(currentSprite);
		    layer.mBox2D.addChild(sp);
		    
		    // The label first shows spritePlayNum; update(), addSprite and the setters later
		    // switch it to spriteNum.
		    label = Label.make(spritePlayNum+"");
		    label.setPosition(sp.getPositionX(),sp.getPositionY());
		    label.setFontSize(14);
		    label.setColor(WYColor3B.make(0, 0, 0));
		    layer.mBox2D.addChild(label);
	}

	

	@Override
	public void touchDown(int id) {
		Log.i("qt", "down:"+id);
	}





	@Override
	public void touchUp(int id) {
		Log.i("qt", "up:"+id);
		
	}
	

	/**
	 * Creates a SpriteBean with the given id, a spawn point outside this fort's box along
	 * (lineray_x, lineray_y), and this fort's groupid, attack and defense. If both components are
	 * zero no branch moves the spawn point, so the soldier starts at the fort's center.
	 */
	public SpriteBean getSprite(int id)
	{
		SpriteBean sprite = new SpriteBean(id);
		float _x = this.x,_y = this.y;
		if(lineray_x!=0&&lineray_y!=0){
		Log.i("at", "*********:"+lineray_y+" "+lineray_x);
		// atan only returns angles between -π/2 and π/2, so the sign flip below is what points the
		// offset left for negative lineray_x. Example: vector (3, 4) gives rate ≈ 0.927; with v =
		// 2 and sin(√2) ≈ 0.988, a ≈ 0.6·2/0.988 ≈ 1.21 and b ≈ 0.8·2/0.988 ≈ 1.62, about 2.02 m
		// from the center.
		double rate = (Math.atan(lineray_y/lineray_x));
		double a,b;
		double v = 2d;
		a = Math.cos(rate)*v/Math.sin(Math.sqrt(v));
		b = Math.sin(rate)*v/Math.sin(Math.sqrt(v));
		
		Log.i("at", "rate:"+rate+" a:"+a+" b:"+b);
		if(lineray_x<0)
		{
			a = -a;b=-b;
		}
		
		_x = (float) (this.x+a);
		_y = (float) (this.y + b);
		}
		// Axis-aligned vectors skip the trigonometry and place the soldier box_w + 1 = 1.9 m out
		// along that axis.
		if(lineray_x==0)
		{
			if(lineray_y>0)
				_y = this.y + box_w+1;
			else if(lineray_y<0)
				_y = this.y - box_w-1;
		}
		if(lineray_y == 0)
		{
			if(lineray_x>0)
				_x = this.x + box_w+1;
			else if(lineray_x<0)
				_x = this.x - box_w-1;
		}
		
		// The soldier carries groupid rather than beanflag, so a tower's soldiers hold its side's
		// plain code, which addSprite compares with the target's groupid.
		sprite.setFlag(groupid);
		sprite.createSprite(layer,_x , _y, lineray_x,lineray_y,groupid);
		sprite.setAttackForce(attackForce);
		sprite.setDefense(defense);
		return sprite;
	}
	
	private int texiao_time = -1;
	private MWSprite texiao;
	
	/**
	 * Starts the effect for 6 update() calls, or adds 3 more if it is still running; a second hit
	 * after 2 calls leaves 4 + 3 = 7.
	 */
	public void addTexiao()
	{
		Log.i("tt", "texiao add");
		if(texiao_time<=0)
			texiao_time = 6;
		else
			texiao_time+=3;
	}
	
	/**
	 * Switches ownership to side fl: saves position and scale, removes the old sprite, builds the
	 * new one through setCurrentSprite while beanflag still holds the old type, then sets beanflag
	 * and re-adds the sprite with the saved transform. Towers stay towers, and any fl other than
	 * USER_ID makes an enemy tower; plain forts take fl as their new type directly.
	 */
	public void updateSprite(int fl)
	{
		float x = currentSprite.getPositionX();
		float y = currentSprite.getPositionY();
		float xs = currentSprite.getScaleX();
		float ys = currentSprite.getScaleY();
		layer.mBox2D.removeChild(currentSprite, false);
		if(beanflag==FortBean.DEFALT_TOWER_ID)
		{
			if(fl==USER_ID)
			{
				setCurrentSprite(FortBean.USER_TOWER_ID);
				beanflag = FortBean.USER_TOWER_ID;
			}else{
				setCurrentSprite(FortBean.ENEMY_TOWER_ID);
				beanflag = FortBean.ENEMY_TOWER_ID;
			}
			
		}else if(beanflag==FortBean.ENEMY_TOWER_ID)
		{
			if(fl==USER_ID)
			{
				setCurrentSprite(FortBean.USER_TOWER_ID);
				beanflag = FortBean.USER_TOWER_ID;
			}else
			{
				setCurrentSprite(FortBean.ENEMY_TOWER_ID);
				beanflag = FortBean.ENEMY_TOWER_ID;
			}
		}else if(beanflag == FortBean.USER_TOWER_ID)
		{
			// A user tower updates the capture and loss counters here, because setCurrentSprite's
			// tower branches do not count this case.
			if(fl==USER_ID)
			{
				setCurrentSprite(FortBean.USER_TOWER_ID);
				beanflag = FortBean.USER_TOWER_ID;
				layer.levelbean.zhanling_Lairs++;
			}else
			{
				setCurrentSprite(FortBean.ENEMY_TOWER_ID);
				beanflag = FortBean.ENEMY_TOWER_ID;
				layer.levelbean.lossLairs++;
			}
		}else
		{
			setCurrentSprite(fl);
			beanflag = fl;
		}
		currentSprite.setPosition(x,y);
		currentSprite.setScale(xs, ys);
		layer.mBox2D.addChild(currentSprite);
	}

	/**
	 * Resolves one soldier reaching this fort. isUser marks a soldier as handled: it is checked
	 * first and set at the end, so repeated contacts are processed once. A soldier of the fort's
	 * own groupid joins the garrison; any other fights the virtual defender or, when the garrison
	 * is empty, captures the fort.
	 */
	public void addSprite(SpriteBean spriteBean)
	{
		if(!spriteBean.isUser){
		if(spriteBean.getFlag()==groupid)
		{
			Log.i("qt", "++:"+"sprite.flag:"+spriteBean.getFlag()+" fortbean.beanflag:"+beanflag);
			spriteNum++;
		}
		else
		{
			Log.i("qt", "else spriteNum:"+spriteNum);
			if(spriteNum>0)
			{
				// The defender is built on the first fight and kept, so damage builds up on its
				// life value across fights until a soldier is lost.
				if(currentSpriteBean==null){
					currentSpriteBean = new SpriteBean(SpriteManager.getId());
					currentSpriteBean.setAttackForce(attackForce);
					currentSpriteBean.setDefense(defense);
					currentSpriteBean.setFlag(beanflag);
				}
				// value is the defender's life after the hit, and adding the fort's defense
				// decides the outcome. Example: life 5, attack 8, defense 2 gives -3 + 2 = -1, so
				// one soldier dies and the defender restarts at -1 + 10 = 9.
				int value = currentSpriteBean.getLifeValue() - spriteBean.getAttackForce();
				if(value + currentSpriteBean.getDefense()>0)
				{
					// Positive: the defender absorbs the hit, keeps value + defense as its life,
					// and the attacker is destroyed.
					value += currentSpriteBean.getDefense();
					currentSpriteBean.setLifeValue(value);
					spriteBean.setLifeValue(-1);
					spriteBean.destroy();
				}else if(value + currentSpriteBean.getDefense()<0)
				{
					// Negative: the hit breaks through, one garrison soldier is lost and, while
					// soldiers remain, the defender restarts at value + 10.
					value += currentSpriteBean.getDefense();
					// Only user soldiers beating an enemy fort or enemy tower count as kills here.
					if((spriteBean.getFlag()==FortBean.USER_ID||spriteBean.getFlag()==FortBean.USER_TOWER_ID)&&
							(beanflag == FortBean.ENEMY_ID||beanflag == FortBean.ENEMY_TOWER_ID))
									
						layer.levelbean.totalKills++;
					spriteNum--;
					if(spriteNum<0)
					{
						if(spriteBean.getFlag()!=groupid){
							updateSprite(spriteBean.getFlag());
						}
						spriteNum++;
						spriteBean.destroy();
						currentSpriteBean = null;
						
					}else{
						currentSpriteBean.setLifeValue(value+10);
					}
					spriteBean.destroy();
				}else
				{
					// Exactly zero: a soldier is lost but the defender's life is left as it was.
					if((spriteBean.getFlag()==FortBean.USER_ID||spriteBean.getFlag()==FortBean.USER_TOWER_ID)&&
							(beanflag == FortBean.ENEMY_ID||beanflag == FortBean.ENEMY_TOWER_ID))
						layer.levelbean.totalKills++;
					spriteNum--;
					if(spriteNum<0)
					{
						if(spriteBean.getFlag()!=groupid){
							updateSprite(spriteBean.getFlag());
						}
						spriteNum++;
						spriteBean.destroy();
						currentSpriteBean = null;
						
					}
					spriteBean.destroy();
				}
				Log.i("qt", "sprite:"+spriteNum);
				
			}else{
				
				// Empty garrison: an attacker of another side takes the fort through updateSprite
				// and becomes its first soldier.
				if(spriteBean.getFlag()!=groupid){
					updateSprite(spriteBean.getFlag());
				}
				spriteNum++;
				spriteBean.destroy();
			}
		}
		label.setText(spriteNum+"");
		// Any enemy soldier that reached a user fort also counts one kill, unless it just captured
		// the fort, since updateSprite has already changed beanflag by then.
		if(spriteBean.getFlag()==FortBean.ENEMY_ID&&(beanflag==FortBean.USER_ID||beanflag==FortBean.USER_TOWER_ID))
			layer.levelbean.totalKills++;
		}
		spriteBean.setUser(true);
	}
	
	
	/**
	 * Read from the physics body in meters rather than the stored x and y; fixture stays null
	 * until createSprite runs.
	 */
	public float getX() {
		return fixture.getBody().getPosition().x;
	}

	public float getY() {
		return fixture.getBody().getPosition().y;
	}

	public Fixture getFixture() {
		return fixture;
	}

	public void setFixture(Fixture fixture) {
		this.fixture = fixture;
	}
	


	public int getSpriteNum() {
		return spriteNum;
	}



	public void setSpriteNum(int spriteNum) {
		this.spriteNum = spriteNum;
		if(label!=null)
		{
			label.setText(spriteNum+"");
		}
	}



	public int getSpritePlayNum() {
		return spritePlayNum;
	}



	/**
	 * Moves the difference into or out of spriteNum: going from 10 set aside to 4 lowers spriteNum
	 * by 6, and going from 4 to 10 raises it by 6.
	 */
	public void setSpritePlayNum(int spritePlayNum) {
		this.spriteNum -= (this.spritePlayNum - spritePlayNum);
		this.spritePlayNum = spritePlayNum;
		if(label!=null)
		{
			label.setText(spriteNum+"");
		}

	}



	public float getLineray_x() {
		return lineray_x;
	}



	public void setLineray_x(float linery_x) {
		this.lineray_x = linery_x;
	}



	public float getLineray_y() {
		return lineray_y;
	}



	public void setLineray_y(float lineray_y) {
		this.lineray_y = lineray_y;
	}



	public int getGoplay() {
		return goplay;
	}



	public void setGoplay(int goplay) {
		// Adds the whole current garrison to spritePlayNum before switching route state; spriteNum
		// itself is not reduced here.
		spritePlayNum += spriteNum;
		this.goplay = goplay;
	}



	public Body getBody() {
		return body;
	}



	public void setBody(Body body) {
		this.body = body;
	}

	public int getUpdateSpeed() {
		return updateSpeed;
	}

	public void setUpdateSpeed(int updateSpeed) {
		this.updateSpeed = updateSpeed;
	}

	public int getDangerdegree() {
		return dangerdegree;
	}

	public void setDangerdegree(int dangerdegree) {
		this.dangerdegree = dangerdegree;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	private int id;
	private int groupid;
	private int attackForce;
	private int defense;
	public ArrayList<FortBean> canGoList = new ArrayList<FortBean>();
	/**
	 * Counts update() calls; production fires whenever it is a multiple of updateSpeed.
	 */
	int mystep = 0;
	private FortBean theEndFortBean;
	
	public FortBean getTheEndFortBean() {
		return theEndFortBean;
	}	
	
	public void setTheEndFortBean(FortBean theEndFortBean) {
		this.theEndFortBean = theEndFortBean;
	}
}
