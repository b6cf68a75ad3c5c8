// Stand-in for the ad service's SDK (not served, not rebuilt): the app reads no member of it.
package com.google.android.gms.ads.reward;

/**
 * The SDK's getType and getAmount are absent.
 */
public interface RewardItem {
}
