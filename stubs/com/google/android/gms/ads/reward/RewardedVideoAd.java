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

    public void loadAd(String adUnitId, AdRequest request) {
        Log.i("Ads", "rewarded video loaded");
        loaded = true;
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad. */
    public void b() {
        Log.i("Ads", "rewarded video shown");
        loaded = false;
        listener.a();
        listener.onRewarded(new RewardItem());
        listener.d();
    }
}
