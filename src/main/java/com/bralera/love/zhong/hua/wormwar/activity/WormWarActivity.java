/*
 * Runs the game: onCreate loads saved progress, opens the GL view and shows the loading layer, and
 * from then on every screen change arrives as a message to han. Most messages build a fresh scene
 * around one layer and swap it in through show and replace. Level play goes through okNext, which
 * replaces the level's record and keeps the new ChildGameLayer in mChildGameLayer; later messages
 * (game over, pause, resume, wind purchase) act on that layer. The static levelList and isFist are
 * the saved state: load fills them at start, and save writes them on pause, at game end, on reset
 * and on exit.
 */
package com.bralera.love.zhong.hua.wormwar.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.game189.sms.SMS;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.opengl.WYGLSurfaceView;
import com.wiyun.engine.sound.AudioManager;
import com.cysarix.hua.wormwar.layer.AboutOur;
import com.cysarix.hua.wormwar.layer.BlutoochLayer;
import com.cysarix.hua.wormwar.layer.ChildGameLayer;
import com.cysarix.hua.wormwar.layer.GameOVerlayer;
import com.cysarix.hua.wormwar.layer.GamePauseLayer;
import com.cysarix.hua.wormwar.layer.HelpLayer;
import com.cysarix.hua.wormwar.layer.ListLayer;
import com.cysarix.hua.wormwar.layer.LodingLayer;
import com.cysarix.hua.wormwar.layer.TongJiLayer;
import com.cysarix.hua.wormwar.manager.BluetoochManager;
import com.cysarix.hua.wormwar.manager.BluetoothChatService;
import com.cysarix.hua.wormwar.mode.LevelStoreBean;
import com.cysarix.hua.wormwar.scence.GameScence;
import com.cysarix.hua.wormwar.scence.ListScence;
import com.cysarix.hua.wormwar.scence.OtherScence;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * 游戏入口: creates the scenes and layers, and handles the messages that they send to han.
 */
public class WormWarActivity extends NoActivity {
	/**
	 * Private app file that save rewrites and load reads; it holds the level list object followed
	 * by the isFist boolean.
	 */
	private static final String SAVE_FILE = "wormwar.dat";
	/**
	 * newLevels builds one record per level, 1 to 13, so a list index is the level number minus
	 * one.
	 */
	private static final int LEVEL_COUNT = 13;

	/**
	 * Static, so it outlives one activity; only load and message 8 replace the whole list.
	 */
	public static ArrayList<LevelStoreBean> levelList;
	/** Set once the help has been read; the splash then opens the level list instead. */
	public boolean isFist;
	public ChildGameLayer mChildGameLayer;
	private BluetoochManager mBluetoochManager;
	private GamePauseLayer mPauseLayer;

