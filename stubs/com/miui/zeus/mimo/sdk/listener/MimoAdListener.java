// Stand-in for the Xiaomi ad SDK, an ad service that is not rebuilt here.
package com.miui.zeus.mimo.sdk.listener;

public interface MimoAdListener {
    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(String msg);

    void onAdLoaded(int count);

    void onStimulateSuccess();
}
