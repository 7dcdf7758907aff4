/*
 * Finds nearby Bluetooth devices, lists them in a WiYun engine layer and connects to or pairs with
 * the one the player taps. The constructor registers one receiver for device-found,
 * discovery-finished and radio-state broadcasts, and builds a BluetoothChatService tied to the
 * activity's handler. checkBlutooch clears list and starts a scan, and the receiver fills list as
 * devices arrive; getLayer then turns a snapshot of list into buttons. Taps reach onButtonClicked,
 * which posts handler messages and either asks for a rescan or connects to or pairs with the
 * device. checkBlutooch must run first, since it sets the adapter that onButtonClicked uses.
 */
package com.cysarix.hua.wormwar.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.widget.Toast;

import com.bralera.love.zhong.hua.wormwar.activity.WormWarActivity;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.RotateTo;
import com.wiyun.engine.library.R;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.NinePatchSprite;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;
import com.cysarix.hua.wormwar.mode.BlutoochDeviceBean;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.UUID;

public class BluetoochManager {
	/**
	 * Found devices in scan order: the receiver appends, checkBlutooch clears, and ListLayer reads
	 * it only when built, so a layer shows what was found before getLayer ran.
	 */
	ArrayList<BlutoochDeviceBean> list = new ArrayList<BlutoochDeviceBean>();
	public BluetoochManager(WormWarActivity mWormWarActivity) {
		super();
		this.mWormWarActivity = mWormWarActivity;
		// The same receiver is registered for all three actions; it is never unregistered.
		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		mWormWarActivity.registerReceiver(mReceiver, filter);
		filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		mWormWarActivity.registerReceiver(mReceiver, filter);
		filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
		mWormWarActivity.registerReceiver(mReceiver, filter);
		// The service reports to the activity through the same handler this class posts to.
		mChatService = new BluetoothChatService(mWormWarActivity, mWormWarActivity.han);

	}
	/**
	 * Set true by checkBlutooch and getLayer, false when a scan finishes.
	 */
	boolean isfinding=true;
	/**
	 * True only while a scan could not start because the radio was off; the receiver acts on
	 * STATE_ON only while this is set.
	 */
	boolean waitRadio=false;
	BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Log.v(TAG, "recive:" + action + " ");
			// The bond state is saved as it is at scan time; a tap reads the device's current one
			// to decide whether it connects or pairs.
			if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				Log.i(TAG, "device name:" + device.getName() + " state:" + device.getBondState() + " " + device.getAddress());
				BlutoochDeviceBean bean=new BlutoochDeviceBean();
				bean.setName(device.getName());
				bean.setAddress(device.getAddress());
				// Nothing filters repeats, so a device reported twice gets two rows.
				list.add(bean);
				bean.setBondState(device.getBondState());
				Log.v(TAG , "bound:"+device.getBondState());
				if(device.getBondState()!=BluetoothDevice.BOND_BONDED){
					Log.e(TAG, "find device:"+device.getName()+device.getAddress());
				}
			} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
				isfinding=false;
				Log.e(TAG, "end ...");
				// The activity's handler gets message 24 and decides what to show.
				mWormWarActivity.han.sendEmptyMessage(24);
			} else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action) && waitRadio
					&& intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0) == BluetoothAdapter.STATE_ON) {
				// The radio is on now, so the scan and the listening that checkBlutooch could not
				// start begin here.
				waitRadio = false;
				mBluetoothAdapter.startDiscovery();
				if (mChatService.getState() == BluetoothChatService.STATE_NONE) {
					mChatService.start();
				}
			}
		}
	};
	/**
	 * Must run before any device tap, because it sets mBluetoothAdapter.
	 */
	public void checkBlutooch() {
		mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		isfinding=true;
		if (mBluetoothAdapter == null) {
			// A Toast must be shown on the UI thread, so it is posted there in case the caller
			// runs elsewhere.
			mWormWarActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(mWormWarActivity, mWormWarActivity.getString(R.string.blutooth_nodevice), Toast.LENGTH_LONG).show();
				}
			});
		} else {
			if (!mBluetoothAdapter.isEnabled()) {
				Log.i("tt", "is enabled no");
				// enable() only requests the radio turn on and returns at once, so the
				// startDiscovery call just after it can fail while the adapter is still off; the
				// receiver then starts the scan once the radio is on.
				mBluetoothAdapter.enable();
			}
			list.clear();
			// Example: with the radio off, enable() returns at once, startDiscovery returns false
			// and waitRadio becomes true; with the radio on, the scan starts and waitRadio stays
			// false.
			waitRadio = !mBluetoothAdapter.startDiscovery();
			// Sent whether or not the scan actually started.
			mWormWarActivity.han.sendEmptyMessage(26);
			// Listening starts only from STATE_NONE, so calling this again does not restart a
			// running service.
			if (mChatService != null && mChatService.getState() == BluetoothChatService.STATE_NONE) {
				mChatService.start();
			}
		}
	}
	/**
	 * Centres a spinner that turns from 0 to 360 degrees once a second, forever.
	 */
	private class LoadingLayer extends Layer {
		{
			WYSize size=Director.getInstance().getWindowSize();
			Sprite loading=Sprite.make(R.drawable.spinner_white_76);
			addChild(loading);
			loading.autoRelease();
			loading.setPosition(size.width/2, size.height/2);
			IntervalAction ac1 = (IntervalAction) RotateTo.make(1f, 0f, 360f).autoRelease();
			Action action = (Action) RepeatForever.make(ac1).autoRelease();
			loading.runAction(action);
		}

	}
	/**
	 * Converts a size in dp to pixels for the current screen.
	 */
	float DP(float dp){
		return ResolutionIndependent.resolveDp(dp);
	}
	static final UUID MY_UUID = UUID.fromString("fa87c0d0-afac-11de-8a39-0800200c9a66");  
	WormWarActivity mWormWarActivity;
	BluetoothAdapter mBluetoothAdapter;
	BluetoothChatService mChatService;
	public Layer loadinglayer;
	public ListLayer mListLayer;
	/**
	 * Each call builds a new ListLayer from list as it is now.
	 */
	public Layer getLayer(){
		isfinding=true;
		mListLayer = new ListLayer();
		mListLayer.autoRelease();
		return mListLayer;
	}
	private class ListLayer extends Layer {
		public ListLayer() {
			WYSize s = Director.getInstance().getWindowSize();
			NinePatchSprite mBar = NinePatchSprite.make(Texture2D.makePNG(R.drawable.dialog_bg), WYRect.make(DP(130), DP(20), DP(1), DP(1)));
			mBar.setAlpha(200);
			mBar.autoRelease();
			mBar.setContentSize(DP(360), s.height - DP(120));
			mBar.setPosition(s.width / 2, s.height / 2);
			addChild(mBar);

			// Alpha 0 makes the scroll area itself invisible, so only the nine-patch panel behind
			// it shows.
			ScrollableLayer layer = ScrollableLayer.make(WYColor4B.make(255, 0, 0, 0));
			layer.setContentSize(DP(360), s.height - DP(120));
			layer.setRelativeAnchorPoint(true);
			layer.setPosition(s.width / 2, s.height / 2);
			layer.setVertical(true);
			layer.setHorizontal(true);
			layer.setLeftMargin(DP(30));
			layer.setRightMargin(DP(30));
			layer.setTopMargin(DP(20));
			layer.setBottomMargin(DP(20));
			addChild(layer);
			Label lab = Label.make(mWormWarActivity.getString(R.string.lanya_title), 22);
			lab.setPosition(s.width / 2, s.height - DP(60) + lab.getHeight() / 2);
			addChild(lab);

			layer.setThumbFadeOutTime(2.0f);
			NinePatchSprite normal1 = NinePatchSprite.make(Texture2D.makePNG(R.drawable.btn_normal), WYRect.make(DP(9), DP(7), DP(22), DP(28)));
			NinePatchSprite pressed1 = NinePatchSprite.make(Texture2D.makePNG(R.drawable.btn_pressed), WYRect.make(DP(9), DP(7), DP(22), DP(28)));
			normal1.setContentSize(DP(300), DP(44));
			pressed1.setContentSize(DP(300), DP(44));
			for(int i=0;i<list.size();i++){
				// The row index is passed as the click argument, and the manager uses it to
				// look up list.
				Button button = Button.make(normal1, pressed1, null, null, new TargetSelector(this, "onButtonClicked(int)", new Object[] { i }));
				// Rows sit at 240dp minus 60dp times the index: row 0 at 240dp, row 1 at 180dp,
				// row 4 at 0dp, with later rows further down, reached by scrolling.
				button.setPosition(s.width / 2, DP(60) * 4 - DP(60) * i);
				// Index, name and address are joined with no separator; a null name prints as
				// "null".
				Label label = Label.make(i + list.get(i).getName()+list.get(i).getAddress(), 20);
				label.setColor(WYColor3B.make(255, 255, 0));
				label.setPosition(s.width / 2, DP(60) * 4 - DP(60) * i);
				layer.addScrollableChild(button);
				layer.addScrollableChild(label);
			}
			
			// With no devices found, a fixed message takes the place of the rows.
			if(list.size()==0){
				Label label = Label.make("没有搜索到蓝牙设备,\n请确定对方打开了蓝牙\n并且设置成为了\n“让附近所有蓝牙设备均可检测”", 20);
				label.setColor(WYColor3B.make(255, 255, 0));
				label.setPosition(s.width / 2, s.height/2);
				layer.addScrollableChild(label);
			}
			NinePatchSprite normal2 = NinePatchSprite.make(Texture2D.makePNG(R.drawable.dialog_btn), WYRect.make(DP(9), DP(7), DP(22), DP(28)));
			Label ll=Label.make("重新搜索", 20);
			normal2.setContentSize(DP(300), DP(44));
			// -2 marks the rescan button; device rows pass indexes from 0 up, so the two cannot
			// clash.
			Button button = Button.make(normal2, normal2, null, null, new TargetSelector(this, "onButtonClicked(int)", new Object[] { -2 }));
			button.setPosition(s.width / 2, DP(60)-button.getHeight()/2);
			button.setClickScale(1.2f);
			addChild(button);
			ll.setPosition(s.width / 2, DP(60)-button.getHeight()/2);
			addChild(ll);
			
		}

		public void onButtonClicked(int s) {
			BluetoochManager.this.onButtonClicked(s);
		}
	}
	public Layer getLoadingLayer() {
		loadinglayer=new LoadingLayer();
		loadinglayer.autoRelease();
		return loadinglayer;
	}
	/**
	 * Any value other than -2 is taken as an index into list, and it must still be valid when the
	 * tap comes in, because list may have been cleared or refilled since the layer was built.
	 */
	public void onButtonClicked(int s){
		if(s==-2){
			mWormWarActivity.han.sendEmptyMessage(25);
		}else{
			mWormWarActivity.han.sendEmptyMessage(27);
			BluetoothDevice dd=mBluetoothAdapter.getRemoteDevice(list.get(s).getAddress());
			// Reads the bond state the device has now, not the one saved in the bean at scan time.
			if(dd.getBondState()==BluetoothDevice.BOND_BONDED){
				mChatService.connect(dd);
			}else {
				Method createBondMethod;
				try {
					// createBond is called by reflection and its result is only logged; every
					// exception is caught and printed, so a failed pairing ends here with nothing
					// further done.
					createBondMethod = dd.getClass().getMethod("createBond");
					Boolean returnValue = (Boolean) createBondMethod.invoke(dd);
					Log.e(TAG, "pei dui :"+returnValue);
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}
	private static String TAG="bt";
}
