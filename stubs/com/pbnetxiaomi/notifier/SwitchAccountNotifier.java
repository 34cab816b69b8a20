// Stand-in for the channel SDK's account switch callback.
package com.pbnetxiaomi.notifier;

import com.pbnetxiaomi.entity.UserInfo;

public interface SwitchAccountNotifier {
	void onSuccess(UserInfo userInfo);

	void onFailed(String errCode, String errMsg);

	void onCancel();
}
