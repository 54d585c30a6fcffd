/*
 * Starts the app's launcher activity the way the launcher does, and checks that it is exactly the
 * Xiaomi ImplMainActivity showing a startup banner with a close button. AdTest and JsBridgeTest
 * reuse launch.
 */
package com.pritatec.sdk.xiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    // Starts the activity that the manifest's launch intent names, as the launcher does.
    static ActivityController<? extends ImplMainActivity> launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // forName throws if the class can't be found, and asSubclass throws ClassCastException if
        // the manifest's launcher is not an ImplMainActivity.
        Class<? extends ImplMainActivity> launcher = Class
                .forName(intent.getComponent().getClassName()).asSubclass(ImplMainActivity.class);
        // setup runs create, start, postCreate and resume and makes the activity visible, so the
        // startup banner is already in place.
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    @Test
    public void launcherShowsStartupBannerWithCloseButton() throws Exception {
        ImplMainActivity activity = launch().get();
        // The exact class, not a subclass of it.
        assertEquals(ImplMainActivity.class, activity.getClass());
        ViewGroup container = activity.getAdBannerView();
        assertEquals(1, container.getChildCount());
        assertSame(container.getChildAt(0),
                activity.findViewById(R.id.xiaomi_banner_close).getParent());
    }
}
