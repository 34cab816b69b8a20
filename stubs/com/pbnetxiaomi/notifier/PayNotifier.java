// Stand-in for the channel SDK's payment callback.
package com.pbnetxiaomi.notifier;

public interface PayNotifier {
	void onSuccess(String cpOrderID, String orderID, String callbackInfo);

	void onFailed(String cpOrderID, String errCode, String errMsg);

	void onCancel(String cpOrderID);
}
