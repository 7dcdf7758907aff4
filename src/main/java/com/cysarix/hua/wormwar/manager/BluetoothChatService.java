/*
 * Sets up one RFCOMM link, either by listening for a peer (start) or by dialling a chosen device
 * (connect). Each blocking call runs on its own new thread. mState is the only shared state,
 * guarded by the object's lock, and each change is reported to the handler through setState.
 * connected is the single point where a socket is kept, whichever side produced it.
 */
package com.cysarix.hua.wormwar.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;

/**
 * 蓝牙连接: listens for an RFCOMM connection and connects to a chosen device; every change of state
 * reaches the handler as message 28, arg1 the state and obj the device's name where there is one.
 */
public class BluetoothChatService {
	public static final int STATE_NONE = 0;
	public static final int STATE_LISTEN = 1;
	public static final int STATE_CONNECTING = 2;
	public static final int STATE_CONNECTED = 3;
	public static final int MESSAGE_STATE_CHANGE = 28;
	private static final String TAG = "bt";

	private final Handler mHandler;
	/**
	 * Guarded by this object's lock: getState, setState and connected are all synchronized.
	 */
	private int mState = STATE_NONE;
	private BluetoothSocket mSocket;

	public BluetoothChatService(Context context, Handler handler) {
		mHandler = handler;
	}

	public synchronized int getState() {
		return mState;
	}

	/**
	 * arg2 is always -1, and obj is the device name or null.
	 */
	private synchronized void setState(int state, String name) {
		mState = state;
		mHandler.obtainMessage(MESSAGE_STATE_CHANGE, state, -1, name).sendToTarget();
	}

	/** 等待对方连接 */
	public synchronized void start() {
		// Only one accept is made on this server socket; after a connection or a failure, nothing
		// listens again.
		final BluetoothServerSocket server;
		try {
			server = BluetoothAdapter.getDefaultAdapter().listenUsingRfcommWithServiceRecord("WormWar",
					BluetoochManager.MY_UUID);
		} catch (IOException e) {
			Log.e(TAG, "listen failed", e);
			return;
		}
		// Set only once the server socket is open, so a listen failure leaves the state as it was.
		setState(STATE_LISTEN, null);
		new Thread() {
			@Override
			public void run() {
				try {
					// Blocks the worker thread, not the caller. A failure is only logged, so the
					// state stays STATE_LISTEN.
					BluetoothSocket socket = server.accept();
					connected(socket, socket.getRemoteDevice().getName());
				} catch (IOException e) {
					Log.e(TAG, "accept failed", e);
				}
			}
		}.start();
	}

	/** 连接对方设备 */
	public synchronized void connect(final BluetoothDevice device) {
		// Reported before the thread starts, with the device name in obj.
		setState(STATE_CONNECTING, device.getName());
		new Thread() {
			@Override
			public void run() {
				// A scan still running would slow the connect, so it is stopped first.
				BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
				try {
					BluetoothSocket socket = device.createRfcommSocketToServiceRecord(BluetoochManager.MY_UUID);
					socket.connect();
					connected(socket, device.getName());
				} catch (IOException e) {
					Log.e(TAG, "connect failed", e);
					// Back to STATE_NONE with the name, which the activity shows as a failure
					// toast.
					setState(STATE_NONE, device.getName());
				}
			}
		}.start();
	}

	/** The first connection, from either side, wins; a later one is closed. */
	private synchronized void connected(BluetoothSocket socket, String name) throws IOException {
		// The lock makes this check and the set below one step, so when accept and connect finish
		// together only one socket is kept.
		if (mState == STATE_CONNECTED) {
			// If close throws, the IOException reaches the calling thread's catch and is only
			// logged there.
			socket.close();
			return;
		}
		mSocket = socket;
		setState(STATE_CONNECTED, name);
	}
}
