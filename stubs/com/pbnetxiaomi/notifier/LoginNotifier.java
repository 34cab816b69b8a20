// Stand-in for the channel SDK's login callback.
package com.pbnetxiaomi.notifier;

import com.pbnetxiaomi.entity.UserInfo;

public interface LoginNotifier {
	void onSuccess(UserInfo userInfo);

	void onFailed(String errCode, String errMsg);

	void onCancel();
}
