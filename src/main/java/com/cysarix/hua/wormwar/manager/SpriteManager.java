/*
 * Builds one battle map and runs its forts and moving sprites. The constructor picks a fixed
 * layout by level number, creates a FortBean per point at a position scaled from the layer's meter
 * size, sets its owner by index, and fills each fort's directed canGoList of reachable forts. Four
 * methods are meant to run each tick. updateData lets enemy-flagged forts with more than five
 * sprites pick a target every attackfrequency calls and sets them to state 1. updateCreate then
 * releases one SpriteBean per such fort per call into list, updateSprite moves live sprites and
 * drops dead ones, and updateSpriteNum updates each fort. updateFortBean reports when only user
 * forts or only enemy forts remain.
 */
package com.cysarix.hua.wormwar.manager;

import android.util.Log;

import com.wiyun.engine.types.WYPoint;
import com.cysarix.hua.wormwar.layer.GameLayer;
import com.cysarix.hua.wormwar.mode.FortBean;
import com.cysarix.hua.wormwar.mode.SpriteBean;

import java.util.ArrayList;
import java.util.Random;

public class SpriteManager {
	
	/**
	 * Layer that supplies the meter sizes, the level data and the pixel scale. It is also passed
	 * to dying sprites when they are removed; set once in the constructor.
	 */
	private GameLayer layer;
	private Random random;
	
	
	/**
	 * Next sprite id handed out by getId. It is static, so it keeps counting across levels and
	 * across SpriteManager instances until setId resets it.
	 */
	private static int id=1;
	
	/**
	 * Sprites currently in flight. updateCreate adds to it, and updateSprite removes each sprite
	 * whose life value drops to zero or below.
	 */
	ArrayList<SpriteBean> list = new ArrayList<SpriteBean>();
	
	/**
	 * Positions of the current map's forts in meter units, indexed like fortbeanList. It is static
	 * and is replaced wholesale by whichever initN ran last.
	 */
	public static WYPoint[] fortbeanPoint;
	/**
	 * Every fort of the current map in creation order, so a fort's index here equals the id given
	 * to it by setId. The link wiring in each initN and the id comparison in check rely on that.
	 */
	public ArrayList<FortBean> fortbeanList=new ArrayList<FortBean>();

	/**
	 * Number of updateData calls between enemy decisions. The default 10 is always overwritten by
	 * the constructor's time argument, and a value of zero would make the modulo in updateData
	 * throw ArithmeticException.
	 */
	private int attackfrequency=10;
	/**
	 * Tick counter for updateData. Starting at -1 makes the first call land on step 0, so enemy
	 * forts can act on the very first tick.
	 */
	private int step=-1;
	
	/**
	 * Stores the layer and the decision interval, builds the map for the layer's current level,
	 * then records how many forts it has. The map must be built first, because fortbeanList stays
	 * empty until an initN fills it.
	 */
	public SpriteManager(GameLayer layer,int time)
	{
		this.layer = layer;
		this.attackfrequency=time;
		random = new Random();
		// Levels 1 to 12 each have their own layout. Any other value, including 0, negatives or
		// anything above 12, falls through to init13.
		if(layer.levelbean.level==1)
		{
			init1(layer);
		}
		else if(layer.levelbean.level==2)
		{
			init2(layer);
		}
		else if(layer.levelbean.level==3)
		{
			init3(layer);
		}
		else if(layer.levelbean.level==4)
		{
			init4(layer);
		}
		else if(layer.levelbean.level==5)
		{
			init5(layer);
		}
		else if(layer.levelbean.level==6)
		{
			init6(layer);
		}
		else if(layer.levelbean.level==7)
		{
			init7(layer);
		}
		else if(layer.levelbean.level==8)
		{
			init8(layer);
		}
		else if(layer.levelbean.level==9)
		{
			init9(layer);
		}
		else if(layer.levelbean.level==10)
		{
			init10(layer);
		}
		else if(layer.levelbean.level==11)
		{
			init11(layer);
		}
		else if(layer.levelbean.level==12)
		{
			init12(layer);
		}
		else
		{
			init13(layer);
		}

		// Counts every fort of the map whatever its owner: 8 for level 1, 16 for level 3, 14 for
		// the init13 layout.
		layer.levelbean.totalLairs=this.fortbeanList.size();//关卡总小窝数量
	}
	
	/**
	 * Level 1 has eight forts: indices 0 and 2 are user forts, 5 and 6 are enemy forts, and the
	 * rest are neutral. Unlike the later levels, it does not touch
	 * GameLayer.theEnmyFortBeanIncrease. It also gives its enemy forts no setUpdateSpeed call, so
	 * they keep whatever rate FortBean starts them with.
	 */
	public void init1(GameLayer layer)
	{
 		
		// Each point is x = meter_w * (map x / 24.7) and y = fraction * meter_y + 0.45, so the map
		// scales with the layer. For index 0, x is about 0.312 * meter_w and y is 0.719 * meter_y
		// + 0.45.
		fortbeanPoint=new WYPoint[]{WYPoint.make(layer.meter_w*7.7f/24.7f, 0.7189189f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*17.2f/24.7f, 0.62702703f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*3.8f/24.7f, 0.48108107f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*9.3f/24.7f, 0.48108107f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*14.8f/24.7f, 0.45945948f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*20.8f/24.7f, 0.4648649f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*19.1f/24.7f, 0.2702703f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*6.9f/24.7f, 0.15135133f*layer.meter_y+0.45f)};
		
		// Creates one fort per point. The point index becomes the fort id, the sprite is placed at
		// that point, and every fort starts with a sprite count of 10.
		for(int i=0;i<fortbeanPoint.length;i++)
		{
			FortBean bean= null;
			// Ownership is chosen by index alone, so reordering the points array changes which
			// side owns which position.
			if(i==0||i==2)
			{
				bean=new FortBean(layer,FortBean.USER_ID,FortBean.USER_ID,10,0);
			}
			else if(i==5||i==6)
			{
				bean=new FortBean(layer,FortBean.ENEMY_ID,FortBean.ENEMY_ID,10,0);
			}
			else
			{
				bean=new FortBean(layer,FortBean.DEFALT_ID,FortBean.DEFALT_ID,10,0);
				// In this level, only the neutral forts get an update speed, and it is 10.
				bean.setUpdateSpeed(10);
			}
			bean.setId(i);
			// createSprite receives the point in meter units. The third argument is 2 for every
			// fort on every map.
			bean.createSprite(fortbeanPoint[i].x,fortbeanPoint[i].y, 2);
			bean.setSpriteNum(10);

			fortbeanList.add(bean);
		}
		// Links are directed and filled fort by fort, so a route from A to B does not imply one
		// from B to A: fort 4 lists 6, but 6 lists only 5 and 7. These lines must follow the loop
		// because they index into the filled fortbeanList.
		fortbeanList.get(0).canGoList.add(fortbeanList.get(1));
		fortbeanList.get(0).canGoList.add(fortbeanList.get(2));
		fortbeanList.get(0).canGoList.add(fortbeanList.get(3));
		

		fortbeanList.get(1).canGoList.add(fortbeanList.get(0));
		fortbeanList.get(1).canGoList.add(fortbeanList.get(4));
		fortbeanList.get(1).canGoList.add(fortbeanList.get(5));
		
		fortbeanList.get(2).canGoList.add(fortbeanList.get(0));
		fortbeanList.get(2).canGoList.add(fortbeanList.get(7));
		
		fortbeanList.get(3).canGoList.add(fortbeanList.get(0));
		fortbeanList.get(3).canGoList.add(fortbeanList.get(7));
		
		fortbeanList.get(4).canGoList.add(fortbeanList.get(1));
		fortbeanList.get(4).canGoList.add(fortbeanList.get(6));
		
		fortbeanList.get(5).canGoList.add(fortbeanList.get(1));
		fortbeanList.get(5).canGoList.add(fortbeanList.get(6));
		
		fortbeanList.get(6).canGoList.add(fortbeanList.get(5));
		fortbeanList.get(6).canGoList.add(fortbeanList.get(7));
		
		fortbeanList.get(7).canGoList.add(fortbeanList.get(2));
		fortbeanList.get(7).canGoList.add(fortbeanList.get(3));
		fortbeanList.get(7).canGoList.add(fortbeanList.get(6));
	}
	
	/**
	 * Level 2 has nine forts placed on a grid divided by 700 instead of 24.7. User forts are 0 and
	 * 2 and enemy forts are 6 and 7. Tower-type neutrals 3, 5 and 8 are built with DEFALT_TOWER_ID
	 * as the second flag, and neutrals 1 and 4 get update speed 10. Like init1, it leaves
	 * theEnmyFortBeanIncrease untouched and sets no speed on its enemy forts.
	 */
	public void init2(GameLayer layer)
	{
		// With the 700 divisor, fort 0 sits at 175/700 = 0.25 of meter_w across and at 0.767 *
		// meter_y + 0.45 up.
		fortbeanPoint=new WYPoint[]{
				WYPoint.make(layer.meter_w*175f/700f, 0.7669903f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*85f/700f, 0.5048544f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*155f/700f, 0.21359223f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*230f/700f, 0.5281553f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*485f/700f, 0.7669903f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*430f/700f, 0.5281553f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*590f/700f, 0.5145631f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*500f/700f, 0.20388347f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*335f/700f, 0.223301f*layer.meter_y+0.45f)
				};
		for(int i=0;i<fortbeanPoint.length;i++)
		{
			FortBean bean;
			if(i==0 || i==2)
			{
				bean=new FortBean(layer,FortBean.USER_ID,FortBean.USER_ID,10,0);
			}
			else if(i==3|| i==5 ||i==8)
			{
				bean=new FortBean(layer,FortBean.DEFALT_ID,FortBean.DEFALT_TOWER_ID,10,0);
			}
			else if( i==6|| i==7)
			{
				bean=new FortBean(layer,FortBean.ENEMY_ID,FortBean.ENEMY_ID,10,0);
			}
			else
			{
				bean=new FortBean(layer,FortBean.DEFALT_ID,FortBean.DEFALT_ID,10,0);
				bean.setUpdateSpeed(10);
			}
			bean.setId(i);
			bean.createSprite(fortbeanPoint[i].x,fortbeanPoint[i].y, 2);
			bean.setSpriteNum(10);

			
			fortbeanList.add(bean);
		}
		// The links split the map into two halves, 0 to 3 and 4 to 7. These halves meet only
		// through the 3-5 link and through fort 8, which links 2 and 7.
		fortbeanList.get(0).canGoList.add(fortbeanList.get(1));
		fortbeanList.get(0).canGoList.add(fortbeanList.get(3));
		

		fortbeanList.get(1).canGoList.add(fortbeanList.get(0));
		fortbeanList.get(1).canGoList.add(fortbeanList.get(2));
		
		fortbeanList.get(2).canGoList.add(fortbeanList.get(1));
		fortbeanList.get(2).canGoList.add(fortbeanList.get(3));
		fortbeanList.get(2).canGoList.add(fortbeanList.get(8));
		
		fortbeanList.get(3).canGoList.add(fortbeanList.get(0));
		fortbeanList.get(3).canGoList.add(fortbeanList.get(2));
		fortbeanList.get(3).canGoList.add(fortbeanList.get(5));
		
		fortbeanList.get(4).canGoList.add(fortbeanList.get(5));
		fortbeanList.get(4).canGoList.add(fortbeanList.get(6));
		
		fortbeanList.get(5).canGoList.add(fortbeanList.get(3));
		fortbeanList.get(5).canGoList.add(fortbeanList.get(4));
		fortbeanList.get(5).canGoList.add(fortbeanList.get(7));
		
		fortbeanList.get(6).canGoList.add(fortbeanList.get(4));
		fortbeanList.get(6).canGoList.add(fortbeanList.get(7));
		
		fortbeanList.get(7).canGoList.add(fortbeanList.get(5));
		fortbeanList.get(7).canGoList.add(fortbeanList.get(6));
		fortbeanList.get(7).canGoList.add(fortbeanList.get(8));
		
		fortbeanList.get(8).canGoList.add(fortbeanList.get(2));
		fortbeanList.get(8).canGoList.add(fortbeanList.get(7));
	}
	
