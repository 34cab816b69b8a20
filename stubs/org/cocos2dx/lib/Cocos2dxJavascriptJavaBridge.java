// Stand-in for the Cocos2d-x JS bridge: runs no JS, logs each script verbatim.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
	public static void evalString(String script) {
		Log.i("Cocos2dxJavascriptJavaBridge", script);
	}
}
