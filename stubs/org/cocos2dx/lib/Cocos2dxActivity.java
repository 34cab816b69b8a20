// Stand-in for the Cocos2d-x engine's activity: no GL view and no GL thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
	private static Cocos2dxActivity sContext;

	public static Context getContext() {
		return sContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Unlike this stub, the engine's onCreate loads native libraries.
		super.onCreate(savedInstanceState);
		sContext = this;
	}

	// What the engine would queue for its GL thread runs at once.
	public void runOnGLThread(Runnable runnable) {
		runnable.run();
	}
}