	/**
	 * Level 3 is a four-by-four grid of sixteen forts. User forts are 1 and 2 in the first row and
	 * enemy forts are 13 and 14 in the last row. Tower-type neutrals sit at 4, 7, 8 and 11, and
	 * the rest are plain neutrals with speed 10. It is the only layout that sets the enemy
	 * increase to 6 and the only one that assigns end forts.
	 */
	public void init3(GameLayer layer)
	{
				// This static is shared and later levels overwrite it. Setting it here, before the
				// loop, is what gives forts 13 and 14 a speed of 6.
				GameLayer.theEnmyFortBeanIncrease=6;
				fortbeanPoint=new WYPoint[]{
						WYPoint.make(layer.meter_w*3.2f/24.7f, 0.8054054f*layer.meter_y+0.45f),
						WYPoint.make(layer.meter_w*8.0f/24.7f, 0.8054054f*layer.meter_y+0.45f),
						WYPoint.make(layer.meter_w*15.6f/24.7f, 0.8054054f*layer.meter_y+0.45f),
						WYPoint.make(layer.meter_w*20.5f/24.7f, 0.8054054f*layer.meter_y+0.45f),
						
						WYPoint.make(layer.meter_w*2.8f/24.7f, 0.5891892f*layer.meter_y+0.45f),
						WYPoint.make(layer.meter_w*8.2f/24.7f, 0.5891892f*layer.meter_y+0.45f),
						WYPoint.make(layer.meter_w*15.5f/24.7f, 0.5891892f*layer.meter_y+0.45f),
						WYPoint.make(layer.meter_w*20.8f/24.7f, 0.5891892f*layer.meter_y+0.45f),
						
						WYPoint.make(layer.meter_w*2.7f/24.7f, 0.4432432f*layer.meter_y+0.45f),
						WYPoint.make(layer.meter_w*8.2f/24.7f, 0.4432432f*layer.meter_y+0.45f),
						WYPoint.make(layer.meter_w*15.6f/24.7f, 0.4432432f*layer.meter_y+0.45f),
						WYPoint.make(layer.meter_w*21.2f/24.7f, 0.4432432f*layer.meter_y+0.45f),
						
						WYPoint.make(layer.meter_w*2.4f/24.7f, 0.20540541f*layer.meter_y+0.45f),
						WYPoint.make(layer.meter_w*8.0f/24.7f, 0.20540541f*layer.meter_y+0.45f),
						WYPoint.make(layer.meter_w*15.6f/24.7f, 0.20540541f*layer.meter_y+0.45f),
						WYPoint.make(layer.meter_w*21.2f/24.7f, 0.20540541f*layer.meter_y+0.45f)

						};
				for(int i=0;i<fortbeanPoint.length;i++)
				{
					FortBean bean;
					if(i==1||i==2)
					{
						bean=new FortBean(layer,FortBean.USER_ID,FortBean.USER_ID,10,0);
					}
					else if(i==13||i==14)
					{
						bean=new FortBean(layer,FortBean.ENEMY_ID,FortBean.ENEMY_ID,10,0);
						bean.setUpdateSpeed(GameLayer.theEnmyFortBeanIncrease);
					}
					else if(i==4||i==8||i==7||i==11)
					{
						bean=new FortBean(layer,FortBean.DEFALT_ID,FortBean.DEFALT_TOWER_ID,10,0);
					}
					else
					{
						bean=new FortBean(layer,FortBean.DEFALT_ID,FortBean.DEFALT_ID,10,0);
						bean.setUpdateSpeed(10);
					}

					bean.createSprite(fortbeanPoint[i].x,fortbeanPoint[i].y,2);
					bean.setSpriteNum(10);
					bean.setId(i);
					fortbeanList.add(bean);
				}
				
				// Links follow grid neighbours, and some forts also reach diagonally: 1 to 4, 2 to
				// 7, 4 to 1 and 7 to 2.
				fortbeanList.get(0).canGoList.add(fortbeanList.get(1)); 
				fortbeanList.get(0).canGoList.add(fortbeanList.get(4));
				
				fortbeanList.get(1).canGoList.add(fortbeanList.get(0));
				fortbeanList.get(1).canGoList.add(fortbeanList.get(2));
				fortbeanList.get(1).canGoList.add(fortbeanList.get(4));
				fortbeanList.get(1).canGoList.add(fortbeanList.get(5));
				
				fortbeanList.get(2).canGoList.add(fortbeanList.get(1));
				fortbeanList.get(2).canGoList.add(fortbeanList.get(3));
				fortbeanList.get(2).canGoList.add(fortbeanList.get(6));
				fortbeanList.get(2).canGoList.add(fortbeanList.get(7));
				
				fortbeanList.get(3).canGoList.add(fortbeanList.get(2));
				fortbeanList.get(3).canGoList.add(fortbeanList.get(7));
				
				fortbeanList.get(4).canGoList.add(fortbeanList.get(0));
				fortbeanList.get(4).canGoList.add(fortbeanList.get(1));
				fortbeanList.get(4).canGoList.add(fortbeanList.get(5));
				fortbeanList.get(4).canGoList.add(fortbeanList.get(8)); 
				
				fortbeanList.get(5).canGoList.add(fortbeanList.get(1));
				fortbeanList.get(5).canGoList.add(fortbeanList.get(4));
				
				fortbeanList.get(6).canGoList.add(fortbeanList.get(2)); 
				fortbeanList.get(6).canGoList.add(fortbeanList.get(7)); 
				
				fortbeanList.get(7).canGoList.add(fortbeanList.get(2));
				fortbeanList.get(7).canGoList.add(fortbeanList.get(3));
				fortbeanList.get(7).canGoList.add(fortbeanList.get(6)); 
				fortbeanList.get(7).canGoList.add(fortbeanList.get(11));
				
				fortbeanList.get(8).canGoList.add(fortbeanList.get(4)); 
				fortbeanList.get(8).canGoList.add(fortbeanList.get(9)); 
				fortbeanList.get(8).canGoList.add(fortbeanList.get(12)); 
				fortbeanList.get(8).canGoList.add(fortbeanList.get(13));
				
				fortbeanList.get(9).canGoList.add(fortbeanList.get(8));
				fortbeanList.get(9).canGoList.add(fortbeanList.get(13));
				
				// End forts are check's last resort. When no neighbour survives its tests, a fort
				// targets the fort set here: 8 for forts 9, 12 and 13, and 11 for forts 10, 14 and
				// 15.
				fortbeanList.get(9).setTheEndFortBean(fortbeanList.get(8)); 
				
				
				// Fort 10 lists only 14 and 11, so it has no direct link to 6 or 9.
				fortbeanList.get(10).canGoList.add(fortbeanList.get(14)); 
				fortbeanList.get(10).canGoList.add(fortbeanList.get(11)); 
				fortbeanList.get(10).setTheEndFortBean(fortbeanList.get(11)); 
				
				fortbeanList.get(11).canGoList.add(fortbeanList.get(7));
				fortbeanList.get(11).canGoList.add(fortbeanList.get(10));
				fortbeanList.get(11).canGoList.add(fortbeanList.get(14)); 
				fortbeanList.get(11).canGoList.add(fortbeanList.get(15)); 
				
				fortbeanList.get(12).canGoList.add(fortbeanList.get(8)); 
				fortbeanList.get(12).canGoList.add(fortbeanList.get(13)); 
				fortbeanList.get(12).setTheEndFortBean(fortbeanList.get(8)); 
				
				fortbeanList.get(13).canGoList.add(fortbeanList.get(8));
				fortbeanList.get(13).canGoList.add(fortbeanList.get(9)); 
				fortbeanList.get(13).canGoList.add(fortbeanList.get(12)); 
				fortbeanList.get(13).canGoList.add(fortbeanList.get(14));
				fortbeanList.get(13).setTheEndFortBean(fortbeanList.get(8)); 
				
				fortbeanList.get(14).canGoList.add(fortbeanList.get(10));
				fortbeanList.get(14).canGoList.add(fortbeanList.get(11));
				fortbeanList.get(14).canGoList.add(fortbeanList.get(13)); 
				fortbeanList.get(14).canGoList.add(fortbeanList.get(15)); 
				fortbeanList.get(14).setTheEndFortBean(fortbeanList.get(11)); 
				
				fortbeanList.get(15).canGoList.add(fortbeanList.get(11));
				fortbeanList.get(15).canGoList.add(fortbeanList.get(14));
				
				fortbeanList.get(15).setTheEndFortBean(fortbeanList.get(11)); 
				
				// Logs half of the layer's pixels-per-meter factor under the tag "at". It has no
				// effect on the map.
				Log.i("at", "****************:"+layer.OMeter2Pix/2.0f+"");

	}
	
