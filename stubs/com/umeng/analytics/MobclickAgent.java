// Stand-in for Umeng analytics: logs the call.
package com.umeng.analytics;

import android.util.Log;

public class MobclickAgent {
	public enum PageMode { AUTO }

	public static void setPageCollectionMode(PageMode mode) {
		// Only logs; Umeng's real call sets how page visits are collected.
		Log.i("MobclickAgent", "setPageCollectionMode " + mode);
	}
}
