/*
 * Drives the Bluetooth screen the way a player would, under Robolectric's Bluetooth shadows. Each
 * test opens the screen from the level list, and findAndFinish stands in for a real scan by
 * broadcasting found devices and the end of discovery. Connections run on BluetoothChatService's
 * threads, so awaitToast polls for the activity's connection toast rather than checking once.
 * isLoading and top read the running scene's first child to tell which screen shows.
 */
package com.bralera.love.zhong.hua.wormwar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.cysarix.hua.wormwar.layer.BlutoochLayer;
import com.cysarix.hua.wormwar.manager.BluetoochManager;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;

import org.junit.Test;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The Bluetooth screen reached from the level list's 成就 button: scan, device list, connect, pair. */
public class BluetoothTest extends PlayerTestBase {
	/**
	 * Device addresses; each list row's text is its index, the device name and this address.
	 */
	private static final String PHONE = "AA:BB:CC:DD:EE:01", PAD = "AA:BB:CC:DD:EE:02";

	@Test
	public void scanListsFoundDevicesRescansAndConnectsToBondedOne() throws Exception {
		openBluetoothScreen();
		BluetoothDevice phone = device(PHONE, "Phone", BluetoothDevice.BOND_BONDED);
		BluetoothDevice pad = device(PAD, "Pad", BluetoothDevice.BOND_NONE);
		// The only button on the screen is the scan button.
		tap(first(Button.class));
		assertTrue("scan shows the loading layer", isLoading());
		assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());

		// Row 0 is Phone, row 1 is Pad, row 2 is the rescan button.
		List<Button> rows = findAndFinish(phone, pad);
		Button rescan = rows.get(2);
		tap(rescan);
		assertTrue("rescan shows the loading layer again", isLoading());
		rows = findAndFinish(phone, pad);

		tap(rows.get(0));
		assertTrue("a tapped device shows the loading layer", isLoading());
		// The connect finishes on a worker thread; the toast comes from the activity's message 28
		// handler.
		awaitToast("已连接到Phone");
	}

	@Test
	public void tappingUnbondedDeviceAsksToPairThenConnectsOnceBonded() {
		openBluetoothScreen();
		BluetoothDevice phone = device(PHONE, "Phone", BluetoothDevice.BOND_BONDED);
		BluetoothDevice pad = device(PAD, "Pad", BluetoothDevice.BOND_NONE);
		// The shadow's createBond then succeeds, moving Pad to BOND_BONDED.
		shadowOf(pad).setCreatedBond(true);
		tap(first(Button.class));
		List<Button> rows = findAndFinish(phone, pad);

		tap(rows.get(1));
		assertTrue(isLoading());
		assertEquals("createBond was called", BluetoothDevice.BOND_BONDED, pad.getBondState());
		// Half a second with no toast shows that tapping an unbonded device only pairs it.
		idle(0.5);
		assertNull("no connection attempt", ShadowToast.getTextOfLatestToast());

		// The end of discovery brings the device list back, with Pad's row now bonded.
		activity.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
		idle(0.1);
		tap(all(Button.class).get(1));
		awaitToast("已连接到Pad");
	}

	@Test
	public void withoutAdapterToastsAndDoesNotScan() {
		openBluetoothScreen();
		// Switched off only after the screen is open, so only the scan tap sees it.
		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		tap(first(Button.class));
		assertEquals(text(R.string.blutooth_nodevice), ShadowToast.getTextOfLatestToast());
		idle(0.5);
		assertTrue("still on the Bluetooth screen", top() instanceof BlutoochLayer);
	}

	/** Splash, then the level list, then its 成就 menu button (after the 13 level buttons). */
	private void openBluetoothScreen() {
		launchPastSplash();
		// Message 14 shares its case with 7 and opens the level list.
		activity.han.sendEmptyMessage(14);
		idle(0.1);
		List<Button> buttons = all(Button.class);
		// 13 level buttons and 5 menu buttons; index 15 is the third menu button.
		assertEquals(13 + 5, buttons.size());
		tap(buttons.get(13 + 2));
		assertTrue(top() instanceof BlutoochLayer);
		assertEquals(1, all(Button.class).size());
	}

	private static BluetoothDevice device(String address, String name, int bondState) {
		BluetoothDevice d = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
		shadowOf(d).setName(name);
		shadowOf(d).setBondState(bondState);
		return d;
	}

	/** Reports both devices found and the scan finished; returns the list's two rows and rescan. */
	private List<Button> findAndFinish(BluetoothDevice a, BluetoothDevice b) {
		for (BluetoothDevice d : new BluetoothDevice[] { a, b }) {
			// One ACTION_FOUND per device in the order given, which sets the row order.
			activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, d));
		}
		activity.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
		idle(0.1);
		assertTrue(texts().containsAll(List.of("0Phone" + PHONE, "1Pad" + PAD, "重新搜索")));
		List<Button> buttons = all(Button.class);
		assertEquals(3, buttons.size());
		return buttons;
	}

	private void awaitToast(String expected) {
		// Up to 100 rounds of a 20 ms real sleep plus 0.02 s of idling, about 2 s in all: the
		// sleep lets the real worker thread run, and idling runs the main looper where the toast
		// is made.
		for (int i = 0; i < 100 && !expected.equals(ShadowToast.getTextOfLatestToast()); i++) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			idle(0.02);
		}
		assertEquals(expected, ShadowToast.getTextOfLatestToast());
	}

	private static Node top() {
		return scene().getChildren().get(0);
	}

	private static boolean isLoading() {
		// Compared by binary name, since LoadingLayer is nested inside BluetoochManager.
		return top().getClass().getName().equals(BluetoochManager.class.getName() + "$LoadingLayer");
	}
}
