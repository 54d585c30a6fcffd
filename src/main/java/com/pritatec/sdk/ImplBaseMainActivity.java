package com.pritatec.sdk;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ImplBaseMainActivity extends OriginMainActivity {
    private FrameLayout adBannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The banner container lies over the game's view, at the bottom of the screen.
        adBannerView = new FrameLayout(this);
        addContentView(adBannerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
    }

    @Override
    protected void onDestroy() {
        destroyAdBanner();
        super.onDestroy();
    }

    public ViewGroup getAdBannerView() {
        return adBannerView;
    }

    public boolean isAdEnabled(String adName) {
        return !getAdCode(adName).isEmpty();
    }

    // The channel's position id for an ad, the string resource "position_" + adName; empty where
    // there is none. Looked up by name, as this package can't see the channel's R.
    private String getAdCode(String adName) {
        int id = getResources().getIdentifier("position_" + adName, "string", getPackageName());
        return id == 0 ? "" : getString(id);
    }

    public void createAdOnUiThread(final String adName, final AdCallback callback) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String code = getAdCode(adName);
                if ("ad_banner".equals(adName)) {
                    createAdBanner(code, callback);
                } else {
                    createAdInsert(code, callback);
                }
            }
        });
    }

    // The channel's hooks; without a channel no ad shows.
    protected void createAdBanner(String code, AdCallback callback) {
        callback.result(AdResult.ERROR);
    }

    protected void createAdInsert(String code, AdCallback callback) {
        callback.result(AdResult.ERROR);
    }

    protected void destroyAdBanner() {
    }
}