	/**
	 * Level 4 has nine forts on the 700 grid. User forts are 0 and 3, and a single enemy fort at 5
	 * gets the shared speed. Tower-type neutrals are 1, 4 and 7, and plain neutrals 2, 6 and 8 get
	 * speed 10.
	 */
	public void init4(GameLayer layer)
	{
				// Sets the shared increase to 5 before the loop reads it for the enemy fort. Every
				// level from 4 to 13 uses 5.
				GameLayer.theEnmyFortBeanIncrease=5;
				fortbeanPoint=new WYPoint[]{
						WYPoint.make(layer.meter_w*205f/700f, 0.815534f*layer.meter_y+0.45f),
						WYPoint.make(layer.meter_w*350f/700f, 0.831068f*layer.meter_y+0.45f),
						WYPoint.make(layer.meter_w*475f/700f, 0.815534f*layer.meter_y+0.45f),
						WYPoint.make(layer.meter_w*70f/700f, 0.5436893f*layer.meter_y+0.45f),
						
						WYPoint.make(layer.meter_w*325f/700f, 0.5533981f*layer.meter_y+0.45f),
						WYPoint.make(layer.meter_w*608f/700f, 0.5339806f*layer.meter_y+0.45f),
						WYPoint.make(layer.meter_w*160f/700f, 0.21359223f*layer.meter_y+0.45f),
						WYPoint.make(layer.meter_w*330f/700f, 0.21359223f*layer.meter_y+0.45f),
						
						WYPoint.make(layer.meter_w*495f/700f, 0.20776701f*layer.meter_y+0.45f)
						};
				for(int i=0;i<fortbeanPoint.length;i++)
				{
					FortBean bean;
					if(i==0||i==3)
					{
						bean=new FortBean(layer,FortBean.USER_ID,FortBean.USER_ID,10,0);
					}
					else if(i==1||i==4||i==7)
					{
						bean=new FortBean(layer,FortBean.DEFALT_ID,FortBean.DEFALT_TOWER_ID,10,0);
					}
					else if(i==5)
					{
						bean=new FortBean(layer,FortBean.ENEMY_ID,FortBean.ENEMY_ID,10,0);
						bean.setUpdateSpeed(GameLayer.theEnmyFortBeanIncrease);
					}
					else
					{
						bean=new FortBean(layer,FortBean.DEFALT_ID,FortBean.DEFALT_ID,10,0);
						bean.setUpdateSpeed(10);
					}
					bean.setId(i);
					bean.createSprite(fortbeanPoint[i].x,fortbeanPoint[i].y, 2);
					bean.setSpriteNum(10);

					fortbeanList.add(bean);
				}
				fortbeanList.get(0).canGoList.add(fortbeanList.get(1)); 
				fortbeanList.get(0).canGoList.add(fortbeanList.get(3)); 
				fortbeanList.get(0).canGoList.add(fortbeanList.get(4));
				
				fortbeanList.get(1).canGoList.add(fortbeanList.get(0));
				fortbeanList.get(1).canGoList.add(fortbeanList.get(2)); 
				
				fortbeanList.get(2).canGoList.add(fortbeanList.get(1)); 
				fortbeanList.get(2).canGoList.add(fortbeanList.get(4));
				fortbeanList.get(2).canGoList.add(fortbeanList.get(5));
				
				fortbeanList.get(3).canGoList.add(fortbeanList.get(0)); 
				fortbeanList.get(3).canGoList.add(fortbeanList.get(4)); 
				fortbeanList.get(3).canGoList.add(fortbeanList.get(6)); 
				
				// Fort 4 is the hub, with six links reaching every fort except 1 and 7.
				fortbeanList.get(4).canGoList.add(fortbeanList.get(0));
				fortbeanList.get(4).canGoList.add(fortbeanList.get(2));
				fortbeanList.get(4).canGoList.add(fortbeanList.get(3));
				fortbeanList.get(4).canGoList.add(fortbeanList.get(5));
				fortbeanList.get(4).canGoList.add(fortbeanList.get(6));
				fortbeanList.get(4).canGoList.add(fortbeanList.get(8));
				
				fortbeanList.get(5).canGoList.add(fortbeanList.get(2)); 
				fortbeanList.get(5).canGoList.add(fortbeanList.get(4));
				fortbeanList.get(5).canGoList.add(fortbeanList.get(8)); 
				
				fortbeanList.get(6).canGoList.add(fortbeanList.get(3));
				fortbeanList.get(6).canGoList.add(fortbeanList.get(4));
				fortbeanList.get(6).canGoList.add(fortbeanList.get(7)); 
				
				fortbeanList.get(7).canGoList.add(fortbeanList.get(6)); 
				fortbeanList.get(7).canGoList.add(fortbeanList.get(8)); 
				
				fortbeanList.get(8).canGoList.add(fortbeanList.get(4));
				fortbeanList.get(8).canGoList.add(fortbeanList.get(5));
				fortbeanList.get(8).canGoList.add(fortbeanList.get(7));
				
				Log.i("at", "****************:"+layer.OMeter2Pix/2.0f+"");

	}
	
	
	
