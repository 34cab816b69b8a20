// Stand-in for the channel SDK's sign-in: signs in the account named by the setting (system
// property) pbnet.account with a fresh token; with none set, the login is cancelled.
package com.pbnetxiaomi;

import android.app.Activity;
import android.util.Log;

import com.pbnetxiaomi.entity.GameRoleInfo;
import com.pbnetxiaomi.entity.UserInfo;

import java.util.UUID;

public class User {
	private static final User instance = new User();

	private UserInfo signedIn;

	public static User getInstance() {
		return instance;
	}

	public void login(Activity activity) {
		String account = System.getProperty("pbnet.account");
		Platform platform = Platform.getInstance();
		if (account == null) {
			Log.i("User", "login cancelled");
			platform.loginNotifier.onCancel();
			return;
		}
		UserInfo user = new UserInfo(account, UUID.randomUUID().toString());
		Log.i("User", "login " + account + " token " + user.getToken());
		// An account already signed in means the player switches accounts.
		boolean switching = signedIn != null;
		signedIn = user;
		if (switching) {
			platform.switchAccountNotifier.onSuccess(user);
		} else {
			platform.loginNotifier.onSuccess(user);
		}
	}

	public void logout(Activity activity) {
		Log.i("User", "logout");
		signedIn = null;
		Platform.getInstance().logoutNotifier.onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreate) {
		Log.i("User", "setGameRoleInfo " + role + " create " + isCreate);
	}
}
