/*
 * Connects the Cocos2d-x JavaScript layer with Android. JS calls the static JSCallJava, which runs
 * on the UI thread: it answers "login" by sending the device id back and records "login_success".
 * JavaCallJS runs a cc.JavaCallJS(...) expression on the GL thread. Every static entry point goes
 * through the static instance set in onCreate, so they depend on onCreate having run. Once logged
 * in, resume sends "offline_profit", and pause and destroy send "offline".
 */
package com.pritatec.sdk;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;

import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class BaseMainActivity extends ImplBaseMainActivity {
    /**
     * Set only when JS sends "login_success", and never cleared here; the lifecycle notifications
     * are sent only while it is true.
     */
    public boolean hasLogin = false;
    /**
     * The most recently created activity; the static bridge methods dereference it directly.
     */
    private static BaseMainActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // Requests the "ad_banner" ad as soon as the activity starts; the callback ignores every
        // result.
        createAdOnUiThread("ad_banner", new AdCallback() {
            @Override
            public void result(AdResult result) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (instance.hasLogin) {
            JavaCallJS("offline_profit", "");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (instance.hasLogin) {
            JavaCallJS("offline", "");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance.hasLogin) {
            JavaCallJS("offline", "");
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public String UDID() {
        String imei, sn;
        StringBuilder builder = new StringBuilder();
        builder.append("a");
        try {
            TelephonyManager tm = (TelephonyManager) getContext()
                    .getSystemService(TELEPHONY_SERVICE);
            imei = tm.getDeviceId();
            if (!imei.isEmpty()) {
                builder.append("imei").append(imei);
                return builder.toString();
            }
            sn = tm.getSimSerialNumber();
            if (!sn.isEmpty()) {
                builder.append("sn").append(sn);
                return builder.toString();
            }
        } catch (Exception e) {
            // Any exception, such as a null id or denied permission, yields "a" plus a random
            // UUID, made once and kept in the preferences so the id stays the same.
            e.printStackTrace();
            SharedPreferences prefs = getSharedPreferences("udid", MODE_PRIVATE);
            String uuid = prefs.getString("uuid", null);
            if (uuid == null) {
                uuid = UUID.randomUUID().toString();
                prefs.edit().putString("uuid", uuid).commit();
            }
            builder.append(uuid);
        }
        return builder.toString();
    }

    /**
     * Called from JS. The work is posted to the UI thread, and messages other than the two matched
     * ones are only logged.
     */
    public static void JSCallJava(final String msg) {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("JSCallJava", "recive JS message :" + msg);
                if (msg.equals("login")) {
                    JavaCallJS("udid", instance.UDID());
                } else if (msg.equals("login_success")) {
                    instance.hasLogin = true;
                }
            }
        });
    }

    public static void JavaCallJS(final String method, final String arg) {
        instance.runOnGLThread(new Runnable() {

            @Override
            public void run() {
                // For example, method "udid" with arg x"y becomes cc.JavaCallJS("udid","x\"y").
                String ret = String.format("cc.JavaCallJS(\"%s\",\"%s\")",
                        escapeJs(method), escapeJs(arg));
                MiliLog.d(ret);
                Cocos2dxJavascriptJavaBridge.evalString(ret);
            }
        });
    }

    // Escapes a value so it stays inside a double-quoted JS string literal.
    private static String escapeJs(String value) {
        // A null passes through, and String.format then writes the text null inside the quotes.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added by the later replacements are not
        // doubled again.
        return value.replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    /**
     * The uuid is used as the ad name, and every result is discarded.
     */
    public static void CreateAD(String uuid, String type) {
        instance.createAdOnUiThread(uuid, new AdCallback() {
            @Override
            public void result(AdResult result) {

            }
        });
    }

    public static boolean IsEnabledAD(String adName) {
        return instance.isAdEnabled(adName);
    }

    /**
     * Sends a synthetic back-key release on the UI thread, so onKeyUp in the class hierarchy
     * handles it as a real key press.
     */
    public static void OnKeyBack() {
        instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                instance.onKeyUp(KeyEvent.KEYCODE_BACK,
                        new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
        });
    }
}