	/**
	 * Level 5 has twelve forts. There is one user fort at 3 and one enemy fort at 8 with speed 5.
	 * Tower-type neutrals are 5 and 6, and all others are plain neutrals with speed 10. The user
	 * fort links only to 0 and 1, and the enemy fort only to 10 and 11.
	 */
	public void init5(GameLayer layer)
	{
		GameLayer.theEnmyFortBeanIncrease=5;
		
				fortbeanPoint=new WYPoint[]{
						WYPoint.make(layer.meter_w*3.8f/24.7f, 0.8054054f*layer.meter_y+0.45f),
						WYPoint.make(layer.meter_w*2.8f/24.7f, 0.22162163f*layer.meter_y+0.45f),
						WYPoint.make(layer.meter_w*9.7f/24.7f, 0.81621623f*layer.meter_y+0.45f),
						WYPoint.make(layer.meter_w*8.8f/24.7f, 0.5675676f*layer.meter_y+0.45f),
						
						WYPoint.make(layer.meter_w*9.4f/24.7f, 0.21081078f*layer.meter_y+0.45f),
						WYPoint.make(layer.meter_w*12.8f/24.7f, 0.6756757f*layer.meter_y+0.45f),
						WYPoint.make(layer.meter_w*12.4f/24.7f, 0.3945946f*layer.meter_y+0.45f),
						WYPoint.make(layer.meter_w*15.5f/24.7f, 0.827027f*layer.meter_y+0.45f),
						
						WYPoint.make(layer.meter_w*16.0f/24.7f, 0.51891893f*layer.meter_y+0.45f),
						WYPoint.make(layer.meter_w*15.9f/24.7f, 0.24324322f*layer.meter_y+0.45f),
						WYPoint.make(layer.meter_w*21.0f/24.7f, 0.827027f*layer.meter_y+0.45f),
						WYPoint.make(layer.meter_w*21.6f/24.7f, 0.24324322f*layer.meter_y+0.45f)
						};
				for(int i=0;i<fortbeanPoint.length;i++)
				{
					FortBean bean;
					if(i==3)
					{
						bean=new FortBean(layer,FortBean.USER_ID,FortBean.USER_ID,10,0);
					}
					else if(i==5||i==6)
					{
						bean=new FortBean(layer,FortBean.DEFALT_ID,FortBean.DEFALT_TOWER_ID,10,0);
					}
					else if(i==8)
					{
						bean=new FortBean(layer,FortBean.ENEMY_ID,FortBean.ENEMY_ID,10,0);
						bean.setUpdateSpeed(GameLayer.theEnmyFortBeanIncrease); 
					}					
					else
					{
						bean=new FortBean(layer,FortBean.DEFALT_ID,FortBean.DEFALT_ID,10,0);
						bean.setUpdateSpeed(10); 
					}
					bean.setId(i);
					bean.createSprite(fortbeanPoint[i].x,fortbeanPoint[i].y,2);
					bean.setSpriteNum(10);

					fortbeanList.add(bean);
				}
				
				
				// The routes form two lanes: 0-2-5-7-10 on one side and 1-4-6-9-11 on the other.
				// The lanes are joined at one end by 0 and 1 and at the other by 10, 11 and the
				// enemy fort 8.
				fortbeanList.get(0).canGoList.add(fortbeanList.get(1)); 
				fortbeanList.get(0).canGoList.add(fortbeanList.get(3));
				fortbeanList.get(0).canGoList.add(fortbeanList.get(2));
				
				fortbeanList.get(1).canGoList.add(fortbeanList.get(0));
				fortbeanList.get(1).canGoList.add(fortbeanList.get(3));
				fortbeanList.get(1).canGoList.add(fortbeanList.get(4));
				
				fortbeanList.get(2).canGoList.add(fortbeanList.get(0));
				fortbeanList.get(2).canGoList.add(fortbeanList.get(5));
				
				fortbeanList.get(3).canGoList.add(fortbeanList.get(0)); 
				fortbeanList.get(3).canGoList.add(fortbeanList.get(1)); 
				
				fortbeanList.get(4).canGoList.add(fortbeanList.get(1)); 
				fortbeanList.get(4).canGoList.add(fortbeanList.get(6));
				
				fortbeanList.get(5).canGoList.add(fortbeanList.get(2)); 
				fortbeanList.get(5).canGoList.add(fortbeanList.get(7)); 
				
				fortbeanList.get(6).canGoList.add(fortbeanList.get(4)); 
				fortbeanList.get(6).canGoList.add(fortbeanList.get(9));
				
				fortbeanList.get(7).canGoList.add(fortbeanList.get(5));
				fortbeanList.get(7).canGoList.add(fortbeanList.get(10)); 
				
				fortbeanList.get(8).canGoList.add(fortbeanList.get(10));
				fortbeanList.get(8).canGoList.add(fortbeanList.get(11)); 
				
				fortbeanList.get(9).canGoList.add(fortbeanList.get(6));
				fortbeanList.get(9).canGoList.add(fortbeanList.get(11)); 
				 
				fortbeanList.get(10).canGoList.add(fortbeanList.get(7)); 
				fortbeanList.get(10).canGoList.add(fortbeanList.get(8));
				fortbeanList.get(10).canGoList.add(fortbeanList.get(11));
				
				fortbeanList.get(11).canGoList.add(fortbeanList.get(8));
				fortbeanList.get(11).canGoList.add(fortbeanList.get(9));
				fortbeanList.get(11).canGoList.add(fortbeanList.get(10));
				

				Log.i("at", "****************:"+layer.OMeter2Pix/2.0f+"");

	}
	
	
	/**
	 * Level 6 has ten forts. The user fort is 4, and enemy forts 3 and 7 get speed 5. Tower-type
	 * neutrals are 2, 5 and 6, and plain neutrals 0, 1, 8 and 9 get speed 10.
	 */
	public void init6(GameLayer layer)
	{
		GameLayer.theEnmyFortBeanIncrease=5;
		fortbeanPoint=new WYPoint[]{
				WYPoint.make(layer.meter_w*4.2f/24.7f,0.6864865f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*3.3f/24.7f,0.38918918f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*7.4f/24.7f,0.6f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*7.1f/24.7f,0.10270268f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*11.5f/24.7f,0.772973f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*11.8f/24.7f,0.3783784f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*15.9f/24.7f,0.6054054f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*16.2f/24.7f,0.08648652f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*19.8f/24.7f,0.67027026f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*19.9f/24.7f,0.39999998f*layer.meter_y+0.45f)
				};
		
		for(int i=0;i<fortbeanPoint.length;i++)
		{
			FortBean bean;
			if(i==4)
			{
				bean=new FortBean(layer,FortBean.USER_ID,FortBean.USER_ID,10,0);
			}
			else if(i==5||i==6||i==2)
			{
				bean=new FortBean(layer,FortBean.DEFALT_ID,FortBean.DEFALT_TOWER_ID,10,0);
			}
			else if(i==3||i==7)
			{
				bean=new FortBean(layer,FortBean.ENEMY_ID,FortBean.ENEMY_ID,10,0);
				bean.setUpdateSpeed(GameLayer.theEnmyFortBeanIncrease);
			}
			else
			{
				bean=new FortBean(layer,FortBean.DEFALT_ID,FortBean.DEFALT_ID,10,0);
				bean.setUpdateSpeed(10);
			}

			bean.setId(i);
			bean.createSprite(fortbeanPoint[i].x,fortbeanPoint[i].y,2);
			bean.setSpriteNum(10);

			fortbeanList.add(bean);
		}
		fortbeanList.get(0).canGoList.add(fortbeanList.get(1));
		fortbeanList.get(0).canGoList.add(fortbeanList.get(4));
		
		fortbeanList.get(1).canGoList.add(fortbeanList.get(0));
		fortbeanList.get(1).canGoList.add(fortbeanList.get(3));
		fortbeanList.get(1).canGoList.add(fortbeanList.get(2));
		fortbeanList.get(1).canGoList.add(fortbeanList.get(5));
		
		fortbeanList.get(2).canGoList.add(fortbeanList.get(1));
		fortbeanList.get(2).canGoList.add(fortbeanList.get(4));
		fortbeanList.get(2).canGoList.add(fortbeanList.get(6));
		 
		// Both enemy forts list 5, and 5 lists both enemy forts plus 1 and 9.
		fortbeanList.get(3).canGoList.add(fortbeanList.get(5)); 
		fortbeanList.get(3).canGoList.add(fortbeanList.get(1));
		
		fortbeanList.get(4).canGoList.add(fortbeanList.get(0));
		fortbeanList.get(4).canGoList.add(fortbeanList.get(2));
		fortbeanList.get(4).canGoList.add(fortbeanList.get(8));
		fortbeanList.get(4).canGoList.add(fortbeanList.get(6));
		
		fortbeanList.get(5).canGoList.add(fortbeanList.get(1));
		fortbeanList.get(5).canGoList.add(fortbeanList.get(7));
		fortbeanList.get(5).canGoList.add(fortbeanList.get(3));
		fortbeanList.get(5).canGoList.add(fortbeanList.get(9));
		
		
		fortbeanList.get(6).canGoList.add(fortbeanList.get(2));
		fortbeanList.get(6).canGoList.add(fortbeanList.get(4));
		fortbeanList.get(6).canGoList.add(fortbeanList.get(9));
		
		fortbeanList.get(7).canGoList.add(fortbeanList.get(5));
		fortbeanList.get(7).canGoList.add(fortbeanList.get(9)); 
		
		fortbeanList.get(8).canGoList.add(fortbeanList.get(4));
		fortbeanList.get(8).canGoList.add(fortbeanList.get(9));
		
		fortbeanList.get(9).canGoList.add(fortbeanList.get(5));
		fortbeanList.get(9).canGoList.add(fortbeanList.get(6));
		fortbeanList.get(9).canGoList.add(fortbeanList.get(7));
		fortbeanList.get(9).canGoList.add(fortbeanList.get(8));
		

		Log.i("at", "****************:"+layer.OMeter2Pix/2.0f+"");

	}
	
	
	/**
	 * Level 7 has nine forts. The user fort is 5, and enemy forts 3 and 4 get speed 5. Tower-type
	 * neutrals are 2 and 6, and plain neutrals are 0, 1, 7 and 8. Unlike levels 3 to 6, it ends
	 * without a log call.
	 */
	public void init7(GameLayer layer)
	{
		GameLayer.theEnmyFortBeanIncrease=5;
		fortbeanPoint=new WYPoint[]{
				WYPoint.make(layer.meter_w*6.8f/24.7f,0.82162166f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*4.1f/24.7f,0.47027028f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*9.2f/24.7f,0.6f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*12.3f/24.7f,0.85405403f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*12.0f/24.7f,0.31891888f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*12.0f/24.7f,0.10270268f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*15.2f/24.7f,0.6108108f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*17.8f/24.7f,0.8f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*20.2f/24.7f,0.47027028f*layer.meter_y+0.45f)
				};
		
		for(int i=0;i<fortbeanPoint.length;i++)
		{
			FortBean bean;
			if(i==5)
			{
				bean=new FortBean(layer,FortBean.USER_ID,FortBean.USER_ID,10,0);
			}
			else if(i==6||i==2)
			{
				bean=new FortBean(layer,FortBean.DEFALT_ID,FortBean.DEFALT_TOWER_ID,10,0);
			}
			else if(i==3||i==4)
			{
				bean=new FortBean(layer,FortBean.ENEMY_ID,FortBean.ENEMY_ID,10,0);
				bean.setUpdateSpeed(GameLayer.theEnmyFortBeanIncrease);
			}
			else
			{
				bean=new FortBean(layer,FortBean.DEFALT_ID,FortBean.DEFALT_ID,10,0);
				bean.setUpdateSpeed(10);
			}

			bean.setId(i);
			bean.createSprite(fortbeanPoint[i].x,fortbeanPoint[i].y,2);
			bean.setSpriteNum(10);

			fortbeanList.add(bean);
		}
		fortbeanList.get(0).canGoList.add(fortbeanList.get(1));
		fortbeanList.get(0).canGoList.add(fortbeanList.get(2));
		
		fortbeanList.get(1).canGoList.add(fortbeanList.get(0));
		fortbeanList.get(1).canGoList.add(fortbeanList.get(2));
		fortbeanList.get(1).canGoList.add(fortbeanList.get(5));
		
		fortbeanList.get(2).canGoList.add(fortbeanList.get(0));
		fortbeanList.get(2).canGoList.add(fortbeanList.get(1));
		fortbeanList.get(2).canGoList.add(fortbeanList.get(4));
		fortbeanList.get(2).canGoList.add(fortbeanList.get(3));
		
		
		
		// Both enemy forts list only 2 and 6, which are the two tower-type forts of this map.
		fortbeanList.get(3).canGoList.add(fortbeanList.get(2));
		fortbeanList.get(3).canGoList.add(fortbeanList.get(6)); 
		 
		fortbeanList.get(4).canGoList.add(fortbeanList.get(2));
		fortbeanList.get(4).canGoList.add(fortbeanList.get(6)); 
		
		fortbeanList.get(5).canGoList.add(fortbeanList.get(1));
		fortbeanList.get(5).canGoList.add(fortbeanList.get(8));
		
		fortbeanList.get(6).canGoList.add(fortbeanList.get(3));
		fortbeanList.get(6).canGoList.add(fortbeanList.get(4));
		fortbeanList.get(6).canGoList.add(fortbeanList.get(7)); 
		fortbeanList.get(6).canGoList.add(fortbeanList.get(8)); 
		
		
		fortbeanList.get(7).canGoList.add(fortbeanList.get(6));
		fortbeanList.get(7).canGoList.add(fortbeanList.get(8));
		
		fortbeanList.get(8).canGoList.add(fortbeanList.get(5));
		fortbeanList.get(8).canGoList.add(fortbeanList.get(6));
		fortbeanList.get(8).canGoList.add(fortbeanList.get(7));
		
	}
	
