/*
 * Runs one level of a game on a Box2D world with zero gravity. The constructor builds the world,
 * picks a background by level number, adds the HUD buttons and labels, a SpriteManager and a Feng
 * wind object, and schedules update each frame. update steps the physics at a fixed 1/60 s and,
 * while isok is false, asks the manager whether the level is won or lost and reports that to the
 * activity's handler; otherwise it drives spawning and state on step-count intervals. Touches are
 * converted to meters and resolved by an AABB query whose reportFixture callback records a hit on
 * a player fort or on the wind sprite. Dragging from a fort draws an arrow, and releasing sends
 * the fort toward the best-aligned reachable target. preSolve applies every collision rule by
 * hand.
 */
package com.cysarix.hua.wormwar.layer;

import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;

import com.bralera.love.zhong.hua.wormwar.activity.WormWarActivity;
import com.wiyun.engine.box2d.Box2D;
import com.wiyun.engine.box2d.collision.PolygonShape;
import com.wiyun.engine.box2d.dynamics.Body;
import com.wiyun.engine.box2d.dynamics.BodyDef;
import com.wiyun.engine.box2d.dynamics.Fixture;
import com.wiyun.engine.box2d.dynamics.FixtureDef;
import com.wiyun.engine.box2d.dynamics.World;
import com.wiyun.engine.box2d.dynamics.contacts.Contact;
import com.wiyun.engine.box2d.dynamics.joints.MouseJoint;
import com.wiyun.engine.library.R;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;
import com.cysarix.hua.wormwar.interf.BeanAbsrate;
import com.cysarix.hua.wormwar.manager.SpriteManager;
import com.cysarix.hua.wormwar.mode.DaDouTexiao;
import com.cysarix.hua.wormwar.mode.Feng;
import com.cysarix.hua.wormwar.mode.FortBean;
import com.cysarix.hua.wormwar.mode.LevelStoreBean;
import com.cysarix.hua.wormwar.mode.SpriteBean;

import java.util.ArrayList;

/**
 * Serves as both the query callback (reportFixture) and the contact listener (preSolve plus empty
 * begin, end and post handlers) for the world it owns.
 */
public class GameLayer extends Layer implements World.IQueryCallback,World.IContactListener 

{
	
	public WormWarActivity activity;
	public LevelStoreBean levelbean;
	/**
	 * Length of every vector getLineary returns for two distinct points, so a launched fort moves
	 * at this speed toward its target.
	 */
	public final static int LINERY=3;
	
	/**
	 * Touch-down point in meters; together with fengpoint it turns the finger's offset into the
	 * wind sprite's new position.
	 */
	WYPoint beginPoint;
	
	
	private int fengNum=1;
	/**
	 * Counts update calls; its divisibility by 40, 6 and 10 sets how often spawning, data updates,
	 * sprite counts and the HUD run.
	 */
	private int mStepCount = 0;
	/**
	 * Set by reportFixture when touch-down lands on a player fort; it decides whether move and
	 * release draw the arrow and launch, and it is what wyTouchesBegan returns.
	 */
	private boolean beginMove=false;
	//保存所有子弹的列表
	ArrayList<SpriteBean> list=new ArrayList<SpriteBean>();
	/**
	 * Effects ticked every sixth step and removed once isOk() turns false.
	 */
	public ArrayList<DaDouTexiao> dadoulist=new ArrayList<DaDouTexiao>();
	
	/**
	 * When true, update skips all game logic while physics keeps stepping; win, loss, pause and
	 * the no-wind alert set it, and updateIsOk or setIsok clear it.
	 */
	private boolean isok=false;
	
	/**
	 * -1 when idle, 1 during the touch-down query, 2 during the release query; reportFixture
	 * branches on it.
	 */
	int touchState=-1;
	private Sprite speedSprite;
	
	private SpriteManager manager;

	private Label label_time;
	

	public Box2D mBox2D;
	
	public World mWorld;
	
