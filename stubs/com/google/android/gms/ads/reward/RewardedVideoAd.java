// Stand-in for the ad service's rewarded video (not served, not rebuilt): contacts nothing. loadAd
// reports the ad as loaded from the main looper, as the service does once an ad arrives; show,
// pause and resume only log under "Ads"; destroy drops a loaded ad.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores both arguments and never reports a failure to load.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onRewardedVideoAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Unlike the SDK, show opens no ad and calls no listener callback such as
     * onRewardedVideoAdOpened.
     */
    public void show() {
        if (loaded) {
            loaded = false;
            Log.i("Ads", "rewarded video shown");
        }
    }

    public void pause(Context context) {
        Log.i("Ads", "rewarded video paused");
    }

    public void resume(Context context) {
        Log.i("Ads", "rewarded video resumed");
    }

    public void destroy(Context context) {
        loaded = false;
    }
}
