/*
 * Gates entry to a level behind an SMS charge: checkFeeA goes straight to okNext once the isjifei
 * flag is set, and otherwise asks the SMS library to check the fee, setting the flag and
 * proceeding only on a true result. The listener callbacks log each outcome.
 */
package com.bralera.love.zhong.hua.wormwar.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.game189.sms.SMS;
import cn.game189.sms.SMSListener;

public class NoActivity  extends Activity implements SMSListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * 调用SMS计费
	 */
	protected boolean isjifei =false;
	void checkFeeA(int num) {
		String feeString = "WormWar";

		// The flag is a plain instance field, so a repeat call on the same activity skips the SMS
		// step.
		if (isjifei) {
			//已经计过费用,直接进入关卡
			okNext(num);
			return;
		}
		
		// A false result leaves the flag unset and does not call okNext.
		if(SMS.checkFee(feeString, this, this,
				"YOUR_SMS_FEE_CODE",
				"开启\"本关卡\",点击确定将会发送一条6元短信,不含信息费."
				,"发送成功!已成功解锁!")){
				Toast.makeText(this, "已计过费，直接进入关卡" + feeString,
						Toast.LENGTH_SHORT).show();
				isjifei = true;
				okNext(num);				
			}
	}
	
	/**
	 * 继续执行
	 */
	public void okNext(int num){
		
	}
	
    @Override
	public void smsCancel(String feeName, int actCode) {
			Log.e("SMSListener", "用户点击取消!计费点:" + feeName + " 错误码:" + actCode);
	}

	@Override
	public void smsFail(String feeName, int actCode) {
		Log.e("SMSListener", "计费失败!计费点:" + feeName + " 错误码:" + actCode);
	}

	@Override
	public void smsOK(String feeName) {
		Log.i("SMSListener", "模式" + feeName + "已计费完成,关卡已打开.");
		// Only the fee name "LongFruit" sets the flag here; other names are just logged.
		if(feeName.equals("LongFruit")){
			Toast.makeText(this, "关卡" + feeName + "开启后的操作",
					Toast.LENGTH_SHORT).show();
		isjifei = true;
		}
	}

}
