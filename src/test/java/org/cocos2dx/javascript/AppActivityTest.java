/*
 * Runs AppActivity under Robolectric against the stubbed channel, Umeng and Cocos2d-x classes,
 * then checks what those stubs logged. The tests cover which notifiers are registered at start,
 * whether every lifecycle call reaches the channel SDK in order, and how the back button acts with
 * and without the channel's exit dialog. Each stub logs under its own tag, and log(tag) joins that
 * tag's messages so a whole sequence can be compared as one string. The exit-dialog setting is a
 * system property, so clearSettings removes it after each test to keep it from leaking into the
 * next.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	/** The lines that a stand-in logged under its tag, one a line. */
	static String log(String tag) {
		StringBuilder sb = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			sb.append(item.msg).append('\n');
		}
		return sb.toString();
	}

	@After
	public void clearSettings() {
		System.clearProperty("pbnet.exitDialog");
	}

	@Test
	public void startRegistersNotifiersAndInitsSdks() {
		Robolectric.buildActivity(AppActivity.class).setup();
		assertEquals("setIsLandScape true\nsetInitNotifier\nsetLoginNotifier\nsetLogoutNotifier\n"
				+ "setSwitchAccountNotifier\nsetPayNotifier\nsetExitNotifier\n", log("Platform"));
		// Only the start is fixed here, because setup() also drives start and resume, and their
		// lines follow.
		assertTrue(log("Sdk").startsWith("init YOUR_PRODUCT_CODE YOUR_PRODUCT_KEY\nonCreate\n"));
		assertEquals("init 1 null\n", log("UMConfigure"));
		assertEquals("setPageCollectionMode AUTO\n", log("MobclickAgent"));
	}

	@Test
	public void lifecycleReachesSdk() {
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		// restart() brings onRestart and then onStart, which is why the expected log has
		// onRestart, onStart and onResume after the first onStop.
		controller.pause().stop().restart().resume().newIntent(new Intent("next"));
		// Called directly with null data, which the channel SDK logs as "null".
		controller.get().onActivityResult(1, 2, null);
		// A second pause and stop come before destroy, so the log ends with onPause, onStop,
		// onDestroy.
		controller.pause().stop().destroy();
		assertEquals("init YOUR_PRODUCT_CODE YOUR_PRODUCT_KEY\nonCreate\nonStart\nonResume\nonPause\nonStop\n"
				+ "onRestart\nonStart\nonResume\nonNewIntent Intent { act=next }\nonActivityResult 1 2 null\n"
				+ "onPause\nonStop\nonDestroy\n", log("Sdk"));
	}

	@Test
	public void backPressedConfirmsChannelExitDialog() {
		System.setProperty("pbnet.exitDialog", "true");
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		// With the dialog on, the Sdk stub confirms exit at once, so the activity finishes and no
		// script goes to the game.
		SDKAdapter.backPressed();
		assertTrue(activity.isFinishing());
		assertEquals("", log("Cocos2dxJavascriptJavaBridge"));
	}

	@Test
	public void backPressedGoesToGameWithoutExitDialog() {
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		// Without the dialog, the game receives the back press as a script call and the activity
		// stays open.
		SDKAdapter.backPressed();
		assertFalse(activity.isFinishing());
		assertEquals("sdkApi.andoirdBackPressed();\n", log("Cocos2dxJavascriptJavaBridge"));
	}
}