	public static int[] defalutWormText2d={0,1,3};
	
	/**
	 * Screen size in meters, computed once from the window size.
	 */
	public float meter_w;
	public float meter_y;
	
	public Texture2D texiao;
	public Texture2D text;
	public Texture2D baoText2D;
	public Texture2D spriteList;
	public Texture2D spriteList2;
	
	public static int theEnmyFortBeanIncrease=8;
	private WYSize size  ;
	/**
	 * Static, so every new GameLayer overwrites it with 60 dp converted to pixels.
	 */
	public static float ITEM_WIDTH = 0.0f;
	public static float ITEM_HEIGHT = 0.0f;
	
	/**
	 * Pixels per meter, used to place and size the arrow sprite from meter coordinates.
	 */
	public float  OMeter2Pix;
	
	Feng fengbean;

	
	
	public GameLayer(LevelStoreBean levelbean,WormWarActivity activity)
	{
		
		this.levelbean=levelbean;
		this.activity=activity;
		
		
		mBox2D = Box2D.make(); // 这个是Box2D的主层，记得进行addChild(mBox2D);这个很重要。
		mWorld = mBox2D.getWorld(); // 这里取得Box2D的World，Box2D模拟的世界。
		mWorld.setGravity(0, 0);//设置重力加速度
		mBox2D.setPosition(0, 0);//设置位置
		size=Director.getInstance().getWindowSize();
		
		//屏幕尺寸换算成米
		meter_w=mBox2D.pixel2Meter(size.width);
		meter_y=mBox2D.pixel2Meter(size.height);
		
		addChild(mBox2D);
		// From here on, preSolve runs on this layer inside each mWorld.step call.
		mWorld.setContactListener(this);
		
		texiao=Texture2D.makePNG(R.drawable.texiao);
		text=Texture2D.makePNG(R.drawable.sprite);
		
		
		Texture2D tt=null;
		
		// Levels 1 to 12 each use their own image; any other level number, including 0 or anything
		// above 12, falls back to image13.
		if(levelbean.level==1){
			tt=Texture2D.makeJPG(R.drawable.image1);
		}else if(levelbean.level==2){
			tt=Texture2D.makeJPG(R.drawable.image2);
		}else if(levelbean.level==3){
			tt=Texture2D.makeJPG(R.drawable.image3);
		}else if(levelbean.level==4){
			tt=Texture2D.makeJPG(R.drawable.image4);
		}else if(levelbean.level==5){
			tt=Texture2D.makeJPG(R.drawable.image5);
		}else if(levelbean.level==6){
			tt=Texture2D.makeJPG(R.drawable.image6);
		}else if(levelbean.level==7){
			tt=Texture2D.makeJPG(R.drawable.image7);
		}else if(levelbean.level==8){
			tt=Texture2D.makeJPG(R.drawable.image8);
		}else if(levelbean.level==9){
			tt=Texture2D.makeJPG(R.drawable.image9);
		}else if(levelbean.level==10){
			tt=Texture2D.makeJPG(R.drawable.image10);
		}else if(levelbean.level==11){
			tt=Texture2D.makeJPG(R.drawable.image11);
		}else if(levelbean.level==12){
			tt=Texture2D.makeJPG(R.drawable.image12);
		}else{
			tt=Texture2D.makeJPG(R.drawable.image13);
		}
		baoText2D=Texture2D.makePNG(R.drawable.bao);
		spriteList=Texture2D.makePNG(R.drawable.sprite1);
		spriteList2=Texture2D.makePNG(R.drawable.sprite2);
        ITEM_WIDTH = ResolutionIndependent.resolveDp(60); //将当前dp值转换成像素
        ITEM_HEIGHT = ResolutionIndependent.resolveDp(60);
        OMeter2Pix=mBox2D.getMeterPixels();

		Sprite spbg=Sprite.make(tt);
		//背景放大对应屏幕的比
		spbg.setPosition(size.width/2, size.height/2);
		// X and Y are scaled separately so the background exactly fills the window, stretching it
		// when the aspect ratios differ.
		spbg.setScale(size.width/spbg.getWidth(), size.height/spbg.getHeight());
		addChild(spbg,-200);
		
		//地面初始化
		BodyDef bodyDef = BodyDef.make(); 
		// 用一个BodyDef把它做成地面。
		// Box2D里面定义形状和创建物体是要分开的。
		mGroundBody = mBox2D.getWorld().createBody(bodyDef); 
		 // 手动放掉这个BodyDef，BodyDef通常只作为临时变量
		bodyDef.destroy();

		speedSprite=Sprite.make(R.drawable.speed);
		// The arrow starts at scale 0, which hides it until a drag. Its z of -100 keeps it above
		// the background at -200.
		speedSprite.setScale(0);
		speedSprite.setPosition(0, 0);
		addChild(speedSprite,-100);
		
		manager=new SpriteManager(this,15);

		
		// The engine calls pause() by name on tap; the button is scaled to one eleventh of the
		// screen height and grows 1.5 times that when pressed.
		Button bt=Button.make(R.drawable.pausebutton, R.drawable.pausebutton, this, "pause");
		bt.setScale((size.height/11.0f)/bt.getHeight());
		bt.setPosition(size.height/11.0f, size.height-(size.height/11.0f)/2-10);
		bt.setClickScale(((size.height/11.0f)/bt.getHeight())*1.5f);
		addChild(bt);
		
		//接受touch事件
		setTouchEnabled(true);
		// Schedules update(float) by name each frame; update relies on manager and label_time,
		// both created in this constructor.
		schedule(new TargetSelector(this, "update(float)",  new Object[] { 0.0f }));

		
		Label ll=Label.make("Level："+levelbean.level);
		ll.setFontSize(20);
		ll.setFontStyle(Typeface.BOLD);
		ll.setColor(WYColor3B.make(255,0,0));
		ll.setPosition(size.height/11.0f+ll.getWidth(), size.height-(size.height/11.0f)/2-7);
		
		addChild(ll);
		label_time=Label.make("00:00");
		label_time.setFontSize(20);
		label_time.setFontStyle(Typeface.BOLD);
		label_time.setColor(WYColor3B.make(255,0,0));
		// Placed to the right of the level label, so it moves with that label's measured width.
		label_time.setPosition(size.height/11.0f+ll.getWidth()*3/2+label_time.getWidth(), size.height-(size.height/11.0f)/2-7);
		addChild(label_time);
		
		levelbean.startGame();

		musicButton=Button.make(R.drawable.yinyue_unclicked,R.drawable.yinyue_clicked,R.drawable.yinyue_unclicked,R.drawable.yinyue_clicked, this, "yinyue");
		musicButton.setScale((size.height/11.0f)/musicButton.getHeight());
		
		// Focused stands for music off: the button is focused when background music is not
		// playing, and yinyue toggles from that state.
		if(!AudioManager.isBackgroundPlaying()){
			musicButton.setFocused(true);
		}else{
			musicButton.setFocused(false);
		}
		musicButton.setPosition(size.width-size.height/11.0f, size.height-(size.height/11.0f)/2-10);
		musicButton.setClickScale(((size.height/11.0f)/musicButton.getHeight())*1.2f);
		addChild(musicButton);
		
		fengbean=new Feng(this, meter_w-2, 2, 1);
		
	}
	
