// Stand-in for the channel SDK's billing: logs the order and always answers unpaid.
package com.pbnetxiaomi;

import android.app.Activity;
import android.util.Log;

import com.pbnetxiaomi.entity.GameRoleInfo;
import com.pbnetxiaomi.entity.OrderInfo;

public class Payment {
	private static final Payment instance = new Payment();

	public static Payment getInstance() {
		return instance;
	}

	public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
		Log.i("Payment", "pay " + order + " " + role + " unpaid");
		Platform.getInstance().payNotifier.onFailed(order.getCpOrderID(), "-1", "unpaid");
	}
}
