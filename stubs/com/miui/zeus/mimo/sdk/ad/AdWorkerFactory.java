// Stand-in for the Xiaomi ad SDK, an ad service that is not rebuilt here: its ads are plain
// coloured views, and any non-empty position id loads one.
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.xiaomi.ad.common.pojo.AdType;

public class AdWorkerFactory {
    public static IAdWorker getAdWorker(Context context, ViewGroup container,
            MimoAdListener listener, AdType type) {
        return new Worker(context, container, listener, type);
    }

    private static class Worker implements IAdWorker {
        private final Context context;
        private final ViewGroup container;
        private final MimoAdListener listener;
        private final AdType type;
        private boolean ready;

        Worker(Context context, ViewGroup container, MimoAdListener listener, AdType type) {
            this.context = context;
            this.container = container;
            this.listener = listener;
            this.type = type;
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public void load(String positionId) {
            if (positionId.isEmpty()) {
                listener.onAdFailed("no position id");
                return;
            }
            ready = true;
            listener.onAdLoaded(1);
        }

        @Override
        public void loadAndShow(String positionId) {
            load(positionId);
            if (ready) {
                show();
            }
        }

        @Override
        public void show() {
            final boolean banner = type == AdType.AD_BANNER;
            final FrameLayout ad = new FrameLayout(context);
            ad.setBackgroundColor(banner ? Color.rgb(0x2E, 0x7D, 0x32) : Color.rgb(0x6A, 0x1B, 0x9A));
            ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClick();
                    if (!banner) {
                        container.removeView(ad);
                        listener.onAdDismissed();
                    }
                }
            });
            container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    banner ? 150 : ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onAdPresent();
        }

        @Override
        public void recycle() {
            ready = false;
        }
    }
}