	//更新风
	public void updateFeng(){
		fengbean.setFeng();
	}
	
	//买风
	public void maifeng(){
		// Hands the request to the activity as handler message 15.
		activity.han.sendEmptyMessage(15);
	}
	
	//音乐播放
	Button musicButton;
	
	//音乐播放控制
	public void yinyue(){
		// Unfocusing sends message 17 and focusing sends 16; the activity's handler does the
		// actual audio work.
		if(musicButton!=null){
			if(musicButton.isFocused()){
				musicButton.setFocused(false);
				activity.han.sendEmptyMessage(17);
			}else{
				musicButton.setFocused(true);
				activity.han.sendEmptyMessage(16);
			}
		}
	}
	

	
	public void pause(){
		// The isok guard means repeated taps send message 4 only once until updateIsOk runs, and
		// it also halts game logic in update during the pause.
		if(!isok){
			isok=true;
			Message msg=new Message();
			msg.arg1=levelbean.level;
			msg.what=4;
			activity.han.sendMessage(msg);
		}
	}
	
	
	
	/**
	 * Called with all zeros to hide the arrow.
	 */
	public void setSpeedSprite(float x,float y,float x1,float y1){
		speedSprite.setPosition(x, y);
		speedSprite.setScale(x1, y1);
	}

	/**
	 * Makes a dynamic body (type 2) with a 1 m square fixture (half extents 0.5) at (20, 10) m,
	 * moving left at 3 m/s.
	 */
	public void createBox(){
		
		BodyDef bd=BodyDef.make();
		bd.setType(2);
		bd.setLinearVelocity(-3,0);
		bd.setPosition(20,10 );
		Body body=mWorld.createBody(bd);
		bd.destroy();
		
		PolygonShape box=PolygonShape.make();
		box.setAsBox(0.5f, 0.5f);//设置可以碰撞的区域（以米为单位）
		FixtureDef fd=FixtureDef.make();
		fd.setShape(box);
		fd.setDensity(1);
		body.createFixture(fd);
		fd.destroy();
		
	}
	