	/**
	 * Level 8 has twelve forts in two blocks, 0 to 5 on the left half and 6 to 11 on the right.
	 * User forts are 0 and 1 and enemy forts are 10 and 11. Tower-type neutrals are 3, 4, 7 and 8,
	 * and the rest are plain neutrals.
	 */
	public void init8(GameLayer layer)
	{
		GameLayer.theEnmyFortBeanIncrease=5;
		fortbeanPoint=new WYPoint[]{
				WYPoint.make(layer.meter_w*3.1f/24.7f,0.7189189f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*2.3f/24.7f,0.35135138f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*6.3f/24.7f,0.87027025f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*8.0f/24.7f,0.6486486f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*8.0f/24.7f,0.4864865f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*7.7f/24.7f,0.2162162f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*17.5f/24.7f,0.8648649f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*16.2f/24.7f,0.65405405f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*16.0f/24.7f,0.4864865f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*16.4f/24.7f,0.2162162f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*20.8f/24.7f,0.70810807f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*21.8f/24.7f,0.35135138f*layer.meter_y+0.45f)
				};
		
		for(int i=0;i<fortbeanPoint.length;i++)
		{
			FortBean bean= null;
			if(i==0||i==1)
			{
				bean=new FortBean(layer,FortBean.USER_ID,FortBean.USER_ID,10,0);
			}
			else if(i==3||i==4||i==7||i==8)
			{
				bean=new FortBean(layer,FortBean.DEFALT_ID,FortBean.DEFALT_TOWER_ID,10,0);
			}
			else if(i==10||i==11 )
			{
				bean=new FortBean(layer,FortBean.ENEMY_ID,FortBean.ENEMY_ID,10,0);
				bean.setUpdateSpeed(GameLayer.theEnmyFortBeanIncrease);
			}
			else
			{
				bean=new FortBean(layer,FortBean.DEFALT_ID,FortBean.DEFALT_ID,10,0);
				bean.setUpdateSpeed(10);
			}
			bean.setId(i);
			bean.createSprite(fortbeanPoint[i].x,fortbeanPoint[i].y,2);
			bean.setSpriteNum(10);

			fortbeanList.add(bean);
		}
		// Cross links join the blocks row by row, both ways: 2-6, 3-7, 4-8 and 5-9. The two user
		// forts do not list each other.
		fortbeanList.get(0).canGoList.add(fortbeanList.get(3));
		fortbeanList.get(0).canGoList.add(fortbeanList.get(2));
		
		fortbeanList.get(1).canGoList.add(fortbeanList.get(4));
		fortbeanList.get(1).canGoList.add(fortbeanList.get(5));
		
		fortbeanList.get(2).canGoList.add(fortbeanList.get(0));
		fortbeanList.get(2).canGoList.add(fortbeanList.get(6));
		fortbeanList.get(2).canGoList.add(fortbeanList.get(3));
		
		fortbeanList.get(3).canGoList.add(fortbeanList.get(2));
		fortbeanList.get(3).canGoList.add(fortbeanList.get(4)); 
		 
		fortbeanList.get(3).canGoList.add(fortbeanList.get(0));
		fortbeanList.get(3).canGoList.add(fortbeanList.get(7));
		
		fortbeanList.get(4).canGoList.add(fortbeanList.get(1));
		fortbeanList.get(4).canGoList.add(fortbeanList.get(3));
		fortbeanList.get(4).canGoList.add(fortbeanList.get(5));
		fortbeanList.get(4).canGoList.add(fortbeanList.get(8)); 
		
		
		fortbeanList.get(5).canGoList.add(fortbeanList.get(1));
		fortbeanList.get(5).canGoList.add(fortbeanList.get(4));
		fortbeanList.get(5).canGoList.add(fortbeanList.get(9)); 
		
		fortbeanList.get(6).canGoList.add(fortbeanList.get(2));
		fortbeanList.get(6).canGoList.add(fortbeanList.get(10));
		fortbeanList.get(6).canGoList.add(fortbeanList.get(7));
		
		fortbeanList.get(7).canGoList.add(fortbeanList.get(6));
		fortbeanList.get(7).canGoList.add(fortbeanList.get(3));
		fortbeanList.get(7).canGoList.add(fortbeanList.get(8));
		fortbeanList.get(7).canGoList.add(fortbeanList.get(10));
		
		fortbeanList.get(8).canGoList.add(fortbeanList.get(4));
		fortbeanList.get(8).canGoList.add(fortbeanList.get(9));
		fortbeanList.get(8).canGoList.add(fortbeanList.get(7));
		fortbeanList.get(8).canGoList.add(fortbeanList.get(11)); 

		 
		fortbeanList.get(9).canGoList.add(fortbeanList.get(5));
		fortbeanList.get(9).canGoList.add(fortbeanList.get(8)); 
		fortbeanList.get(9).canGoList.add(fortbeanList.get(11)); 
		
		fortbeanList.get(10).canGoList.add(fortbeanList.get(6));
		fortbeanList.get(10).canGoList.add(fortbeanList.get(7));
		
		fortbeanList.get(11).canGoList.add(fortbeanList.get(8));
		fortbeanList.get(11).canGoList.add(fortbeanList.get(9)); 
		
	}
	
	
	/**
	 * Level 9 has twelve forts. User forts are 5 and 6, enemy forts 3 and 7 get speed 5, and
	 * tower-type neutrals sit at 0, 1, 10 and 11. Plain neutrals 2, 4, 8 and 9 get speed 10.
	 */
	public void init9(GameLayer layer)
	{
		GameLayer.theEnmyFortBeanIncrease=5;
		fortbeanPoint=new WYPoint[]{
				WYPoint.make(layer.meter_w*3.2f/24.7f,0.6378379f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*2.7f/24.7f,0.3243243f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*6.6f/24.7f,0.7837838f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*8.6f/24.7f,0.4972973f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*6.0f/24.7f,0.15675676f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*12.3f/24.7f,0.6216216f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*12.2f/24.7f,0.3945946f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*16.0f/24.7f,0.5027027f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*18.0f/24.7f,0.7837838f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*18.6f/24.7f,0.15135133f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*21.4f/24.7f,0.63243246f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*22.0f/24.7f,0.30270272f*layer.meter_y+0.45f)
				};
		
		for(int i=0;i<fortbeanPoint.length;i++)
		{
			FortBean bean;
			if(i==5||i==6)
			{
				bean=new FortBean(layer,FortBean.USER_ID,FortBean.USER_ID,10,0);
			}
			else if(i==0||i==1||i==10||i==11)
			{
				bean=new FortBean(layer,FortBean.DEFALT_ID,FortBean.DEFALT_TOWER_ID,10,0);
			}
			else if(i==3||i==7)
			{
				bean=new FortBean(layer,FortBean.ENEMY_ID,FortBean.ENEMY_ID,10,0);
				bean.setUpdateSpeed(GameLayer.theEnmyFortBeanIncrease);
			}
			else
			{
				bean=new FortBean(layer,FortBean.DEFALT_ID,FortBean.DEFALT_ID,10,0);
				bean.setUpdateSpeed(10);
			}

			bean.setId(i);
			bean.createSprite(fortbeanPoint[i].x,fortbeanPoint[i].y, 2);
			bean.setSpriteNum(10);

			fortbeanList.add(bean);
		}
		fortbeanList.get(0).canGoList.add(fortbeanList.get(3));
		fortbeanList.get(0).canGoList.add(fortbeanList.get(2));
		fortbeanList.get(0).canGoList.add(fortbeanList.get(1));
		
		
		fortbeanList.get(1).canGoList.add(fortbeanList.get(4)); 
		fortbeanList.get(1).canGoList.add(fortbeanList.get(3)); 
		fortbeanList.get(1).canGoList.add(fortbeanList.get(0)); 
		
		fortbeanList.get(2).canGoList.add(fortbeanList.get(0)); 
		fortbeanList.get(2).canGoList.add(fortbeanList.get(5)); 
		fortbeanList.get(2).canGoList.add(fortbeanList.get(8));
		
		fortbeanList.get(3).canGoList.add(fortbeanList.get(1));
		fortbeanList.get(3).canGoList.add(fortbeanList.get(0));
		fortbeanList.get(3).canGoList.add(fortbeanList.get(7));
		
		fortbeanList.get(4).canGoList.add(fortbeanList.get(1));
		fortbeanList.get(4).canGoList.add(fortbeanList.get(9));
		fortbeanList.get(4).canGoList.add(fortbeanList.get(6)); 
		
		// Each user fort has only two links: 5 lists 2 and 8, and 6 lists 4 and 9.
		fortbeanList.get(5).canGoList.add(fortbeanList.get(2)); 
		fortbeanList.get(5).canGoList.add(fortbeanList.get(8)); 
		
		fortbeanList.get(6).canGoList.add(fortbeanList.get(4));
		fortbeanList.get(6).canGoList.add(fortbeanList.get(9)); 
		
		fortbeanList.get(7).canGoList.add(fortbeanList.get(3));
		fortbeanList.get(7).canGoList.add(fortbeanList.get(11)); 
		fortbeanList.get(7).canGoList.add(fortbeanList.get(10)); 
		
		fortbeanList.get(8).canGoList.add(fortbeanList.get(2));
		fortbeanList.get(8).canGoList.add(fortbeanList.get(5)); 
		fortbeanList.get(8).canGoList.add(fortbeanList.get(10)); 
		
		fortbeanList.get(9).canGoList.add(fortbeanList.get(4));
		fortbeanList.get(9).canGoList.add(fortbeanList.get(6)); 
		fortbeanList.get(9).canGoList.add(fortbeanList.get(11)); 
		
		fortbeanList.get(10).canGoList.add(fortbeanList.get(8)); 
		fortbeanList.get(10).canGoList.add(fortbeanList.get(7)); 
		fortbeanList.get(10).canGoList.add(fortbeanList.get(11)); 
		
		fortbeanList.get(11).canGoList.add(fortbeanList.get(7)); 
		fortbeanList.get(11).canGoList.add(fortbeanList.get(9)); 
		fortbeanList.get(11).canGoList.add(fortbeanList.get(10)); 
		 
	}

	
	
