// Stand-in for the ad service's SDK (not served, not rebuilt): only the members the app calls.
// It contacts nothing; a rewarded video reports itself loaded from the main looper, and what the ads do is logged under "Ads".
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }

    /**
     * Returns a new ad per call; the SDK shares one instance.
     */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