	/**
	 * Resumes game logic in update and lets pause() send its message again.
	 */
	public void updateIsOk(){
		isok=false;
	}
	
	/**
	 * 每帧更新
	 */
	public void update(float delta)
	{
		// Uses a fixed 1/60 s step whatever delta is, with 10 velocity and 10 position iterations.
		mWorld.step(1/60.f, 10, 10);	
		mWorld.clearForces();
		
		mStepCount++;
		if(!isok){
			
			//更新旗信息
			int types=manager.updateFortBean();
			// 2 means won and 3 means lost; both set isok so the result is sent to the handler
			// only once, as message 2 or 3 carrying the level number.
			if(types == 2){
				isok= true;
				levelbean.setIsWin(1);
				Message msg=new Message();
				msg.arg1=levelbean.level;
				msg.what=2;
				activity.han.sendMessage(msg);
			}else if(types == 3){
				isok= true;
				Message msg=new Message();
				levelbean.setIsWin(-1);
				msg.what=3;
				msg.arg1=levelbean.level;
				activity.han.sendMessage(msg);
			}else{
				// At 60 steps a second, a spawn happens about every 0.67 s, updateData runs ten
				// times a second and updateSpriteNum six.
				if (mStepCount % 40 == 0) {
					manager.updateCreate();
				}
				manager.updateSprite(delta);
				//更新管理者里面的状态
				if (mStepCount % 6 == 0) {
					
					manager.updateData(delta);
					
				}
				if (mStepCount % 10 == 0) {
					manager.updateSpriteNum();
				}
			}
			
			//更新游戏时间
			if (mStepCount % 6 == 0) {
				// Because isok was tested only at the top of this block, this still runs on the
				// step that ended the level.
				if(fengbean!=null){
					fengbean.updateFeng(delta);
				}
				label_time.setText(levelbean.getTimes());
				// Finished effects are gathered first and removed after the loop, so the list is
				// not changed while it is being indexed.
				ArrayList<DaDouTexiao> finished=new ArrayList<DaDouTexiao>();
				for (int i=0;i<dadoulist.size();i++){
					DaDouTexiao da=dadoulist.get(i);
					da.update(delta);
					if(!da.isOk()){	
						finished.add(da);
					}
				}
				dadoulist.removeAll(finished);
			}
		}
		
	}
	