	/**
	 * Level 10 has nine forts. User forts are 1 and 8, and enemy forts 2 and 5 get speed 5. Every
	 * other index falls through to the plain neutral branch with speed 10.
	 */
	public void init10(GameLayer layer)
	{
		GameLayer.theEnmyFortBeanIncrease=5;
				fortbeanPoint=new WYPoint[]{
						WYPoint.make(layer.meter_w*4.8f/24.7f,0.4972973f*layer.meter_y+0.45f),
						WYPoint.make(layer.meter_w*5.9f/24.7f,0.227027f*layer.meter_y+0.45f),
						WYPoint.make(layer.meter_w*9.5f/24.7f,0.8108108f*layer.meter_y+0.45f),
						WYPoint.make(layer.meter_w*9.5f/24.7f,0.4972973f*layer.meter_y+0.45f),
						
						WYPoint.make(layer.meter_w*12.2f/24.7f,0.6756757f*layer.meter_y+0.45f),
						WYPoint.make(layer.meter_w*14.8f/24.7f,0.81621623f*layer.meter_y+0.45f),
						WYPoint.make(layer.meter_w*15.1f/24.7f,0.4972973f*layer.meter_y+0.45f),
						WYPoint.make(layer.meter_w*20.0f/24.7f,0.5027027f*layer.meter_y+0.45f),
						WYPoint.make(layer.meter_w*19.2f/24.7f,0.22162163f*layer.meter_y+0.45f)
						};
				for(int i=0;i<fortbeanPoint.length;i++)
				{
					FortBean bean;
					if(i==1||i==8)
					{
						bean=new FortBean(layer,FortBean.USER_ID,FortBean.USER_ID,10,0);
					}
					else if(i==33)
					{
						bean=new FortBean(layer,FortBean.DEFALT_ID,FortBean.DEFALT_TOWER_ID,10,0);
					}
					else if(i==2||i==5)
					{
						bean=new FortBean(layer,FortBean.ENEMY_ID,FortBean.ENEMY_ID,10,0);
						bean.setUpdateSpeed(GameLayer.theEnmyFortBeanIncrease);
					}
					else
					{
						bean=new FortBean(layer,FortBean.DEFALT_ID,FortBean.DEFALT_ID,10,0);
						bean.setUpdateSpeed(10);
					}
					bean.setId(i);
					bean.createSprite(fortbeanPoint[i].x,fortbeanPoint[i].y, 2);
					bean.setSpriteNum(10);

					fortbeanList.add(bean);
				}
				// Forts 3, 4 and 6 have four links each. The two user forts 1 and 8 list each
				// other directly.
				fortbeanList.get(0).canGoList.add(fortbeanList.get(3));
				fortbeanList.get(0).canGoList.add(fortbeanList.get(2));
				fortbeanList.get(0).canGoList.add(fortbeanList.get(1));
				
				fortbeanList.get(1).canGoList.add(fortbeanList.get(8));
				fortbeanList.get(1).canGoList.add(fortbeanList.get(3));
				
				fortbeanList.get(2).canGoList.add(fortbeanList.get(0)); 
				fortbeanList.get(2).canGoList.add(fortbeanList.get(4)); 
				
				fortbeanList.get(3).canGoList.add(fortbeanList.get(1));
				fortbeanList.get(3).canGoList.add(fortbeanList.get(0));
				fortbeanList.get(3).canGoList.add(fortbeanList.get(4));
				fortbeanList.get(3).canGoList.add(fortbeanList.get(6));
				
				
				fortbeanList.get(4).canGoList.add(fortbeanList.get(2));
				fortbeanList.get(4).canGoList.add(fortbeanList.get(3));
				fortbeanList.get(4).canGoList.add(fortbeanList.get(6)); 
				fortbeanList.get(4).canGoList.add(fortbeanList.get(5)); 
				
				fortbeanList.get(5).canGoList.add(fortbeanList.get(4));
				fortbeanList.get(5).canGoList.add(fortbeanList.get(7)); 
				
				fortbeanList.get(6).canGoList.add(fortbeanList.get(4));
				fortbeanList.get(6).canGoList.add(fortbeanList.get(3));
				fortbeanList.get(6).canGoList.add(fortbeanList.get(7));
				fortbeanList.get(6).canGoList.add(fortbeanList.get(8));
				
				
				fortbeanList.get(7).canGoList.add(fortbeanList.get(5));
				fortbeanList.get(7).canGoList.add(fortbeanList.get(6));
				
				fortbeanList.get(8).canGoList.add(fortbeanList.get(1));
				fortbeanList.get(8).canGoList.add(fortbeanList.get(6));
	}
	
	
	/**
	 * Level 11 has nine forts. A single user fort sits at 1 and a single enemy fort at 8 with
	 * speed 5. Tower-type neutrals are 3, 4 and 6, and plain neutrals are 0, 2, 5 and 7.
	 */
	public void init11(GameLayer layer)
	{
		GameLayer.theEnmyFortBeanIncrease=5;
				fortbeanPoint=new WYPoint[]{
						WYPoint.make(layer.meter_w*3.0f/24.7f,0.45945948f*layer.meter_y+0.45f),
						WYPoint.make(layer.meter_w*2.6f/24.7f,0.12432426f*layer.meter_y+0.45f),
						WYPoint.make(layer.meter_w*8.6f/24.7f,0.81621623f*layer.meter_y+0.45f),
						WYPoint.make(layer.meter_w*8.8f/24.7f,0.5675676f*layer.meter_y+0.45f),
						
						WYPoint.make(layer.meter_w*10.8f/24.7f,0.12432426f*layer.meter_y+0.45f),
						WYPoint.make(layer.meter_w*13.3f/24.7f,0.8108108f*layer.meter_y+0.45f),
						WYPoint.make(layer.meter_w*13.4f/24.7f,0.5675676f*layer.meter_y+0.45f),
						WYPoint.make(layer.meter_w*18.8f/24.7f,0.45405406f*layer.meter_y+0.45f),
						WYPoint.make(layer.meter_w*19.4f/24.7f,0.12432426f*layer.meter_y+0.45f)
						};
				for(int i=0;i<fortbeanPoint.length;i++)
				{
					FortBean bean;
					if(i==1)
					{
						bean=new FortBean(layer,FortBean.USER_ID,FortBean.USER_ID,10,0);
					}
					else if(i==4||i==3||i==6)
					{
						bean=new FortBean(layer,FortBean.DEFALT_ID,FortBean.DEFALT_TOWER_ID,10,0);
					}
					else if(i==8)
					{
						bean=new FortBean(layer,FortBean.ENEMY_ID,FortBean.ENEMY_ID,10,0);
						bean.setUpdateSpeed(GameLayer.theEnmyFortBeanIncrease);
					}
					else
					{
						bean=new FortBean(layer,FortBean.DEFALT_ID,FortBean.DEFALT_ID,10,0);
						bean.setUpdateSpeed(10);
					}
					bean.setId(i);
					bean.createSprite(fortbeanPoint[i].x,fortbeanPoint[i].y, 2);
					bean.setSpriteNum(10);

					fortbeanList.add(bean);
				}
				
				fortbeanList.get(0).canGoList.add(fortbeanList.get(2));
				fortbeanList.get(0).canGoList.add(fortbeanList.get(1));
				
				fortbeanList.get(1).canGoList.add(fortbeanList.get(0)); 
				fortbeanList.get(1).canGoList.add(fortbeanList.get(3)); 
				fortbeanList.get(1).canGoList.add(fortbeanList.get(4)); 
				
				fortbeanList.get(2).canGoList.add(fortbeanList.get(0));
				fortbeanList.get(2).canGoList.add(fortbeanList.get(3));
				fortbeanList.get(2).canGoList.add(fortbeanList.get(5));
				
				fortbeanList.get(3).canGoList.add(fortbeanList.get(1));
				fortbeanList.get(3).canGoList.add(fortbeanList.get(2));
				fortbeanList.get(3).canGoList.add(fortbeanList.get(6));
				
				
				// Fort 4 has just two links, to the user fort 1 and the enemy fort 8, and both of
				// those list 4 back.
				fortbeanList.get(4).canGoList.add(fortbeanList.get(1));
				fortbeanList.get(4).canGoList.add(fortbeanList.get(8)); 
				 
				fortbeanList.get(5).canGoList.add(fortbeanList.get(2));
				fortbeanList.get(5).canGoList.add(fortbeanList.get(6));
				fortbeanList.get(5).canGoList.add(fortbeanList.get(7));
				
				fortbeanList.get(6).canGoList.add(fortbeanList.get(3));
				fortbeanList.get(6).canGoList.add(fortbeanList.get(5));
				fortbeanList.get(6).canGoList.add(fortbeanList.get(8));
				
				fortbeanList.get(7).canGoList.add(fortbeanList.get(5));
				fortbeanList.get(7).canGoList.add(fortbeanList.get(8));
				
				fortbeanList.get(8).canGoList.add(fortbeanList.get(4));
				fortbeanList.get(8).canGoList.add(fortbeanList.get(6));
				fortbeanList.get(8).canGoList.add(fortbeanList.get(7)); 
	}
	
	/**
	 * Level 12 has twelve forts. The user fort is 0 and the enemy fort is 10. A cluster of
	 * tower-type neutrals covers indices 3 to 8, and 1, 2, 9 and 11 are plain neutrals.
	 */
	public void init12(GameLayer layer)
	{
		GameLayer.theEnmyFortBeanIncrease=5;
		fortbeanPoint=new WYPoint[]{
				WYPoint.make(layer.meter_w*1.6f/24.7f,0.53513515f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*6.6f/24.7f,0.827027f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*6.0f/24.7f,0.1891892f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*9.6f/24.7f,0.63243246f*layer.meter_y+0.45f),
				
				WYPoint.make(layer.meter_w*8.8f/24.7f,0.5297297f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*9.4f/24.7f,0.42162162f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*13.7f/24.7f,0.6378379f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*14.8f/24.7f,0.5243243f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*14.2f/24.7f,0.42162162f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*16.8f/24.7f,0.827027f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*22.0f/24.7f,0.5297297f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*17.8f/24.7f,0.1891892f*layer.meter_y+0.45f)
				};
		for(int i=0;i<fortbeanPoint.length;i++)
		{
			FortBean bean;
			if(i==0)
			{
				bean=new FortBean(layer,FortBean.USER_ID,FortBean.USER_ID,10,0);
			}
			else if(i==4||i==3||i==6||i==5||i==7||i==8)
			{
				bean=new FortBean(layer,FortBean.DEFALT_ID,FortBean.DEFALT_TOWER_ID,10,0);
			}
			else if(i==10)
			{
				bean=new FortBean(layer,FortBean.ENEMY_ID,FortBean.ENEMY_ID,10,0);
				bean.setUpdateSpeed(GameLayer.theEnmyFortBeanIncrease);
			}
			else
			{
				bean=new FortBean(layer,FortBean.DEFALT_ID,FortBean.DEFALT_ID,10,0);
				bean.setUpdateSpeed(10);
			}
			bean.setId(i);
			bean.createSprite(fortbeanPoint[i].x,fortbeanPoint[i].y, 2);
			bean.setSpriteNum(10);

			fortbeanList.add(bean);
		}
		
		// The user fort reaches 1, 2 and 4, and the enemy fort reaches 9, 7 and 11. Every route
		// between them passes through the tower cluster 3 to 8.
		fortbeanList.get(0).canGoList.add(fortbeanList.get(2));
		fortbeanList.get(0).canGoList.add(fortbeanList.get(1));
		fortbeanList.get(0).canGoList.add(fortbeanList.get(4));
		
		fortbeanList.get(1).canGoList.add(fortbeanList.get(0));
		fortbeanList.get(1).canGoList.add(fortbeanList.get(3));
		
		fortbeanList.get(2).canGoList.add(fortbeanList.get(0));
		fortbeanList.get(2).canGoList.add(fortbeanList.get(5));
		
		fortbeanList.get(3).canGoList.add(fortbeanList.get(1));
		fortbeanList.get(3).canGoList.add(fortbeanList.get(4));
		fortbeanList.get(3).canGoList.add(fortbeanList.get(6));
		
		
		fortbeanList.get(4).canGoList.add(fortbeanList.get(0));
		fortbeanList.get(4).canGoList.add(fortbeanList.get(3));
		fortbeanList.get(4).canGoList.add(fortbeanList.get(5)); 
		
		fortbeanList.get(5).canGoList.add(fortbeanList.get(2));
		fortbeanList.get(5).canGoList.add(fortbeanList.get(4));
		fortbeanList.get(5).canGoList.add(fortbeanList.get(8));
		
		fortbeanList.get(6).canGoList.add(fortbeanList.get(3));
		fortbeanList.get(6).canGoList.add(fortbeanList.get(7));
		fortbeanList.get(6).canGoList.add(fortbeanList.get(9));
		
		fortbeanList.get(7).canGoList.add(fortbeanList.get(6));
		fortbeanList.get(7).canGoList.add(fortbeanList.get(8));
		fortbeanList.get(7).canGoList.add(fortbeanList.get(10)); 
		
		fortbeanList.get(8).canGoList.add(fortbeanList.get(5));
		fortbeanList.get(8).canGoList.add(fortbeanList.get(7));
		fortbeanList.get(8).canGoList.add(fortbeanList.get(11)); 
		
		fortbeanList.get(9).canGoList.add(fortbeanList.get(6));
		fortbeanList.get(9).canGoList.add(fortbeanList.get(10)); 
		
		fortbeanList.get(10).canGoList.add(fortbeanList.get(9));
		fortbeanList.get(10).canGoList.add(fortbeanList.get(7));
		fortbeanList.get(10).canGoList.add(fortbeanList.get(11)); 
		
		fortbeanList.get(11).canGoList.add(fortbeanList.get(8));
		fortbeanList.get(11).canGoList.add(fortbeanList.get(10));
		
	}
	
