// Stand-in for the channel SDK's init callback.
package com.pbnetxiaomi.notifier;

public interface InitNotifier {
	void onSuccess();

	void onFailed(String errCode, String errMsg);
}
