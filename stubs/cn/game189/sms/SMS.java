// Stand-in for the carrier's SMS billing SDK (cn.game189.sms, served by no registry). No SMS can be sent
// here, so every charge is refused: a fee point counts as paid only once a test's own call to pay() has
// marked it; no start, setting or build does.
package cn.game189.sms;

import android.app.Activity;

import java.util.HashSet;

public class SMS {
	/** The answer for a charge that was not made. */
	public static final int NOT_PAID = 1;
	private static final HashSet<String> paid = new HashSet<String>();

	/** True only for a fee point already paid; otherwise tells the listener it failed and returns false. */
	public static boolean checkFee(String feeName, Activity activity, SMSListener listener, String feeCode,
			String tip, String okTip) {
		if (paid.contains(feeName)) {
			return true;
		}
		listener.smsFail(feeName, NOT_PAID);
		return false;
	}

	/** For tests only: marks a fee point as paid. */
	public static void pay(String feeName) {
		paid.add(feeName);
	}
}
