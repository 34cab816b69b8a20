/*
 * Connects the Cocos2d-x JavaScript layer to a channel SDK. Script calls static methods here
 * (login, logout, pay, emitData, backPressed), which switch to the UI thread and call the SDK. The
 * SDK reports back through notifiers registered in init, which build JS source strings and run
 * them on the GL thread through Cocos2dxJavascriptJavaBridge. Every method reaches the activity by
 * casting AppActivity.getContext(), and the underscore-prefixed methods forward activity lifecycle
 * events to the SDK.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import com.pbnetxiaomi.Extend;
import com.pbnetxiaomi.Payment;
import com.pbnetxiaomi.Platform;
import com.pbnetxiaomi.Sdk;
import com.pbnetxiaomi.User;
import com.pbnetxiaomi.entity.GameRoleInfo;
import com.pbnetxiaomi.entity.OrderInfo;
import com.pbnetxiaomi.entity.UserInfo;
import com.pbnetxiaomi.notifier.ExitNotifier;
import com.pbnetxiaomi.notifier.InitNotifier;
import com.pbnetxiaomi.notifier.LoginNotifier;
import com.pbnetxiaomi.notifier.LogoutNotifier;
import com.pbnetxiaomi.notifier.PayNotifier;
import com.pbnetxiaomi.notifier.SwitchAccountNotifier;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKAdapter {
	/**
	 * Both values are passed to Sdk init. productcode is also spliced into every verifyToken call
	 * and set as the order's extras parameter.
	 */
	private static String productKey = "YOUR_PRODUCT_KEY"; //渠道应用秘钥
	private static String productcode = "YOUR_PRODUCT_CODE";
	
	/**
	 * Publishes the package as one hyphen-joined string, e.g. name "com.example.game", version
	 * "1.2.0" and code 12 give 'com.example.game-1.2.0-12', along with fixed sdkName and channel
	 * values. On NameNotFoundException the trace is printed and any field not yet read keeps its
	 * default, "" or 0.
	 */
	public static void initPackageInfo() {
		AppActivity activity = (AppActivity) (AppActivity.getContext());
		String pakName = "";
		String versionName = "";
		int versionCode = 0;			

		try {
			pakName = activity.getPackageName();
			versionName = activity.getPackageManager().getPackageInfo(pakName, 0).versionName;
			versionCode = activity.getPackageManager().getPackageInfo(pakName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}				

		StringBuilder sb = new StringBuilder();
		sb.append("sdkApi.packageInfo = '");
		sb.append(pakName);
		sb.append("-");
		sb.append(versionName);
		sb.append("-");
		sb.append(versionCode);
		sb.append("';");
		sb.append("sdkApi.sdkName = 'quick';");
		sb.append("sdkApi.channel='Android';");
		// Unlike the notifier callbacks, this evaluates on the calling thread without posting to
		// the GL thread.
		Cocos2dxJavascriptJavaBridge.evalString(sb.toString());
	}

	//转义后拼入JS单引号字符串
	private static String escapeJs(String value) {
		// A null input comes back as null, and StringBuilder.append then writes the text null into
		// the JS literal.
		if (value == null) {
			return null;
		}
		// Backslashes are doubled first so the backslashes added for quotes and line breaks are
		// not doubled again; e.g. it's becomes it\'s inside the single-quoted JS string.
		return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
	}

	/**
	 * 初始化方法
	 */
	public static void init() {
		final AppActivity activity = (AppActivity) (AppActivity.getContext());		

		// Set on the platform singleton before Sdk init at the end of this method, as is every
		// notifier in the chain below.
		Platform.getInstance().setIsLandScape(true);
		// Each setter returns the platform, so the notifiers chain. They are registered before Sdk
		// init so that callbacks raised during or after init have receivers.
		Platform.getInstance().setInitNotifier(new InitNotifier() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onFailed(String errCode, String errMsg) {
			}
		}).setLoginNotifier(new LoginNotifier() {
			//登录成功回调
			@Override
			public void onSuccess(final UserInfo userInfo) {
				// A null user produces no JS call, so script never hears of such a login.
				if (userInfo != null) {
					final String uid = userInfo.getUID();				//用户ID
					final String token = userInfo.getToken();			//用户token
					// The channel type is read here on the SDK callback thread and captured as a
					// string for the delayed task.
					final String channelId = String.valueOf(Extend.getInstance().getChannelType());
					//交给游戏向服务器校验登录
					final Timer timer = new Timer();
					// The token check runs 500 ms after the login callback, then hops to the GL
					// thread, because the JS bridge is only evaluated there. The timer is cancelled
					// once this task has run, so its thread ends.
					timer.schedule(new TimerTask(){//延时
						@Override
						public void run(){
							timer.cancel();
							activity.runOnGLThread(new Runnable(){
								public void run() {
									StringBuilder sb = new StringBuilder();
									// Builds
									// sdkApi.verifyToken({token:'…',userId:'…',channelId:'…',productcode:'…'});
									// the game's script then checks the token with its server.
									sb.append("sdkApi.verifyToken({");
									sb.append("token:'");
									sb.append(escapeJs(token));
									sb.append("',userId:'");
									sb.append(escapeJs(uid));
									sb.append("',channelId:'");
									sb.append(channelId);
									sb.append("',productcode:'");
									sb.append(productcode);
									sb.append("'});");
									Cocos2dxJavascriptJavaBridge.evalString(sb.toString());
								}
							});
						}
					},500);//定义时间
				}
			}

			@Override
			public void onFailed(String errCode, String errMsg) {

			}

			@Override
			public void onCancel() {

			}
		}).setLogoutNotifier(new LogoutNotifier() {
			//登出回调
			@Override
			public void onSuccess() {
				// Posted to the GL thread because script is only evaluated there.
				activity.runOnGLThread(new Runnable(){
					public void run() {
						Cocos2dxJavascriptJavaBridge.evalString("sdkApi.logoutCallBack();");
					}
				});
			}

			@Override
			public void onFailed(String errCode, String errMsg) {

			}
		}).setSwitchAccountNotifier(new SwitchAccountNotifier() {
			//切换账户回调
			@Override
			public void onSuccess(final UserInfo userInfo) {
				if (userInfo != null) {
					final String uid = userInfo.getUID();
					final String token = userInfo.getToken();					
					activity.runOnGLThread(new Runnable(){
						public void run() {
							StringBuilder sb = new StringBuilder();
							// Both statements go in one eval, so script runs its logout handling
							// before verifying the new account. This object carries no channelId
							// field, unlike the login path.
							sb.append("sdkApi.logoutCallBack();");
							sb.append("sdkApi.verifyToken({");
							sb.append("token:'");
							sb.append(escapeJs(token));
							sb.append("',userId:'");
							sb.append(escapeJs(uid));
							sb.append("',productcode:'");
							sb.append(productcode);
							sb.append("'});");
							Cocos2dxJavascriptJavaBridge.evalString(sb.toString());
						}
					});
				}
			}

			@Override
			public void onFailed(String errCode, String errMsg) {

			}

			@Override
			public void onCancel() {

			}
		}).setPayNotifier(new PayNotifier() {
			//支付回调
			@Override
			public void onSuccess(String cpOrderID, String orderID, String callbackInfo) {
			}

			@Override
			public void onFailed(String cpOrderID, String errCode, String errMsg) {
			}

			@Override
			public void onCancel(String cpOrderID) {
			}
		}).setExitNotifier(new ExitNotifier() {
			//退出回调
			@Override
			public void onSuccess() {
				// The SDK exit flow started from backPressed ends the app here.
				activity.finish();
			}

			@Override
			public void onFailed(String errCode, String errMsg) {

			}
		});
		// Runs after all notifiers are set; the analytics SDK is configured only after the channel
		// SDK init call.
		Sdk.getInstance().init(activity, productcode, productKey);//初始化
		UMConfigure.init(activity, 1, null);

		MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

	}

	//登录
	public static void login()
	{
		final AppActivity activity = (AppActivity) (AppActivity.getContext());
		// The SDK login UI must start on the UI thread; the result arrives later through the
		// LoginNotifier above, not as a return value.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				User.getInstance().login(activity);
			}
		});
	}

	//登出
	public static void logout()
	{
		final AppActivity activity = (AppActivity) (AppActivity.getContext());
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The outcome reaches script through the LogoutNotifier, which calls
				// sdkApi.logoutCallBack.
				User.getInstance().logout(activity);
			}
		});
	}

	/**
	 * pay
	 */
	public static void pay(final String jsonStr) {
		// jsonStr must hold every key read below as a JSON string. A missing key throws
		// JSONException, which is printed, and no payment starts.
		final AppActivity activity = (AppActivity) (AppActivity.getContext());
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject jsonobj = new JSONObject(jsonStr);
					GameRoleInfo gameRoleInfo = new GameRoleInfo();
					gameRoleInfo.setServerID((String) jsonobj.get("serverId"));            // 服务器ID
					gameRoleInfo.setServerName((String) jsonobj.get("serverName"));        // 服务器名
					gameRoleInfo.setGameRoleName((String) jsonobj.get("playerName"));      // 角色名
					gameRoleInfo.setGameRoleID((String) jsonobj.get("playerId"));          // 角色ID
					gameRoleInfo.setGameUserLevel((String) jsonobj.get("playerLevel"));    // 角色等级
					gameRoleInfo.setVipLevel((String) jsonobj.get("vipLevel"));            // 角色vip
					gameRoleInfo.setGameBalance((String) jsonobj.get("playerGem"));        // 角色游戏余额
					gameRoleInfo.setPartyName((String) jsonobj.get("guildName"));          // 帮派
					// Keeps the first ten characters, e.g. "1700000000123" becomes "1700000000"; a
					// shorter value throws StringIndexOutOfBoundsException, which is not caught
					// here.
					gameRoleInfo.setRoleCreateTime(((String) jsonobj.get("playerCtime")).substring(0,10));    // 角色创建时间
					OrderInfo order = new OrderInfo();
					order.setCpOrderID((String) jsonobj.get("ext"));                        // cp订单号
					order.setGoodsName((String) jsonobj.get("goodsName"));                  // 商品名称
					order.setCount(1);                                                      // 购买数量
					// The price arrives as text and is parsed, e.g. "6.00" becomes 6.0f. The count
					// is fixed at 1, and the goods name doubles as the description.
					order.setAmount(Float.parseFloat((String) jsonobj.get("price")));       // 支付金额
					order.setGoodsID((String) jsonobj.get("goodsId"));                      // 游戏商品ID
					order.setGoodsDesc((String) jsonobj.get("goodsName"));               // 游戏商品描述
					order.setExtrasParams(productcode);
					// The result would reach the PayNotifier, whose handlers do nothing, so script
					// gets no payment callback from this class.
					Payment.getInstance().pay(activity, order, gameRoleInfo);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	//backPressed
	public static void backPressed()
	{
		final AppActivity activity = (AppActivity) (AppActivity.getContext());
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// When the channel shows its own exit dialog, the SDK exit runs and a confirmed
				// exit finishes the activity through ExitNotifier. Otherwise the back key is
				// handed to script on the GL thread.
				if (Platform.getInstance().isShowExitDialog()) {
					//显示渠道退出框
					Sdk.getInstance().exit(activity);
				} else {
					//交给游戏处理返回键
					activity.runOnGLThread(new Runnable(){
						public void run() {
							Cocos2dxJavascriptJavaBridge.evalString("sdkApi.andoirdBackPressed();");
						}
					});
				}
				
			}
		});
		
	}

	/**
	 * 上报角色数据，只处理 type 为 3、4、7 的数据
	 */
	public static void emitData(final String jsonStr)
	{
		final AppActivity activity = (AppActivity) (AppActivity.getContext());
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject data = new JSONObject(jsonStr);
					// type must be a JSON integer for this cast; e.g. type 5 passes the cast but
					// is not in the list, so the method returns without reporting.
					Integer type = (Integer)data.get("type");
					List<Integer> reportedTypes = Arrays.asList(3,4,7);
					if(!reportedTypes.contains(type)){
						return;
					}
					GameRoleInfo gameRoleInfo = new GameRoleInfo();

					// Same role mapping and ten-character creation time as in pay, plus guild id
					// and power.
					gameRoleInfo.setServerID((String)data.get("serverId"));                 // 服务器ID
					gameRoleInfo.setServerName((String)data.get("serverName"));             // 服务器名
					gameRoleInfo.setGameRoleName((String)data.get("playerName"));           // 角色名
					gameRoleInfo.setGameRoleID((String)data.get("playerId"));               // 角色ID
					gameRoleInfo.setGameUserLevel((String)data.get("playerLevel"));         // 角色等级
					gameRoleInfo.setVipLevel((String)data.get("vipLevel"));                 // 角色vip
					gameRoleInfo.setGameBalance((String)data.get("playerGem"));             // 角色游戏余额
					gameRoleInfo.setPartyName((String)data.get("guildName"));               // 帮派
					gameRoleInfo.setRoleCreateTime(((String)data.get("playerCtime")).substring(0,10));            // 角色创建时间
					gameRoleInfo.setPartyId((String)data.get("guildId"));                        //公会id
					gameRoleInfo.setGameRolePower((String)data.get("power"));
					//type 为 3 时按创建角色上报
					User.getInstance().setGameRoleInfo(activity, gameRoleInfo, type==3);
				}catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public static void exit()
	{
	}
	
	public static void _onCreate(Bundle savedInstanceState) {
		// The saved-state bundle is not passed on; the SDK receives only the activity.
		Sdk.getInstance().onCreate((AppActivity) AppActivity.getContext());
	}

	public static void _onResume() {
		Sdk.getInstance().onResume((AppActivity) AppActivity.getContext());
	}

	public static void _onPause() {
		Sdk.getInstance().onPause((AppActivity) AppActivity.getContext());
	}

	public static void _onDestroy() {
		Sdk.getInstance().onDestroy((AppActivity) AppActivity.getContext());
	}

	public static void _onSaveInstanceState(Bundle outState) {
	}

	public static void _onRestoreInstanceState(Bundle savedInstanceState) {
	}

	public static void _onActivityResult(int requestCode, int resultCode, Intent data) {
		Sdk.getInstance().onActivityResult((AppActivity) AppActivity.getContext(), requestCode, resultCode, data);
	}
	
	public static void _onNewIntent(Intent intent) {
		// Unlike the other forwards, only the intent is passed, not the activity.
		Sdk.getInstance().onNewIntent(intent);
	}

	public static void _onRestart() {
		Sdk.getInstance().onRestart((AppActivity) AppActivity.getContext());
	}

	public static void _onStop() {
		Sdk.getInstance().onStop((AppActivity) AppActivity.getContext());
	}

	public static void _onStart() {
		Sdk.getInstance().onStart((AppActivity) AppActivity.getContext());
	}

	public static void  _onConfigurationChanged(Configuration newConfig) {
	}
}
