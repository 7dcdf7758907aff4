/*
 * Holds one level's result counters, timestamps and win flag, and turns them into a score, a star
 * rating and mm:ss times; being Serializable lets it be stored. startGame() stamps the start, and
 * getTimes() both formats the elapsed time and stamps overtime. getScore, getXing and getTime read
 * that overtime, so they give meaningful values only after getTimes has been called.
 */
package com.cysarix.hua.wormwar.mode;

import java.io.Serializable;

public class LevelStoreBean implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private int id;
	private int previson = -1;
	private long starttime = 0;
	private long overtime = 0;
	private int isWin = 0;
	public int level = 1;
	private int score = 0;
	
	public int totalKills = 0;//杀敌总数
	public int ourTotalSprites = 0;//己方兵力总数
	public int totalLairs = 0;//双方堡垒总数
	public int zhanling_Lairs = 0;//占领堡垒总数
	public int lossLairs = 0;//丢失堡垒总数
	
	public LevelStoreBean(int level)
	{
		
		this.level = level;
		// id is the zero-based level index, so level 1 has id 0.
		this.id = level-1;
	}
	
	public int getPrevison() {
		return previson;
	}
	public void setPrevison(int previson) {
		this.previson = previson;
	}
	/**
	 * get the achievement score according to some phactor;
	 * @return
	 */
	public int getScore() {
		// Example: 120 s, 5 captured, 2 lost, 30 kills and 200 soldiers give 3·120 + 30 + 200 =
		// 590; a negative result is stored as 0.
		int second = (int) ((overtime-starttime)/1000);
		int res = ((zhanling_Lairs-lossLairs)*second+totalKills+ourTotalSprites);
		if(res<0)
		{
			score = 0;
		}else{
			score = res;
		}
			
		return score;
	}
	public void setScore(int score) {
		this.score = score;
	}
	
	/**
	 * Stars from 0 to 5: up to 3 for net captures measured against kills, then on a win up to 3
	 * for speed and 2 for few kills. Example: 6 captured, 1 lost and 9 kills give bl 5, not above
	 * 6 but above 3, so 1; a win in 50 s adds 3 and under 50 kills adds 2, and the total of 6 is
	 * capped to 5.
	 */
	public int getXing() {
		int res = 0;
		int bl = zhanling_Lairs - lossLairs;
		if(bl>(totalKills*2)/3)
		{
			res+=3;
		}else if(bl>(totalKills)/3)
		{
			res+=1;
		}
		if(isWin==1)
		{
			int second = (int) ((overtime-starttime)/1000);
			if(second<60)
			{
				res+=3;
			}else if(second<180)
			{
				res+=1;
			}
			if(totalKills<50)
			{
				res+=2;
			}else if(totalKills<100)
			{
				res+=1;
			}
		}
		if(res>5)res=5;
		return res;
	}
	
	public void startGame()
	{
		starttime = System.currentTimeMillis();
	}
	
	public String getTimes()
	{
		long time2 = (System.currentTimeMillis() - starttime)/1000;
		long mm = time2/60;
		long ss = time2%60;
		this.overtime = System.currentTimeMillis();
		String ms = String.valueOf(mm);
		String sss = String.valueOf(ss);
		// Each part is padded to two digits; minutes past 99 show three.
		if(ms.length()<2)
		{
			ms = "0"+ms;
		}
		if(sss.length()<2)
		{
			sss = "0"+sss;
		}
		return ms+":"+sss;
	}
	
	public long getStarttime() {
		return starttime;
	}
	public void setStarttime(long starttime) {
		this.starttime = starttime;
	}
	

	public String getTime() {
		long time2 = (overtime - starttime)/1000;
		long mm = time2/60;
		long ss = time2%60;
		String ms = String.valueOf(mm);
		String sss = String.valueOf(ss);
		if(ms.length()<2)
		{
			ms = "0"+ms;
		}
		if(sss.length()<2)
		{
			sss = "0"+sss;
		}
		return ms+":"+sss;

	}
	public void setTime(String time) {
		this.time = time;
	}
	
	private String time = "0:0";
	
	public int getIsWin() {
		return isWin;
	}

	public void setIsWin(int isWin) {
		this.isWin = isWin;
	}

	
}
