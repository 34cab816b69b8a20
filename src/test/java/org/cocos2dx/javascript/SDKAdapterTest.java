/*
 * Drives SDKAdapter's static entry points with AppActivity launched. It checks the scripts sent to
 * the game through the JS bridge stub and the calls made on the channel stubs. The User stub signs
 * in whatever account the pbnet.account property names, with a random token, so tests set that
 * property and read the token back from the User log. The User stub is a singleton that remembers
 * who is signed in, so every test logs out afterwards so that the next one starts signed out.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.AppActivityTest.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SDKAdapterTest {
	private static final String BRIDGE = "Cocos2dxJavascriptJavaBridge";
	/**
	 * Role fields shared by the pay and emitData payloads; playerCtime is in milliseconds, and the
	 * expected reports show 1700000000123 cut to 1700000000 seconds.
	 */
	private static final String ROLE = "\"serverId\":\"s1\",\"serverName\":\"North\",\"playerName\":\"Ann\","
			+ "\"playerId\":\"p1\",\"playerLevel\":\"9\",\"vipLevel\":\"2\",\"playerGem\":\"30\","
			+ "\"guildName\":\"Wolves\",\"playerCtime\":\"1700000000123\",\"guildId\":\"w1\",\"power\":\"900\"";

	@Before
	public void launch() {
		// Launching the activity registers the notifiers on the Platform stub; without it, the
		// stubs' callbacks would call null notifiers.
		Robolectric.buildActivity(AppActivity.class).setup();
	}

	@After
	public void signOut() {
		// logout clears the User stub's signed-in account; without it, the next test's login would
		// take the switch-account path.
		SDKAdapter.logout();
		System.clearProperty("pbnet.account");
	}

	/** Waits up to three seconds for the game to receive a script. */
	private static String awaitScript() throws InterruptedException {
		// Polls every 100 ms, at most 30 times, because verification arrives later on a timer
		// thread; returns whatever is logged by then, which may be empty.
		for (int i = 0; i < 30 && log(BRIDGE).isEmpty(); i++) {
			Thread.sleep(100);
		}
		return log(BRIDGE);
	}

	/** The token that the channel stand-in gave the account it signed in last. */
	private static String token() {
		String log = log("User");
		// Cuts from just past the last "token " to before the trailing newline, so "login ann
		// token abc\n" gives "abc"; lastIndexOf picks the newest sign-in.
		return log.substring(log.lastIndexOf("token ") + 6, log.length() - 1);
	}

	@Test
	public void initPackageInfoSendsManifestPackageAndVersion() {
		SDKAdapter.initPackageInfo();
		assertEquals("sdkApi.packageInfo = 'org.cocos2dx.javascript-1.0-1';sdkApi.sdkName = 'quick';"
				+ "sdkApi.channel='Android';\n", log(BRIDGE));
	}

	@Test
	public void loginVerifiesEscapedTokenAfterDelay() throws InterruptedException {
		// The apostrophe checks that userId is escaped inside the single-quoted script.
		System.setProperty("pbnet.account", "o'neil");
		long start = System.nanoTime();
		SDKAdapter.login();
		assertEquals("sdkApi.verifyToken({token:'" + token() + "',userId:'o\\'neil',channelId:'1',"
				+ "productcode:'YOUR_PRODUCT_CODE'});\n", awaitScript());
		// Verification must come at least 450 ms after login.
		assertTrue(System.nanoTime() - start >= 450_000_000L);
		// java.util.Timer names its threads Timer-N; each must end within a second, so a timer
		// made for the delay must not outlive it.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().startsWith("Timer-")) {
				thread.join(1000);
				assertFalse(thread.getName() + " outlives its delay", thread.isAlive());
			}
		}
	}

	@Test
	public void loginWithoutAccountVerifiesNothing() throws InterruptedException {
		SDKAdapter.login();
		// With no account, the User stub cancels; 800 ms is past the delay measured above, and
		// still nothing has been sent.
		Thread.sleep(800);
		assertEquals("", log(BRIDGE));
	}

	@Test
	public void logoutTellsGame() {
		SDKAdapter.logout();
		assertEquals("sdkApi.logoutCallBack();\n", log(BRIDGE));
	}

	@Test
	public void loginWhileSignedInSwitchesAccount() throws InterruptedException {
		System.setProperty("pbnet.account", "ann");
		SDKAdapter.login();
		awaitScript();
		ShadowLog.clear();
		System.setProperty("pbnet.account", "bob");
		SDKAdapter.login();
		// On a switch, logoutCallBack and verifyToken arrive as one script, without channelId and
		// without delay, since the log is read at once rather than awaited.
		assertEquals("sdkApi.logoutCallBack();sdkApi.verifyToken({token:'" + token() + "',userId:'bob',"
				+ "productcode:'YOUR_PRODUCT_CODE'});\n", log(BRIDGE));
	}

	@Test
	public void payHandsOrderAndRoleToPaymentUnlessKeyMissing() {
		// The second order lacks ext, and Payment logs only one line, so an order without ext
		// never reaches Payment.
		SDKAdapter.pay("{" + ROLE + ",\"ext\":\"cp42\",\"goodsName\":\"Gems\",\"price\":\"6.00\",\"goodsId\":\"g6\"}");
		SDKAdapter.pay("{" + ROLE + ",\"goodsName\":\"Gems\",\"price\":\"6.00\",\"goodsId\":\"g6\"}");
		// count is 1, price "6.00" becomes 6.0, goodsDesc repeats goodsName and extrasParams is
		// the product code; guildId and power are left out of the payment role.
		assertEquals("pay OrderInfo{cpOrderID=cp42, goodsName=Gems, count=1, amount=6.0, goodsID=g6, "
				+ "goodsDesc=Gems, extrasParams=YOUR_PRODUCT_CODE} GameRoleInfo{serverID=s1, serverName=North, "
				+ "gameRoleName=Ann, gameRoleID=p1, gameUserLevel=9, vipLevel=2, gameBalance=30, "
				+ "partyName=Wolves, roleCreateTime=1700000000} unpaid\n", log("Payment"));
	}

	@Test
	public void emitDataReportsCreationAndUpdateOnly() {
		// Type 3 reports with create true and type 4 with create false, while type 5 reports
		// nothing; these reports add partyId and gameRolePower.
		SDKAdapter.emitData("{\"type\":3," + ROLE + "}");
		SDKAdapter.emitData("{\"type\":4," + ROLE + "}");
		SDKAdapter.emitData("{\"type\":5," + ROLE + "}");
		String role = "GameRoleInfo{serverID=s1, serverName=North, gameRoleName=Ann, gameRoleID=p1, "
				+ "gameUserLevel=9, vipLevel=2, gameBalance=30, partyName=Wolves, roleCreateTime=1700000000, "
				+ "partyId=w1, gameRolePower=900}";
		assertEquals("setGameRoleInfo " + role + " create true\nsetGameRoleInfo " + role + " create false\n",
				log("User"));
	}
}