	/**
	 * This layout is used for every level outside 1 to 12. It has fourteen forts: one user fort at
	 * 9 and one enemy fort at 2 with speed 5. Eight tower-type neutrals sit at 3 to 8, 10 and 11,
	 * and neutrals 0, 1, 12 and 13 get speed 10.
	 */
	public void init13(GameLayer layer)
	{
		GameLayer.theEnmyFortBeanIncrease=5;
		fortbeanPoint=new WYPoint[]{
				WYPoint.make(layer.meter_w*3.7f/24.7f,0.7675676f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*1.8f/24.7f,0.1783784f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*7.6f/24.7f,0.4864865f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*10.0f/24.7f,0.76216215f*layer.meter_y+0.45f),
				
				WYPoint.make(layer.meter_w*10.0f/24.7f,0.5783784f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*9.5f/24.7f,0.3675676f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*9.4f/24.7f,0.1783784f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*13.6f/24.7f,0.76216215f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*13.8f/24.7f,0.5783784f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*16.0f/24.7f,0.48108107f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*14.2f/24.7f,0.3783784f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*14.4f/24.7f,0.1783784f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*19.8f/24.7f,0.76216215f*layer.meter_y+0.45f),
				WYPoint.make(layer.meter_w*21.8f/24.7f,0.1783784f*layer.meter_y+0.45f)
				};
		for(int i=0;i<fortbeanPoint.length;i++)
		{
			FortBean bean;
			if(i==9)
			{
				bean=new FortBean(layer,FortBean.USER_ID,FortBean.USER_ID,10,0);
			}
			else if(i==4||i==3||i==6||i==5||i==7||i==8||i==10||i==11)
			{
				bean=new FortBean(layer,FortBean.DEFALT_ID,FortBean.DEFALT_TOWER_ID,10,0);
			}
			else if(i==2)
			{
				bean=new FortBean(layer,FortBean.ENEMY_ID,FortBean.ENEMY_ID,10,0);
				bean.setUpdateSpeed(GameLayer.theEnmyFortBeanIncrease);
			}
			else
			{
				bean=new FortBean(layer,FortBean.DEFALT_ID,FortBean.DEFALT_ID,10,0);
				bean.setUpdateSpeed(10);
			}
			bean.setId(i);
			bean.createSprite(fortbeanPoint[i].x,fortbeanPoint[i].y, 2);
			bean.setSpriteNum(10);

			fortbeanList.add(bean);
		}
		// The enemy fort 2 and the user fort 9 share no link. Fort 2 reaches 0, 1, 4 and 5, while
		// 9 reaches 8, 10, 12 and 13.
		fortbeanList.get(0).canGoList.add(fortbeanList.get(2));
		fortbeanList.get(0).canGoList.add(fortbeanList.get(1));
		fortbeanList.get(0).canGoList.add(fortbeanList.get(3));
		

		
		fortbeanList.get(1).canGoList.add(fortbeanList.get(0));
		fortbeanList.get(1).canGoList.add(fortbeanList.get(2));
		fortbeanList.get(1).canGoList.add(fortbeanList.get(6));
		
		fortbeanList.get(2).canGoList.add(fortbeanList.get(0));
		fortbeanList.get(2).canGoList.add(fortbeanList.get(1));
		fortbeanList.get(2).canGoList.add(fortbeanList.get(4));
		fortbeanList.get(2).canGoList.add(fortbeanList.get(5));
		
		fortbeanList.get(3).canGoList.add(fortbeanList.get(0));
		fortbeanList.get(3).canGoList.add(fortbeanList.get(4));
		fortbeanList.get(3).canGoList.add(fortbeanList.get(7));
		
		fortbeanList.get(4).canGoList.add(fortbeanList.get(2));
		fortbeanList.get(4).canGoList.add(fortbeanList.get(3));
		fortbeanList.get(4).canGoList.add(fortbeanList.get(8)); 
		
		
		fortbeanList.get(5).canGoList.add(fortbeanList.get(2));
		fortbeanList.get(5).canGoList.add(fortbeanList.get(6));
		fortbeanList.get(5).canGoList.add(fortbeanList.get(10));
		
		fortbeanList.get(6).canGoList.add(fortbeanList.get(1));
		fortbeanList.get(6).canGoList.add(fortbeanList.get(5));
		fortbeanList.get(6).canGoList.add(fortbeanList.get(11)); 
		
		fortbeanList.get(7).canGoList.add(fortbeanList.get(3));
		fortbeanList.get(7).canGoList.add(fortbeanList.get(8));
		fortbeanList.get(7).canGoList.add(fortbeanList.get(12));
		
		fortbeanList.get(8).canGoList.add(fortbeanList.get(4));
		fortbeanList.get(8).canGoList.add(fortbeanList.get(7));
		fortbeanList.get(8).canGoList.add(fortbeanList.get(9)); 
		
		fortbeanList.get(9).canGoList.add(fortbeanList.get(8)); 
		fortbeanList.get(9).canGoList.add(fortbeanList.get(10)); 
		fortbeanList.get(9).canGoList.add(fortbeanList.get(12)); 
		fortbeanList.get(9).canGoList.add(fortbeanList.get(13)); 

		
		fortbeanList.get(10).canGoList.add(fortbeanList.get(5));
		fortbeanList.get(10).canGoList.add(fortbeanList.get(9));
		fortbeanList.get(10).canGoList.add(fortbeanList.get(11)); 
		
		fortbeanList.get(11).canGoList.add(fortbeanList.get(6));
		fortbeanList.get(11).canGoList.add(fortbeanList.get(10));
		fortbeanList.get(11).canGoList.add(fortbeanList.get(13)); 
		
		fortbeanList.get(12).canGoList.add(fortbeanList.get(7)); 
		fortbeanList.get(12).canGoList.add(fortbeanList.get(9)); 
		fortbeanList.get(12).canGoList.add(fortbeanList.get(13)); 
		
		fortbeanList.get(13).canGoList.add(fortbeanList.get(9));
		fortbeanList.get(13).canGoList.add(fortbeanList.get(11));
		fortbeanList.get(13).canGoList.add(fortbeanList.get(12)); 

		
		
	}
	
	
	
	//找到最近的结点
	public FortBean check(FortBean fortbean)
	{
		// canGo falls back to this when a fort lists no DEFALT_ID or USER_ID neighbour. If any
		// neighbour is held by neither enemy flag, the nearest such neighbour wins via
		// getFortbean. Otherwise the neighbour lying closest to any non-enemy fort on the map is
		// chosen, skipping neighbours with no non-enemy link of their own. If nothing qualifies,
		// the fort's end fort is returned, and updateData ignores a null result.
		FortBean fb=null;
		ArrayList<FortBean> al=new ArrayList<FortBean>();
		for(int i=0;i<fortbean.canGoList.size();i++)
		{
			FortBean bean=fortbean.canGoList.get(i);
			// Collects, in canGoList order, the neighbours whose flag is neither ENEMY_ID nor
			// ENEMY_TOWER_ID.
			if(bean.beanflag!=FortBean.ENEMY_ID&&bean.beanflag!=FortBean.ENEMY_TOWER_ID)
			{
				al.add(bean);
			}
		}
		if(al.size()>0)
		{
			fb=getFortbean(fortbean,al);
		}
		else 
		{

	    	// 1000 is the starting best distance, shared across every neighbour in the loop below,
	    	// so the result is the overall minimum and not a per-neighbour one. A distance of 1000
	    	// or more is never picked.
	    	double length=1000;
	    	// Example: enemy-held neighbours A and B have their nearest non-enemy forts 3.0 and
	    	// 2.0 away, so B replaces A. If every fort B links to is enemy-held, fb and length
	    	// roll back to A and 3.0.
	    	for(int i=0;i<fortbean.canGoList.size();i++)
			{
	    		FortBean bean=fortbean.canGoList.get(i);
	    		boolean ishave=false;
	    		// Snapshot of the best choice before this neighbour is scored. It is restored
	    		// below if the neighbour has no non-enemy link.
	    		double lastLength=length;
	    		FortBean lastFb=fb;
	    		// Measures the straight-line distance from this neighbour to each non-enemy fort
	    		// on the whole map, skipping the neighbour itself by id. Any new minimum makes the
	    		// neighbour the current choice.
	    		for(int j=0;j<fortbeanList.size();j++)
	  			{
	  				FortBean sb=fortbeanList.get(j);
	  				if(bean.getId()!=sb.getId())
	  				{
	  					if(sb.beanflag!=FortBean.ENEMY_ID&&sb.beanflag!=FortBean.ENEMY_TOWER_ID)
	  				   {
	  					double len=Math.sqrt((sb.getY()-bean.getY())*(sb.getY()-bean.getY())+(sb.getX()-bean.getX())*(sb.getX()-bean.getX()));
	  				  
		  				if(len<length)
		  				{
		  					fb=bean;
		  					length=len;
		  				}
	  				   }
	  				}
	  		     
	  			}
	    		// Marks the neighbour usable only if at least one of its own links is held by
	    		// neither enemy flag.
	    		for(int j=0;j<bean.canGoList.size();j++)
				{
					FortBean b=bean.canGoList.get(j);
					if(b.beanflag!=FortBean.ENEMY_ID&&b.beanflag!=FortBean.ENEMY_TOWER_ID)
					ishave=true;
				}
	    		// a neighbour without any non-AI exit keeps the previous choice
	    		if(ishave==false)
	    		{
	    			fb=lastFb;
	    			length=lastLength;
	    		}
			}
	    	
	    	// Reached when no neighbour qualified or canGoList is empty. It falls back to the end
	    	// fort set during map setup, which only the level 3 layout assigns.
	    	if(fb==null)
	    	{
	    		fb=fortbean.getTheEndFortBean();
	    	}
		}
    	return fb;
    	
	}
	
