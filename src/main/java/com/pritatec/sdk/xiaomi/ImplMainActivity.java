/*
 * Serves banner and interstitial ads through AdWorkerFactory workers and reports progress to an
 * AdCallback as OPEN, COMPLETE, CLICK, CLOSE or ERROR. Each create call recycles the previous
 * worker of that kind first, so each field holds at most one worker. The banner worker draws into
 * getAdBannerView() using loadAndShow; when the ad appears, its first child view is saved and
 * given a close button. The interstitial worker draws over the window's decor view and calls show
 * from onAdLoaded. Exceptions during setup become a single ERROR result.
 */
package com.pritatec.sdk.xiaomi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.pritatec.sdk.AdCallback;
import com.pritatec.sdk.AdResult;
import com.pritatec.sdk.BaseMainActivity;
import com.pritatec.sdk.MiliLog;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

public class ImplMainActivity extends BaseMainActivity {

    private IAdWorker bannerWorker = null;
    /**
     * The ad view, taken as the container's first child when the ad appears, so
     * removeAdBannerViews can detach just that view.
     */
    private ViewGroup bannerView = null;
    private IAdWorker insertWorker = null;

    @Override
    protected void createAdBanner(String code, final AdCallback rcb) {
        // Only exceptions raised while creating the worker or calling loadAndShow land here; later
        // failures arrive through onAdFailed.
        try {
            doShowAdBanner(code, rcb);
        } catch (Exception ex) {
            MiliLog.e("createAdBanner", ex);
            rcb.result(AdResult.ERROR);
        }
    }

    @Override
    protected void destroyAdBanner() {
        // The parent's teardown runs first, then the worker is recycled, then the saved view is
        // detached.
        super.destroyAdBanner();
        removeAdBannerWorkers();
        removeAdBannerViews();
    }

    private void removeAdBannerWorkers() {
        try {
            if (bannerWorker != null) {
                // The worker is recycled, ready or not, before the reference is dropped; errors
                // are only logged.
                bannerWorker.recycle();
                bannerWorker = null;
            }
        } catch (Exception ex) {
            MiliLog.e("removeWorker", ex);
        }
    }

    private void removeAdBannerViews() {
        if (bannerView != null) {
            // Removes only the saved child and leaves any other views in the container.
            getAdBannerView().removeView(bannerView);
            bannerView = null;
        }
    }

    private void doShowAdBanner(String code, final AdCallback rcb)
            throws Exception {
        // Recycles any previous banner worker so it is not dropped while still live.
        removeAdBannerWorkers();
        final ViewGroup container = getAdBannerView();
        bannerWorker = AdWorkerFactory.getAdWorker(this, container,
                new MimoAdListener() {

                    @Override
                    public void onAdPresent() {
                        MiliLog.d("banner-onAdPresent");
                        // A banner reports OPEN and COMPLETE back to back, as soon as it is shown.
                        rcb.result(AdResult.OPEN);
                        rcb.result(AdResult.COMPLETE);

                        // The previous banner view is detached before the container's first child
                        // is saved as the new one.
                        removeAdBannerViews();
                        bannerView = (ViewGroup) container.getChildAt(0);
                        // findViewById searches the whole activity window, so a close button left
                        // by an earlier banner is reused; if none is found, the layout is inflated
                        // into bannerView.
                        Button close = findViewById(R.id.xiaomi_banner_close);
                        if (close == null) {
                            LayoutInflater.from(ImplMainActivity.this)
                                    .inflate(R.layout.xiaomi_banner_close,
                                            bannerView);
                            close = findViewById(R.id.xiaomi_banner_close);
                        }
                        close.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                try {
                                    MiliLog.d("banner-close");
                                    // Recycles the worker and reports CLOSE. bannerView stays
                                    // attached until the next present or destroyAdBanner.
                                    bannerWorker.recycle();
                                    bannerWorker = null;
                                    rcb.result(AdResult.CLOSE);
                                } catch (Exception ex) {
                                    MiliLog.e("banner close", ex);
                                }
                            }
                        });
                    }

                    @Override
                    public void onAdClick() {
                        MiliLog.i("banner-onAdClick");
                        rcb.result(AdResult.CLICK);
                    }

                    @Override
                    public void onAdDismissed() {
                        MiliLog.d("banner-onAdDismissed");
                        rcb.result(AdResult.CLOSE);
                    }

                    @Override
                    public void onAdFailed(String msg) {
                        MiliLog.e("banner-onAdFailed:" + msg);
                        rcb.result(AdResult.ERROR);
                    }

                    @Override
                    public void onAdLoaded(int i) {
                        // Only logs the event, because loadAndShow already displays the banner.
                        MiliLog.i("banner-onAdLoaded:" + i);
                    }

                    @Override
                    public void onStimulateSuccess() {
                        MiliLog.i("onStimulateSuccess");
                    }
                }, AdType.AD_BANNER);

        MiliLog.d("showAdBanner");
        bannerWorker.loadAndShow(code);
    }

    @Override
    protected void createAdInsert(String code, final AdCallback rcb) {
        try {
            doShowAdInsert(code, rcb);
        } catch (Exception ex) {
            MiliLog.e("create insert", ex);
            rcb.result(AdResult.ERROR);
        }
    }

    private void doShowAdInsert(String code, final AdCallback rcb)
            throws Exception {
        // Same recycle step as for the banner, keeping a single interstitial worker.
        if (insertWorker != null) {
            insertWorker.recycle();
            insertWorker = null;
        }

        // The decor view is used as the container, so the interstitial covers the whole window.
        ViewGroup container = (ViewGroup) getWindow().getDecorView();

        insertWorker = AdWorkerFactory.getAdWorker(this, container,
                new MimoAdListener() {

                    @Override
                    public void onAdPresent() {
                        MiliLog.d("insert-onAdPresent");
                        rcb.result(AdResult.OPEN);
                        rcb.result(AdResult.COMPLETE);
                    }

                    @Override
                    public void onAdClick() {
                        MiliLog.i("insert-onAdClick");
                        rcb.result(AdResult.CLICK);
                    }

                    @Override
                    public void onAdDismissed() {
                        MiliLog.d("insert-onAdDismissed");
                        rcb.result(AdResult.CLOSE);
                    }

                    @Override
                    public void onAdFailed(String msg) {
                        MiliLog.e("insert-onAdFailed:" + msg);
                        rcb.result(AdResult.ERROR);
                    }

                    @Override
                    public void onAdLoaded(int i) {
                        MiliLog.i("insert-onAdLoaded:" + i);
                        try {
                            // load only fetches the ad, and showing starts here once it has
                            // loaded. A failure here is logged but not reported to the callback.
                            insertWorker.show();
                        } catch (Exception ex) {
                            MiliLog.e("error-onAdLoaded:", ex);
                        }
                    }

                    @Override
                    public void onStimulateSuccess() {
                        MiliLog.i("onStimulateSuccess");
                    }
                }, AdType.AD_INTERSTITIAL);

        // Uses load rather than loadAndShow; display waits for onAdLoaded.
        insertWorker.load(code);
    }
}