	/**
	 * Bound to the main looper, so messages sent from any thread, such as BluetoothChatService's
	 * workers, are handled on the UI thread.
	 */
	public Handler han = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Read once here; cases 2 to 5 add layers to, or remove them from, this running scene.
			Scene scene = Director.getInstance().getRunningScene();
			switch (msg.what) {
			case 1:
				// 第4关起需要计费
				if (msg.arg1 >= 3) {
					checkFeeA(msg.arg1);
				} else {
					okNext(msg.arg1);
				}
				break;
			// Both end a game: saving comes first so the result survives, then the figures overlay
			// the game scene. This needs mChildGameLayer from an earlier okNext.
			case 2:
			case 3:
				save();
				GameOVerlayer over = new GameOVerlayer(WormWarActivity.this);
				over.updateShuju(mChildGameLayer.levelbean);
				scene.addChild(over);
				break;
			case 4:
				mPauseLayer = new GamePauseLayer(WormWarActivity.this);
				mPauseLayer.setlevel(msg.arg1);
				scene.addChild(mPauseLayer);
				break;
			case 5:
				// Removes the layer that message 4 stored, so a 5 is only valid after a 4.
				scene.removeChild(mPauseLayer, true);
				mChildGameLayer.updateIsOk();
				break;
			case 6:
				// Here arg1 is one more than the list index: arg1 2 gives okNext(1), which is
				// level 2.
				okNext(msg.arg1 - 1);
				break;
			case 8:
				// Resets every level to a fresh record and saves it; with no break, control goes
				// on to the level-list case.
				levelList = newLevels();
				save();
				// fall through: 重新开始后回到关卡列表
			case 7:
			case 14:
				ListScence list = new ListScence(WormWarActivity.this);
				list.addChild(new ListLayer(WormWarActivity.this));
				replace(list);
				break;
			case 9:
				show(new TongJiLayer(WormWarActivity.this));
				break;
			case 10:
				save();
				finish();
				break;
			case 11:
				show(new HelpLayer(WormWarActivity.this));
				break;
			case 13:
				show(new AboutOur(WormWarActivity.this));
				break;
			case 15:
				// A wind is added only when checkFee returns true, but the game is released from
				// its hold either way.
				if (SMS.checkFee("WormWarFeng", WormWarActivity.this, WormWarActivity.this, "YOUR_SMS_FEE_CODE",
						"购买一个\"龙卷风\",点击确定将会发送一条短信,不含信息费.", "发送成功!已购买龙卷风!")) {
					mChildGameLayer.setFengnum(mChildGameLayer.getFengnum() + 1);
					mChildGameLayer.updateFeng();
				}
				mChildGameLayer.setIsok(false);
				break;
			case 16:
				AudioManager.stopBackgroundMusic();
				break;
			case 17:
				AudioManager.playBackgroundMusic(R.raw.war);
				break;
			case 24:
				show(mBluetoochManager.getLayer());
				break;
			case 25:
				mBluetoochManager.checkBlutooch();
				break;
			case 26:
			case 27:
				show(mBluetoochManager.getLoadingLayer());
				break;
			// Message 28: a connected state shows a toast with the device name from obj, and
			// STATE_NONE shows a failure toast; STATE_LISTEN and STATE_CONNECTING show nothing.
			case BluetoothChatService.MESSAGE_STATE_CHANGE:
				if (msg.arg1 == BluetoothChatService.STATE_CONNECTED) {
					Toast.makeText(WormWarActivity.this, "已连接到" + msg.obj, Toast.LENGTH_SHORT).show();
				} else if (msg.arg1 == BluetoothChatService.STATE_NONE) {
					Toast.makeText(WormWarActivity.this, "连接失败", Toast.LENGTH_SHORT).show();
				}
				break;
			case 30:
				show(new BlutoochLayer(WormWarActivity.this));
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before anything reads levelList; the first level list or okNext needs it
		// filled.
		load();
		setContentView(new WYGLSurfaceView(this));
		AudioManager.playBackgroundMusic(R.raw.war);
		mBluetoochManager = new BluetoochManager(this);
		// No scene is running yet, so replace starts the director with this one.
		show(new LodingLayer(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		save();
	}

	/** 进入第num+1关: a fresh record of the level that keeps its unlock. */
	@Override
	public void okNext(int num) {
		// Example: num 0 builds a new record for level 1 and stores it at index 0. The old
		// record's figures are dropped and only getPrevison is carried over.
		LevelStoreBean bean = new LevelStoreBean(num + 1);
		bean.setPrevison(levelList.get(num).getPrevison());
		levelList.set(num, bean);
		GameScence scene = new GameScence(this);
		mChildGameLayer = new ChildGameLayer(bean, this);
		scene.addChild(mChildGameLayer);
		replace(scene);
	}

	private void show(Layer layer) {
		OtherScence scene = new OtherScence(this);
		scene.addChild(layer);
		replace(scene);
	}

	private void replace(Scene scene) {
		// Only the first show, made from onCreate, finds no running scene.
		if (Director.getInstance().getRunningScene() == null) {
			Director.getInstance().runWithScene(scene);
		} else {
			Director.getInstance().replaceScene(scene);
		}
	}

	private static ArrayList<LevelStoreBean> newLevels() {
		ArrayList<LevelStoreBean> list = new ArrayList<LevelStoreBean>();
		for (int i = 1; i <= LEVEL_COUNT; i++) {
			list.add(new LevelStoreBean(i));
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	private void load() {
		try {
			// A missing file on first launch, or any read or cast failure, lands in the catch
			// below and starts fresh progress.
			ObjectInputStream in = new ObjectInputStream(openFileInput(SAVE_FILE));
			try {
				// Must be read in the same order that save writes.
				levelList = (ArrayList<LevelStoreBean>) in.readObject();
				isFist = in.readBoolean();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			levelList = newLevels();
			isFist = false;
		}
	}

	private void save() {
		try {
			// Each save overwrites the whole file.
			ObjectOutputStream out = new ObjectOutputStream(openFileOutput(SAVE_FILE, MODE_PRIVATE));
			try {
				out.writeObject(levelList);
				out.writeBoolean(isFist);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			Log.e("WormWar", "save failed", e);
		}
	}
}
