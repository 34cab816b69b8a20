// Stand-in for the channel SDK's settings: keeps the game's notifiers for the other stand-ins.
// The setting (system property) pbnet.exitDialog says whether the channel shows its exit dialog.
package com.pbnetxiaomi;

import android.util.Log;

import com.pbnetxiaomi.notifier.ExitNotifier;
import com.pbnetxiaomi.notifier.InitNotifier;
import com.pbnetxiaomi.notifier.LoginNotifier;
import com.pbnetxiaomi.notifier.LogoutNotifier;
import com.pbnetxiaomi.notifier.PayNotifier;
import com.pbnetxiaomi.notifier.SwitchAccountNotifier;

public class Platform {
	private static final Platform instance = new Platform();

	InitNotifier initNotifier;
	LoginNotifier loginNotifier;
	LogoutNotifier logoutNotifier;
	SwitchAccountNotifier switchAccountNotifier;
	PayNotifier payNotifier;
	ExitNotifier exitNotifier;

	public static Platform getInstance() {
		return instance;
	}

	private Platform log(String message) {
		Log.i("Platform", message);
		return this;
	}

	public void setIsLandScape(boolean landScape) {
		log("setIsLandScape " + landScape);
	}

	public Platform setInitNotifier(InitNotifier notifier) {
		initNotifier = notifier;
		return log("setInitNotifier");
	}

	public Platform setLoginNotifier(LoginNotifier notifier) {
		loginNotifier = notifier;
		return log("setLoginNotifier");
	}

	public Platform setLogoutNotifier(LogoutNotifier notifier) {
		logoutNotifier = notifier;
		return log("setLogoutNotifier");
	}

	public Platform setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
		switchAccountNotifier = notifier;
		return log("setSwitchAccountNotifier");
	}

	public Platform setPayNotifier(PayNotifier notifier) {
		payNotifier = notifier;
		return log("setPayNotifier");
	}

	public Platform setExitNotifier(ExitNotifier notifier) {
		exitNotifier = notifier;
		return log("setExitNotifier");
	}

	public boolean isShowExitDialog() {
		return Boolean.getBoolean("pbnet.exitDialog");
	}
}
