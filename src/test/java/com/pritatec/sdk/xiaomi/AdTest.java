/*
 * Robolectric tests of the Xiaomi channel's ads: banner replacement, close and teardown;
 * interstitial show and dismissal; the error for an ad without a position id; and the static
 * enabled check. Each test starts the app through AppStartTest.launch. Callbacks are recorded in a
 * Results list so the exact order of events can be compared. The ads come from the stub ad SDK,
 * whose views are plain coloured frames.
 */
package com.pritatec.sdk.xiaomi;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.pritatec.sdk.AdCallback;
import com.pritatec.sdk.AdResult;
import com.pritatec.sdk.BaseMainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdTest {

    /**
     * Collects every callback in arrival order, so a whole event sequence is checked with one
     * equals against a list.
     */
    static class Results extends ArrayList<AdResult> implements AdCallback {
        @Override
        public void result(AdResult result) {
            add(result);
        }
    }

    @Test
    public void bannerIsReplacedClosedAndDroppedOnDestroy() throws Exception {
        ActivityController<? extends ImplMainActivity> controller = AppStartTest.launch();
        ImplMainActivity activity = controller.get();
        ViewGroup container = activity.getAdBannerView();
        // The startup banner that launch already put in the container.
        View first = container.getChildAt(0);

        Results results = new Results();
        // The test runs on the main thread, so runOnUiThread runs the task at once and results can
        // be checked without idling the looper.
        activity.createAdOnUiThread("ad_banner", results);
        assertEquals(asList(AdResult.OPEN, AdResult.COMPLETE), results);
        assertEquals(1, container.getChildCount());
        View second = container.getChildAt(0);
        // Still one child but a new view: the new banner replaces the startup one instead of
        // stacking on it.
        assertNotSame(first, second);
        View close = activity.findViewById(R.id.xiaomi_banner_close);
        assertSame(second, close.getParent());

        // bannerWorker is private, so reflection reads it to check that the close button recycles
        // the worker, which the stub shows as isReady turning false.
        Field field = ImplMainActivity.class.getDeclaredField("bannerWorker");
        field.setAccessible(true);
        IAdWorker worker = (IAdWorker) field.get(activity);
        assertTrue(worker.isReady());
        close.performClick();
        assertFalse(worker.isReady());
        assertEquals(AdResult.CLOSE, results.get(2));
        // Closing leaves the banner view in place; only destroy, below, empties the container.
        assertSame(second, container.getChildAt(0));

        controller.pause().stop().destroy();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void createAdShowsBannerOrInterstitialOrReportsError() throws Exception {
        ImplMainActivity activity = AppStartTest.launch().get();
        ViewGroup container = activity.getAdBannerView();
        View startup = container.getChildAt(0);
        // The static entry with the banner name replaces the startup banner too.
        BaseMainActivity.CreateAD("ad_banner", "banner");
        assertNotSame(startup, container.getChildAt(0));

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Interstitials go into the window's decor view, so its child count shows one being added
        // and then removed.
        int shown = decor.getChildCount();
        Results results = new Results();
        activity.createAdOnUiThread("ad_exit", results);
        assertEquals(asList(AdResult.OPEN, AdResult.COMPLETE), results);
        assertEquals(shown + 1, decor.getChildCount());
        decor.getChildAt(shown).performClick();
        assertEquals(asList(AdResult.OPEN, AdResult.COMPLETE, AdResult.CLICK, AdResult.CLOSE),
                results);
        assertEquals(shown, decor.getChildCount());

        Results failed = new Results();
        // ad_none has no position id (see the last test), so only ERROR comes back and no view is
        // added.
        activity.createAdOnUiThread("ad_none", failed);
        assertEquals(asList(AdResult.ERROR), failed);
        assertEquals(shown, decor.getChildCount());
    }

    @Test
    public void isEnabledAdFollowsPositionIds() throws Exception {
        // Called for its side effect; the returned controller is not used.
        AppStartTest.launch();
        assertTrue(BaseMainActivity.IsEnabledAD("ad_exit"));
        assertFalse(BaseMainActivity.IsEnabledAD("ad_none"));
    }
}
