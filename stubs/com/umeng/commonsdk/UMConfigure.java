// Stand-in for Umeng's setup: logs the call.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
	public static void init(Context context, int deviceType, String pushSecret) {
		// Only logs; Umeng's real init starts its SDK.
		Log.i("UMConfigure", "init " + deviceType + " " + pushSecret);
	}
}
