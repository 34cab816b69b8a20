// Stand-in for the channel SDK's logout callback.
package com.pbnetxiaomi.notifier;

public interface LogoutNotifier {
	void onSuccess();

	void onFailed(String errCode, String errMsg);
}
