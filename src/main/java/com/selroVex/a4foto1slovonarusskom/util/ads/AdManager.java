/*
 * Exposes ad display as static calls over one shared Config. init creates the Config and starts
 * consent through Choice, and the SDK is set up only when Choice runs its callback. At that point
 * the banner, interstitial and rewarded ads are loaded, the interstitial schedule is read from
 * resources, the return-ad lifecycle watcher is registered if enabled, and onReady runs. The other
 * methods return early, or return false, while config is null because init has not run.
 */
package com.selroVex.a4foto1slovonarusskom.util.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.selroVex.a4foto1slovonarusskom.MainActivity;
import com.selroVex.a4foto1slovonarusskom.R;
import com.selroVex.a4foto1slovonarusskom.data.GameStore;

public class AdManager {

    private static Config config;

    private static int interstitialFrequency = 1;
    private static int interstitialFirstShow = 1;

    private static ActivityCallbacks lifecycleCallbacks = new ActivityCallbacks();

    public static void init(final Activity activity, final String publisherId,
                            final String privacyUrl, final Runnable onReady) {

        config = new Config(activity);
        final Choice choice = new Choice(config, publisherId, privacyUrl);
        choice.callback = new Runnable() {
            @Override
            public void run() {

                // Clearing the field first keeps this block to a single run, since
                // Choice.handleStatus can be reached again when the consent form closes.
                choice.callback = null;

                config.initialize(activity.getString(R.string.admob_APP_id));

                config.loadBanner(activity);
                config.loadInterstitial(activity.getString(R.string.admob_intersitial_id));
                config.initRewarded(activity.getString(R.string.admob_reward_id));

                if (activity.getResources().getBoolean(R.bool.enable_return_ads)) {
                    // Removing before adding keeps exactly one registration of the shared
                    // callbacks object if init runs more than once.
                    activity.getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
                    activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
                }

                interstitialFrequency = activity.getResources().getInteger(R.integer.intersitial_frequency);
                // A frequency of 0 becomes 1, meaning every eligible level, and keeps the modulo
                // below from dividing by zero.
                interstitialFrequency = interstitialFrequency == 0 ? 1 : interstitialFrequency;
                interstitialFirstShow = activity.getResources().getInteger(R.integer.intersitial_first_show);

                onReady.run();
            }
        };

        choice.requestConsent(activity);
    }

    public static void showExitAds(Context context) {
        if (config == null) return;
        if (context.getResources().getBoolean(R.bool.enable_exit_ads))
            config.showInterstitial();
    }

    public static void showInterstitialForLevel(Context context, GameStore gameStore) {
        if (config == null) return;

        // Example: with first show 3 and frequency 2, level 4 gives 0 and shows, level 5 gives 1
        // and skips, level 6 gives 2 and shows, and level 3 gives -1 and skips; a negative
        // frequency never shows.
        int interstitialLevel = (gameStore.getLevel()) - (interstitialFirstShow + 1);
        if (interstitialFrequency > 0 && interstitialLevel >= 0)
            if (interstitialLevel % interstitialFrequency == 0)
                config.showInterstitial();
    }

    public static void showInterstitial() {
        if (config == null) return;
        config.showInterstitial();
    }

    public static boolean isRewardedLoaded() {
        if (config == null) return false;
        return config.isRewardedLoaded();
    }

    public static void showRewarded() {
        if (config == null) return;
        config.showRewarded();
    }

    public static void setRewardedCallback(Runnable callback) {
        if (config == null) return;
        config.setRewardedCallback(callback);
    }

    static class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {

        /**
         * Static and set when the class loads, so a start within the delay after class loading
         * does not count as a return.
         */
        private static long lastStopTime = System.currentTimeMillis();

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Only MainActivity starts and stops are tracked, so moving between other activities
            // neither sets nor uses lastStopTime.
            if (!(activity instanceof MainActivity))
                return;

            Log.e("My", "ACTIVITY STARTED");

            // show an interstitial when the user returns after the configured delay
            if (System.currentTimeMillis() - lastStopTime >
                    (activity.getResources().getInteger(R.integer.return_ads_delay) * 1000)) {

                // Reached only when more than return_ads_delay seconds, converted to milliseconds,
                // have passed since MainActivity last stopped; the flag is checked again here as
                // well as at registration.
                if (activity.getResources().getBoolean(R.bool.enable_return_ads))
                    AdManager.showInterstitial();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (!(activity instanceof MainActivity))
                return;

            Log.e("My", "ACTIVITY STOPPED");
            lastStopTime = System.currentTimeMillis();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }
}
