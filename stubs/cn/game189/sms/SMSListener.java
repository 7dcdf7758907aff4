// Stand-in for the carrier's SMS billing SDK (cn.game189.sms, served by no registry): what a charge
// reports back.
package cn.game189.sms;

public interface SMSListener {
	void smsOK(String feeName);

	void smsCancel(String feeName, int errorCode);

	void smsFail(String feeName, int errorCode);
}
