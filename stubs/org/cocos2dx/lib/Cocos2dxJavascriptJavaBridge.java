// Stand-in for the cocos2d-x engine's JavaScript bridge, which is not rebuilt here: it logs the
// script that the game's JavaScript would evaluate.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
    }
}