	FortBean startRunFortBean;
	Fixture endFixture;
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		// The screen point is converted to GL space, then to the Box2D node's pixels, then to
		// meters.
		WYPoint loc = Director.getInstance().convertToGL(event.getX(), event.getY());
		loc  = mBox2D.convertToNodeSpace(loc.x,loc.y); // 转换为Box2D节点上的像素坐标
		
        WYPoint p = WYPoint.make(mBox2D.pixel2Meter(loc.x), mBox2D.pixel2Meter(loc.y));

        
        // This starts as the touch point; reportFixture replaces it with the fort's center when a
        // player fort is hit.
        mMouseWorld=p;
        
        beginPoint=mMouseWorld;
        
        
        Log.e("tt", "wytouchesBegan");
		// Snapshot of the wind position at touch-down, so that dragging adds the finger's offset
		// to it.
		if(fengbean!=null){
        	   fengpoint=fengbean.getPoint();
        	}
		
		
		 // While a mouse joint exists, the touch is refused.
		 if (mMouseJoint != null) {
	            return false;
	        }else{
	        	mFixturePointer = 0;
	        	// State 1 makes reportFixture look for a player fort or the wind sprite.
	        	touchState=1;
				// The query uses a 0.2 m square around the touch; reportFixture sets beginMove as
				// a side effect, so the return value depends on the query finishing first.
				mWorld.queryAABB(this, p.x-0.1f, p.y-0.1f, p.x+0.1f, p.y+0.1f);	
				return beginMove;
			}   
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		
		WYPoint loc = Director.getInstance().convertToGL(event.getX(), event.getY());
		loc  = mBox2D.convertToNodeSpace(loc.x,loc.y); // 转换为Box2D节点上的像素坐标
        WYPoint p = WYPoint.make(mBox2D.pixel2Meter(loc.x), mBox2D.pixel2Meter(loc.y));
       
        // The arrow is anchored at its left middle on the fort center and stretched to the finger
        // distance. For example, a 5 m drag at 32 px/m gives 160 px, divided by the sprite width.
        if(beginMove){
        	 //指示速度的标记坐标
            float speedx=(p.x-(mMouseWorld.x))/2+mMouseWorld.x;
            float speedy=(p.y-mMouseWorld.y)/2+mMouseWorld.y;
            speedSprite.setAnchor(0, 0.5f);
            speedSprite.setPosition(mMouseWorld.x*OMeter2Pix, mMouseWorld.y*OMeter2Pix);
            float scale=(float) (Math.sqrt((p.y-mMouseWorld.y)*(p.y-mMouseWorld.y)+(p.x-mMouseWorld.x)*(p.x-mMouseWorld.x))*OMeter2Pix);
            speedSprite.setScale(scale/speedSprite.getWidth(), 1);
            float rota;
            
            
            // atan only covers -90 to 90 degrees, so leftward drags add 180. The sign is flipped
            // because node rotation turns clockwise: dx=-1, dy=1 gives atan=-45, so the rotation
            // is -135, pointing up-left. A purely vertical drag leaves the rotation as it was.
            if(p.x-mMouseWorld.x==0){
            	if(p.y-mMouseWorld.y>0){
            		
            	}else{
            	
            	}
            }else if(p.x-mMouseWorld.x>0){
            	rota=(float) ((Math.atan((p.y-mMouseWorld.y)/(p.x-(mMouseWorld.x)))*180)/Math.PI);
            	
            	speedSprite.setRotation(-rota);
            }else{
            	rota=(float) ((Math.atan((p.y-mMouseWorld.y)/(p.x-(mMouseWorld.x)))*180)/Math.PI);
            	speedSprite.setRotation(-(180+rota));	
            }
        }else{
        	// Teleports the wind body to its start point plus the finger's offset, and moves its
        	// sprite to match.
        	if(feng!=null){
        		Log.e("tt","wyTouchesMoved:"+feng);
        		feng.getBody().setTransform(p.x-beginPoint.x+fengpoint.x, p.y-beginPoint.y+fengpoint.y, 0);
        		fengbean.setSpritePosition(p.x-beginPoint.x+fengpoint.x, p.y-beginPoint.y+fengpoint.y);
        	}
        }
		
