// Stand-in for the Xiaomi ad SDK, an ad service that is not rebuilt here.
package com.miui.zeus.mimo.sdk.ad;

public interface IAdWorker {
    boolean isReady();

    void load(String positionId);

    void loadAndShow(String positionId);

    void show();

    void recycle();
}
