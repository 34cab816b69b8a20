// Stand-in for the channel SDK's exit callback.
package com.pbnetxiaomi.notifier;

public interface ExitNotifier {
	void onSuccess();

	void onFailed(String errCode, String errMsg);
}
