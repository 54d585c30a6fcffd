/*
 * Robolectric tests of the JavaScript bridge: the game's calls into Java through
 * BaseMainActivity's static methods and the scripts Java sends back. The stub bridge logs each
 * script under its tag, and received reads them back from ShadowLog. The tests cover the udid sent
 * on login and its fallbacks, lifecycle events that start only after login_success, escaping in
 * JavaCallJS and the exit on the back key.
 */
package com.pritatec.sdk.xiaomi;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.pritatec.sdk.BaseMainActivity;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    // The scripts that the game's JavaScript received since the last call.
    private static List<String> received() {
        // Runs tasks posted to the main looper first, since the stub's runOnGLThread posts there;
        // without it those scripts would be missed.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            scripts.add(item.msg);
        }
        ShadowLog.clear();
        return scripts;
    }

    private static String login() {
        BaseMainActivity.JSCallJava("login");
        List<String> scripts = received();
        // A login must send exactly one script, the udid message.
        assertEquals(1, scripts.size());
        return scripts.get(0);
    }

    @Test
    public void loginSendsUdid() throws Exception {
        ImplMainActivity activity = AppStartTest.launch().get();
        ShadowTelephonyManager tm = shadowOf(
                (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
        // A device id of 123 gives aimei123; an empty one falls back to the SIM serial, giving
        // asnS9.
        tm.setDeviceId("123");
        assertEquals("cc.JavaCallJS(\"udid\",\"aimei123\")", login());
        tm.setDeviceId("");
        tm.setSimSerialNumber("S9");
        assertEquals("cc.JavaCallJS(\"udid\",\"asnS9\")", login());

        // The letter a followed by a UUID in its 36-character form, 32 hex digits and four
        // hyphens.
        String uuid = "cc\\.JavaCallJS\\(\"udid\",\"a[0-9a-f-]{36}\"\\)";
        // A null device id gives the UUID form even though the SIM serial S9 is still set.
        tm.setDeviceId(null);
        String none = login();
        assertTrue(none, none.matches(uuid));
        // The shadow's own flag stands for READ_PHONE_STATE.
        tm.setReadPhoneStatePermission(false);
        tm.setDeviceId("123");
        String denied = login();
        assertTrue(denied, denied.matches(uuid));
        // With the permission denied the same UUID comes back, so the id generated before is
        // reused.
        assertEquals(none, denied);
    }

    @Test
    public void lifecycleReachesGameOnlyAfterLoginSuccess() throws Exception {
        ActivityController<? extends ImplMainActivity> controller = AppStartTest.launch();
        controller.pause().resume();
        // Before login_success, pausing and resuming send nothing to the game.
        assertEquals(Collections.emptyList(), received());

        BaseMainActivity.JSCallJava("login_success");
        controller.pause();
        assertEquals(asList("cc.JavaCallJS(\"offline\",\"\")"), received());
        controller.resume();
        assertEquals(asList("cc.JavaCallJS(\"offline_profit\",\"\")"), received());
        controller.pause();
        // Drops this pause's offline so that the next check sees only what stop and destroy send.
        received();
        controller.stop().destroy();
        assertEquals(asList("cc.JavaCallJS(\"offline\",\"\")"), received());
    }

    @Test
    public void javaCallJsEscapesValuesAndNull() throws Exception {
        AppStartTest.launch();
        // The quote is escaped with a backslash, and the backslash, newline and carriage return
        // become backslash pairs; a null value is sent as the text null in quotes.
        BaseMainActivity.JavaCallJS("say\"hi", "a\\b\nc\r");
        BaseMainActivity.JavaCallJS("m", null);
        assertEquals(asList("cc.JavaCallJS(\"say\\\"hi\",\"a\\\\b\\nc\\r\")",
                "cc.JavaCallJS(\"m\",\"null\")"), received());
    }

    @Test
    public void onKeyBackExitsProcess() throws Exception {
        AppStartTest.launch();
        SecurityManager old = System.getSecurityManager();
        // Grants every permission, so the restore in finally still works, and turns System.exit
        // into a SecurityException carrying the status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            BaseMainActivity.OnKeyBack();
            fail("no exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Restored in finally so the exit trap does not outlive this test.
            System.setSecurityManager(old);
        }
    }
}
