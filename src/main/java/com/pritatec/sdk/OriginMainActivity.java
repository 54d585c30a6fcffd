/*
 * A Cocos2d-x activity that always reports itself as the task root and ends the whole process when
 * the back key is released; other keys go to the parent class.
 */
package com.pritatec.sdk;

import android.view.KeyEvent;

import org.cocos2dx.lib.Cocos2dxActivity;

public class OriginMainActivity extends Cocos2dxActivity {
    @Override
    public boolean isTaskRoot() {
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                System.exit(0);
                return false;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }
}