	//由以下得到最近的结点
	public FortBean getFortbean(FortBean bean,ArrayList<FortBean> al)
	{
		// Finds the nearest entry of al to bean by straight-line distance in the forts' own
		// coordinates, with a linear search. Only a strictly smaller distance replaces the choice,
		// so ties keep the earlier entry. It returns null for an empty list or when every distance
		// is 1000 or more. Example: distances 2.5, 1.2 and 1.2 select the second entry.
		double length=1000;
    	FortBean fb=null;
    	for(int i=0;i<al.size();i++)
		{
    		FortBean fortb=al.get(i);
    		double len=Math.sqrt((fortb.getY()-bean.getY())*(fortb.getY()-bean.getY())+(fortb.getX()-bean.getX())*(fortb.getX()-bean.getX()));
    		if(len<length)
    		{
    			length=len;
    			fb=fortb;
    		}
		}
    	
    	return fb;
	}

	/**
	 * Releases at most one sprite per launching fort per call. Each call spends one of the fort's
	 * spritePlayNum and creates a SpriteBean with a new id. When either the play count or the
	 * sprite count is zero, the fort switches to state 2, which updateData waits for before
	 * choosing again. Example: a play count of 3 yields sprites on three calls and the state
	 * change on the fourth.
	 */
	public void updateCreate()
	{

		// 生成精灵
		for(int i=0;i<fortbeanList.size();i++)
		{
		   FortBean bean=fortbeanList.get(i);
		   // State 1 is set by updateData once a target and direction are stored on the fort.
		   if(bean.getGoplay()==1)
		   {
			   if(bean.getSpritePlayNum()>0&&bean.getSpriteNum()>0)
			   {
				   bean.setSpritePlayNum(bean.getSpritePlayNum()-1);
				   // Each sprite takes the next value of the shared static counter. The sprite is
				   // then tracked in list so updateSprite can move and remove it.
				   SpriteBean s=bean.getSprite(getId());
				   list.add(s);
			   }
			   else
			   {
				   
				   bean.setGoplay(2);
			   }
		   }
		}
	}
	
	/**
	 * Returns an outcome code from current ownership. It returns 2 when at least one fort is
	 * USER_ID or USER_TOWER_ID and none is ENEMY_ID or ENEMY_TOWER_ID, and 3 in the opposite case.
	 * It returns -1 while both sides still hold forts or neither does, for example when every fort
	 * is neutral.
	 */
	public int updateFortBean()
	{
		int type=-1;
		// win and wandan serve only as flags: each stays -1 until a fort of its side is seen, then
		// becomes 1.
		int win=-1;
		int wandan=-1; 
		for(int i=0;i<fortbeanList.size();i++)
		{
		   FortBean bean=fortbeanList.get(i);
		   if(bean.beanflag==FortBean.USER_ID||bean.beanflag==FortBean.USER_TOWER_ID)
		   {
			   
			   win=1; 
		   }
		   else if(bean.beanflag==FortBean.ENEMY_ID||bean.beanflag==FortBean.ENEMY_TOWER_ID)
		   {
		   	   wandan=1;
		   }
		   
		}
		if(wandan==-1&&win==1)
		{
		   type=2;
		}
		else if(wandan==1&&win==-1)
		{
			type=3;
		}	
		
		return type;
    	   
		
	}
	    /**
	     * Per-frame update for sprites and fort effects. A dead sprite, with life value at or
	     * below zero, gets destry(layer) and is collected in sl. A live sprite advances its
	     * animation by dt and is placed at its meter position scaled to pixels. Finally every
	     * fort's updateTexiao runs with the same dt.
	     */
	    public void updateSprite(float dt)
		{
    	    ArrayList<SpriteBean> sl=new ArrayList<SpriteBean>();
    	    
			for(int i=0;i<list.size();i++)
			{
				SpriteBean bean=list.get(i);
				if(bean.getLifeValue()<=0)
				{
				   sl.add(bean);
				   bean.destry(layer);
				}
				else
				{
				   bean.getSprite().tick(dt);
				   // Converts meters to pixels: a sprite at (2, 3) meters with OMeter2Pix 32 is
				   // drawn at (64, 96).
				   bean.getSprite().setPosition(bean.getX()*layer.OMeter2Pix,bean.getY()*layer.OMeter2Pix);  
				}
			}
			// Dead sprites are removed only after the loop, because removing inside the indexed
			// loop would shift later entries and skip one.
			list.removeAll(sl); 
   
	
			for(int i=0;i<fortbeanList.size();i++)
			{
			   FortBean bean=fortbeanList.get(i);
			   bean.updateTexiao(dt);
			}
			
		}

	    /**
	     * Makes the enemy forts' decisions, but only on every attackfrequency-th call counted by
	     * step. With attackfrequency 10, it acts on calls 1, 11, 21 and so on (steps 0, 10, 20).
	     * On those calls, each enemy-flagged fort in state 2 holding more than five sprites asks
	     * canGo for a target. When a target is found, the fort stores a direction and switches to
	     * state 1, so updateCreate starts releasing sprites from it.
	     */
	    public void updateData(float dt)
		{
			step++;
			if(step%attackfrequency==0)
			{
				for(int i=0;i<fortbeanList.size();i++)
				{
					FortBean bean=fortbeanList.get(i);
					// Logs every fort's x, state and flag on each decision tick, not just those of
					// enemy forts.
					Log.i("aq", bean.getX()+" goplay:"+bean.getGoplay()+" id:"+bean.beanflag);
					// Only forts flagged ENEMY_ID or ENEMY_TOWER_ID make decisions in this method.
					if(bean.beanflag==FortBean.ENEMY_ID||bean.beanflag==FortBean.ENEMY_TOWER_ID)
					{
						if(bean.getGoplay()==2)
						{
						    // A fort with five sprites or fewer never launches from here; 6 is the
						    // smallest count that does.
						    if(bean.getSpriteNum()>5)
							{
						    	ArrayList<FortBean> al=bean.canGoList;
						    	
						    	FortBean fortbean=canGo(bean,al);
						    	if(fortbean!=null)
						    	{
						    		Log.i("tt", "id:"+fortbean.getId());
						    	    // getLineary turns the source and target positions into the
						    	    // point that is stored as lineray x and y on the launching
						    	    // fort.
						    	    WYPoint p= GameLayer.getLineary(WYPoint.make(bean.getX(), bean.getY()), WYPoint.make(fortbean.getX(), fortbean.getY()));
						    	    Log.i("at", " lenary_x:"+p.x+" y:"+p.y);
									bean.setLineray_x(p.x);
									bean.setLineray_y(p.y);
									// State 1 is set last, after the direction is stored, and this
									// hands the fort over to updateCreate.
									bean.setGoplay(1);
						    	}
			    	    	} 
						}
					}
				}
			}

		}
	    
	    
	    /**
	     * Picks a target for an enemy fort by priority. It takes the first neighbour flagged
	     * DEFALT_ID in list order, else the first flagged USER_ID, else whatever check picks. Only
	     * these exact flags match in the first two passes, so tower-flagged neighbours are left to
	     * check. List order matters: in level 1, fort 5 lists 1 before 6, so a neutral fort 1 is
	     * taken first.
	     */
	    public FortBean canGo(FortBean bean,ArrayList<FortBean> al)
	   	{
		    
		    for(int i=0;i<al.size();i++)
		    {
		    	FortBean fortbean=al.get(i);
		    	if(fortbean.beanflag==FortBean.DEFALT_ID)
		    	{
		    		return fortbean;
		    	}
		    }
		   
		    for(int i=0;i<al.size();i++)
		    {
		    	FortBean fortbean=al.get(i);
		    	if(fortbean.beanflag==FortBean.USER_ID)
		    	{
		    		return fortbean;
		    	}
		    } 
		    
		    return check(bean);
	   	}
	    
	    /**
	     * Follows first links until it finds a fort held by neither enemy flag. It returns true
	     * when the first neighbour qualifies, otherwise the answer for that neighbour, and false
	     * for a fort with no links.
	     */
	    public boolean isHave(FortBean fortbean)
	    {
	    	boolean ishave=false;
	    	// only the first neighbour is examined
	    	if(fortbean.canGoList.size()>0)
			{
				FortBean bean=fortbean.canGoList.get(0);
				if(bean.beanflag!=FortBean.ENEMY_ID&&bean.beanflag!=FortBean.ENEMY_TOWER_ID)
					ishave=true;
				else 
				{
				  // Example from level 1: isHave(6) looks at 5, which is enemy-held, then at 5's
				  // first link, 1. It returns true if 1 is held by neither enemy flag.
				  ishave=isHave(bean);	
				}
			}
	    	return ishave;
	    }
		
	   
		  
		  
		  /**
		   * Calls update on every fort in creation order. What changes inside each fort is decided
		   * by FortBean.update.
		   */
		  public void updateSpriteNum()
		  {
			  for(int i=0;i<fortbeanList.size();i++)
			  {
				  FortBean fortbean=fortbeanList.get(i);
				  fortbean.update();
			  }
		  }

	

	/**
	 * Returns the current counter value, then increments it. Starting from 1, calls yield 1, 2, 3
	 * and so on, shared by all SpriteManager instances.
	 */
	public static int getId() {
		
		return id++;
	}



	/**
	 * Resets the shared counter, so the next getId returns exactly this value.
	 */
	public static void setId(int id) {
		SpriteManager.id = id;
	}
	
	
}
