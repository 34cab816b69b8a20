// Stand-in for the channel SDK's entry point: logs each call; init succeeds, and the exit
// dialog is confirmed at once.
package com.pbnetxiaomi;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class Sdk {
	private static final Sdk instance = new Sdk();

	public static Sdk getInstance() {
		return instance;
	}

	private static void log(String message) {
		Log.i("Sdk", message);
	}

	public void init(Activity activity, String productCode, String productKey) {
		log("init " + productCode + " " + productKey);
		Platform.getInstance().initNotifier.onSuccess();
	}

	public void exit(Activity activity) {
		log("exit");
		Platform.getInstance().exitNotifier.onSuccess();
	}

	public void onCreate(Activity activity) { log("onCreate"); }
	public void onStart(Activity activity) { log("onStart"); }
	public void onResume(Activity activity) { log("onResume"); }
	public void onPause(Activity activity) { log("onPause"); }
	public void onStop(Activity activity) { log("onStop"); }
	public void onRestart(Activity activity) { log("onRestart"); }
	public void onDestroy(Activity activity) { log("onDestroy"); }

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		log("onActivityResult " + requestCode + " " + resultCode + " " + data);
	}

	public void onNewIntent(Intent intent) {
		log("onNewIntent " + intent);
	}
}
