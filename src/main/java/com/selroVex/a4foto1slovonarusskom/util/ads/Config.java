/*
 * Owns the Mobile Ads SDK objects for one Context: a banner, an interstitial and a rewarded video
 * ad, each loaded with the shared adRequest. Choice picks that request through
 * useNonPersonalizedAds or usePersonalizedAds before AdManager calls initialize and the load
 * methods, and later retries reuse whichever request is current. Failed loads are retried through
 * handler, and closed ads are reloaded so the next one is ready. An interstitial asked for too
 * early is shown once it loads, and a rewarded ad reports an earned reward through
 * rewardedCallback.
 */
package com.selroVex.a4foto1slovonarusskom.util.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import com.selroVex.a4foto1slovonarusskom.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class Config {

    private Context context;
    private AdView bannerView;
    /**
     * With no argument the Handler binds to the Looper of the thread that constructs this Config,
     * and all retries post there.
     */
    private Handler handler = new Handler();
    private InterstitialAd interstitialAd;
    private RewardedVideoAd rewardedAd;
    private String rewardedAdUnitId;
    /**
     * Defaults to a plain request, which is also what usePersonalizedAds builds.
     */
    private AdRequest adRequest = new AdRequest.Builder().build();
    private Runnable rewardedCallback;
    private Runnable openedCallback;

    public void useNonPersonalizedAds() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        // Replacing the request affects only loads made after this call.
        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
    }

    public void usePersonalizedAds() {
        adRequest = new AdRequest.Builder().build();
    }

    Config(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    void initialize(String appId) {
        MobileAds.initialize(context, appId);
    }

    void loadBanner(Activity activity) {
        // Needs the activity's content view with R.id.adView already set, since findViewById
        // otherwise returns null.
        bannerView = activity.findViewById(R.id.adView);
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // retry later, waiting longer when there was no fill
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bannerView.loadAd(adRequest);
                    }
                }, errorCode == AdRequest.ERROR_CODE_NO_FILL ? 13333 : 1333);
            }
        });
        // One failure schedules one reload, so retries keep going at 1333 ms, or 13333 ms after
        // no fill, until a load succeeds.
        bannerView.loadAd(adRequest);
    }

    void loadInterstitial(String adUnitId) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interstitialAd.loadAd(adRequest);
                    }
                }, errorCode == AdRequest.ERROR_CODE_NO_FILL ? 13333 : 1333);

                Log.e("MY", "AD FILED TO LOAD CODE = " + errorCode);

            }

            @Override
            public void onAdClosed() {
                // Loads the next interstitial right after one closes, so later show calls usually
                // find one ready.
                interstitialAd.loadAd(adRequest);
            }

            @Override
            public void onAdLoaded() {
                // show an interstitial that was requested before it had loaded
                if (PreferenceManager.getDefaultSharedPreferences(context)
                        .getBoolean("SHOW_INTERSITIAL_AFTER_LOAD", false)) {
                    // The flag lives in preferences, so a request from an earlier run is honored
                    // at the first load; it is cleared before showing so this listener does not
                    // show twice for one request.
                    PreferenceManager.getDefaultSharedPreferences(context)
                            .edit().putBoolean("SHOW_INTERSITIAL_AFTER_LOAD", false).apply();
                    showInterstitial();
                }
            }
        });

        interstitialAd.loadAd(adRequest);
    }

    void initRewarded(String rewardedId) {

        rewardedAdUnitId = rewardedId;
        rewardedAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardedAd.setRewardedVideoAdListener(new RewardListener());

        loadRewarded();
    }

    private void loadRewarded() {
        // Skips the request while an ad is already loaded, so retries and closes do not replace a
        // ready ad.
        if (!rewardedAd.isLoaded())
            rewardedAd.loadAd(rewardedAdUnitId, adRequest);
    }

    boolean isRewardedLoaded() {
        return rewardedAd.isLoaded();
    }

    void showRewarded() {
        // Does nothing when no ad is loaded; callers can check isRewardedLoaded first.
        if (rewardedAd.isLoaded())
            rewardedAd.show();
    }

    void showInterstitial() {
        if (interstitialAd.isLoaded())
            interstitialAd.show();
        else
            // remember the request so the ad is shown once it has loaded
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit().putBoolean("SHOW_INTERSITIAL_AFTER_LOAD", true).apply();
    }

    public void setRewardedCallback(Runnable rewardedCallback) {
        this.rewardedCallback = rewardedCallback;
    }

    /**
     * The reward is only recorded in onRewarded and paid out when the ad closes, so the callback runs once per
     * earned reward.
     */
    class RewardListener implements RewardedVideoAdListener {

        private boolean rewarded;

        @Override
        public void onRewardedVideoAdOpened() {
            if (openedCallback != null)
                openedCallback.run();
        }

        @Override
        public void onRewardedVideoAdLoaded() {

        }

        @Override
        public void onRewardedVideoStarted() {

        }

        @Override
        public void onRewardedVideoAdClosed() {
            // The next rewarded ad starts loading on every close, rewarded or not.
            loadRewarded();

            if (rewarded && rewardedCallback != null) {
                // Reset first so a second close without a new reward does not pay twice.
                rewarded = false;
                rewardedCallback.run();
            }
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {

        }

        @Override
        public void onRewardedVideoCompleted() {

        }

        @Override
        public void onRewarded(RewardItem rewardItem) {
            rewarded = true;
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            // Uses the same delays as the banner, and loadRewarded skips the reload if an ad
            // arrived in the meantime.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadRewarded();
                }
            }, errorCode == AdRequest.ERROR_CODE_NO_FILL ? 13333 : 1333);
        }
    }
}