		return true;
	}
	Fixture feng;
	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		
		setSpeedSprite(0, 0, 0,0);
		
		WYPoint loc = Director.getInstance().convertToGL(event.getX(), event.getY());
		loc  = mBox2D.convertToNodeSpace(loc.x,loc.y); // 转换为Box2D节点上的像素坐标
        WYPoint p = WYPoint.make(mBox2D.pixel2Meter(loc.x), mBox2D.pixel2Meter(loc.y));
        
        // reportFixture leaves touchState at 2 during this query, so the target search below runs.
        if(beginMove){
        	touchState=2;
        	mWorld.queryAABB(this, p.x-0.1f, p.y-0.1f, p.x+0.1f, p.y+0.1f);
        	
        	if(touchState==2){
        		// For each reachable fort, the cosine between the drag vector and the
        		// fort-to-target vector is taken. acos gives 0 to 180 degrees, so only angles up
        		// to 60 pass, and the largest cosine wins. For a drag of (1,0), a target at (1,1)
        		// scores 0.707 and one at (2,0.2) scores 0.995, so the second is picked. A
        		// zero-length drag yields NaN, which fails the test.
        		ArrayList<FortBean> list=startRunFortBean.canGoList;
        		FortBean beanb=null;
        		//X1坐标
        		float x1=p.x-startRunFortBean.getBody().getPosition().x;
        		
        		//Y1坐标
        		float y1=p.y-startRunFortBean.getBody().getPosition().y;
        		
        		double db=-2;
        		for(int i=0;i<list.size();i++){
        			
        			WYPoint point1=WYPoint.make(list.get(i).getX(), list.get(i).getY());
        			
        			float x2=point1.x-startRunFortBean.getBody().getPosition().x;
        			float y2=point1.y-startRunFortBean.getBody().getPosition().y;
        			
        			//两个方向向量夹角的余弦
        			double d=(x1*x2+y1*y2)/(Math.sqrt(x1*x1+y1*y1)*Math.sqrt(x2*x2+y2*y2));
        			double a=Math.acos(d);
        			
        			double c=(a*180)/Math.PI;
        			
        			d=Math.abs(d);
        			
        			 if(c>=-60&&c<=60){
        				if(d>db){
        					db=d;
        					beanb=list.get(i);
        				}
        				
        			 }
        		}
        		
        		
        		// The chosen target is marked with danger degree 2, and the fort gets a
        		// LINERY-length velocity toward it.
        		if(beanb!=null){
        			beanb.setDangerdegree(2);
        			WYPoint wyp=getLineary(startRunFortBean.getBody().getPosition(), beanb.getBody().getPosition());
        			startRunFortBean.setLineray_x(wyp.x);
        			startRunFortBean.setLineray_y(wyp.y);
        			startRunFortBean.setGoplay(1);
        		}
        	}
        }
        // A 1.6 m box around the wind is tested against each fort's box. Index i addresses both
        // SpriteManager.fortbeanPoint and manager.fortbeanList, so the two must match in order and
        // length.
        if(feng!=null){
        	Log.e("tt","wyTouchesEnded:"+feng);
        	WYPoint points=fengbean.getFengpoint();
        	RectF f=new RectF(points.x-0.8f, points.y-0.8f, points.x+0.8f, points.y+0.8f);
        	ArrayList<FortBean> fflist=new ArrayList<FortBean>();
        	for(int i=0;i<SpriteManager.fortbeanPoint.length;i++){
        		RectF f2=new RectF(SpriteManager.fortbeanPoint[i].x-0.8f, SpriteManager.fortbeanPoint[i].y-0.9f, SpriteManager.fortbeanPoint[i].x+0.9f, SpriteManager.fortbeanPoint[i].y+0.9f);
        		if(RectF.intersects(f, f2)){
        			manager.fortbeanList.get(i).startFeng();
        			fflist.add(manager.fortbeanList.get(i));
        		}
        	}
        	
        	fengbean.startFeng(fflist);
        }
        
		// Clears all per-gesture state so the next touch starts fresh.
		startRunFortBean=null;
		endFixture=null;
		beginMove=false;
		touchState=-1;
		feng=null;
		return true;
	}

	
	@Override
	public boolean wyTouchesCancelled(MotionEvent event) {
		// Hides the arrow and drops the drag without launching a fort or applying the wind.
		setSpeedSprite(0, 0, 0,0);
		beginMove=false;
		if (mMouseJoint != null) {
            mWorld.destroyJoint(mMouseJoint);
            mMouseJoint = null;
        }
		Log.e("tt", "wyTouchesCancelled:"+beginMove);
		
		feng=null;
		return true;
	}
	
	//触摸起点（米）
	protected WYPoint mMouseWorld;
	
	WYPoint fengpoint;
	protected Body mGroundBody;

	protected int mFixturePointer;
	protected MouseJoint mMouseJoint;

	
	@Override
	public boolean reportFixture(int fixturePointer) {
		
		// Every queried fixture must carry a BeanAbsrate as user data. Returning false stops the
		// Box2D query, which happens on the first player fort, whose center becomes the drag
		// start. Enemy and neutral forts are passed over. A wind hit is kept for dragging if wind
		// is available; otherwise logic freezes and alert 0 is shown.
		Fixture f=Fixture.from(fixturePointer);
		Body body=f.getBody();
		boolean flag=true;
		BeanAbsrate bean=(BeanAbsrate) f.getUserData();
		if(touchState==1){
			if(bean.beanflag==FortBean.USER_ID||bean.beanflag==FortBean.USER_TOWER_ID){//旗帜
				beginMove=true;
				mMouseWorld=f.getBody().getPosition();//起点改为旗帜的位置
				startRunFortBean=(FortBean) bean;
				return !flag;
			}else if(bean.beanflag==FortBean.ENEMY_ID||bean.beanflag==FortBean.DEFALT_ID){
			}else if(bean.beanflag==Feng.FENG){//风
				Log.e("tt","reportFixture:"+touchState);
				if(fengbean.hasFeng()){
					feng=f;
				}else{
					isok=true;
					fengbean.onAlertDialog(0);
				}
			}
		}else if(touchState==2){
			
		}
		return flag;
	}
	
	
	/**
	 * Returns a vector of length LINERY pointing from the first point toward the second.
	 * Axis-aligned cases return early to avoid dividing by zero, and since atan only covers the
	 * right half-plane, both components are flipped when x1<0. For example, (0,0) to (-3,-4) gives
	 * atan(4/3)=53.13 degrees, which yields (1.8,2.4) and is flipped to (-1.8,-2.4).
	 */
	public static WYPoint getLineary(WYPoint beanpoint1,WYPoint beanpoint2){
		double x1=beanpoint2.x-beanpoint1.x;
		double y1=beanpoint2.y-beanpoint1.y;
		
		if(x1==0){
			if(y1>0){
				return WYPoint.make(0, LINERY);
			}else if(y1<0){
				return WYPoint.make(0, -LINERY);
			}
		}
		
		if(y1==0){
			if(x1>0){
				return WYPoint.make(LINERY, 0);
			}else if(x1<0){
				return WYPoint.make(-LINERY, 0);
			}
		}
		double angle=Math.atan(y1/x1);
		
		double y=(float) Math.sin(angle)*LINERY;
		double x=(float) Math.cos(angle)*LINERY;
		
		if(x1<0){
			return WYPoint.make((float)(-x),(float) (-y));
		}else{
			return WYPoint.make((float)(x),(float) (y));
		}
	}
	
	/**
	 * The empty handlers below do nothing; every collision rule lives in preSolve.
	 */
	@Override
	public void beginContact(int contactPointer) {
	}

	@Override
	public void endContact(int contactPointer) {
	}

	

	@Override
	public void postSolve(int contactPointer, int impulsePointer) {
	}

	@Override
	public void preSolve(int contactPointer, int manifoldPointer) {
		
		Contact contact=Contact.from(contactPointer);
		Fixture fixtureA=contact.getFixtureA();
		Fixture fixtureB=contact.getFixtureB();
		
		
		BeanAbsrate abean=(BeanAbsrate) fixtureA.getUserData();
		BeanAbsrate bbean=(BeanAbsrate) fixtureB.getUserData();
		
		// Every contact is disabled so bodies pass through each other, and the effects are applied
		// by hand. A sprite (flag 0) meeting wind whose feng field is 1 gets life -1. Any pair
		// that does not mix a sprite with wind has both velocities zeroed.
		contact.setEnabled(false);
		
		if(abean.beanflag==0&&bbean.beanflag==Feng.FENG){
			contact.setEnabled(false);
			Log.e("tt", "preSolve:"+beginMove+" abeanflag:"+abean.beanflag+" bbeanflag:"+bbean.beanflag);
			if(bbean.feng==1){
				((SpriteBean)abean).setLifeValue(-1);//风洞
			}
		}else if(bbean.beanflag==0&&abean.beanflag==Feng.FENG){
			contact.setEnabled(false);
			Log.e("tt", "preSolve:"+beginMove+" abeanflag:"+abean.beanflag+" bbeanflag:"+bbean.beanflag);
			if(abean.feng==1){
				((SpriteBean)bbean).setLifeValue(-1);
			}
		}else{
			fixtureA.getBody().setLinearVelocity(WYPoint.make(0, 0));
			fixtureB.getBody().setLinearVelocity(WYPoint.make(0, 0));
		}
		
		
		// A non-zero flag that is not Feng.FENG is treated as a FortBean and flag 0 as a
		// SpriteBean; a fixture whose user data breaks this pairing makes these casts throw inside
		// the physics step.
		if(abean.beanflag!=0&&bbean.beanflag==0&&abean.beanflag!=Feng.FENG){
			FortBean a=(FortBean) abean;
			a.addTexiao();
			SpriteBean sbean=(SpriteBean) bbean;
			a.addSprite(sbean);
			sbean.setLifeValue(-1);
			
		}else if(bbean.beanflag!=0&&abean.beanflag==0&&bbean.beanflag!=Feng.FENG){
			FortBean b=(FortBean) bbean;
			b.addTexiao();
			SpriteBean sbean=(SpriteBean) abean;
			b.addSprite(sbean);
			sbean.setLifeValue(-1);
		}else if(abean.beanflag==0&&bbean.beanflag==0){
			SpriteBean sbean=(SpriteBean) abean;
			SpriteBean sbean2=(SpriteBean) bbean;
			sbean.addDa();
			sbean.setLifeValue(sbean.getLifeValue()-sbean2.getAttackForce()+sbean.getDefense());
			sbean2.setLifeValue(sbean2.getLifeValue()-sbean.getAttackForce()+sbean2.getDefense());
			
			if(sbean.getLifeValue()>0){
				fixtureA.getBody().setLinearVelocity(WYPoint.make(sbean.getLinear_x(), sbean.getLinear_y()));
			}
			if(sbean2.getLifeValue()>0){
				fixtureB.getBody().setLinearVelocity(WYPoint.make(sbean2.getLinear_x(), sbean2.getLinear_y()));
			}
			
			if(sbean.getFlag()==FortBean.ENEMY_ID||sbean2.getFlag()==FortBean.ENEMY_ID){
				levelbean.totalKills++;
			}
		}
		
	}

	public int getFengnum() {
		return fengNum;
	}

	public void setFengnum(int fengnum) {
		this.fengNum = fengnum;
	}

	public boolean isIsok() {
		return isok;
	}

	public void setIsok(boolean isok) {
		this.isok = isok;
	}
	
	
}
