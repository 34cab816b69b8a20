/*
 * Connects the game's Android activity to the channel SDK. Every lifecycle, intent, result,
 * saved-state and configuration callback first runs the Cocos2d-x activity's own handling through
 * super. It then passes the same arguments to the matching static SDKAdapter method. The activity
 * keeps no state of its own, and onCreate is the only override with an extra step: it calls
 * SDKAdapter.init before the create callback.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity. It starts the channel SDK and forwards each lifecycle call to SDKAdapter.
 */
public class AppActivity extends Cocos2dxActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super comes first here and in every override below, so the engine activity has finished
		// its own step before SDKAdapter is told.
		super.onCreate(savedInstanceState);
		// init must run before _onCreate, because AppActivityTest expects the channel SDK's log to
		// begin with its init line and only then onCreate.
		SDKAdapter.init();
		SDKAdapter._onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		SDKAdapter._onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SDKAdapter._onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SDKAdapter._onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		SDKAdapter._onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		SDKAdapter._onRestart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SDKAdapter._onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		SDKAdapter._onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The codes and the Intent go on unchanged; a null data Intent reaches the SDK as null, as
		// AppActivityTest checks.
		SDKAdapter._onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		SDKAdapter._onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		SDKAdapter._onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		SDKAdapter._onConfigurationChanged(newConfig);
	}
}
