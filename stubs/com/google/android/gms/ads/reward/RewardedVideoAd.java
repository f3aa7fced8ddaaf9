// Stand-in for the ad SDK's rewarded video, which no reachable registry serves: loads at once,
// with no network; shown, it plays through: opened, rewarded, closed.
package com.google.android.gms.ads.reward;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Never calls onRewardedVideoAdLoaded, unlike the library.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        Log.i("Ads", "rewarded video loaded");
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        Log.i("Ads", "rewarded video shown");
        loaded = false;
        listener.onRewardedVideoAdOpened();
        listener.onRewarded(new RewardItem());
        listener.onRewardedVideoAdClosed();
    }
}
