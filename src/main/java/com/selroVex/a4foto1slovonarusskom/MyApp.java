/*
 * Starts OneSignal push notifications when the process starts, then activates YandexMetrica
 * analytics with automatic activity tracking if an API key string resource is set.
 */
package com.selroVex.a4foto1slovonarusskom;

import android.app.Application;

import com.onesignal.OneSignal;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

/**
 * Главное приложение игры
 */
public class MyApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        /**
         * Глобальный вызов OneSignal
         */
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();


        String apiKey = getResources().getString(R.string.app_metrika_api_key);
        // With an empty key the method ends here, leaving analytics off while OneSignal, set up
        // above, still runs.
        if (apiKey.length() == 0) return;
        YandexMetricaConfig.Builder configBuilder = YandexMetricaConfig.newConfigBuilder(apiKey);
        YandexMetrica.activate(getApplicationContext(), configBuilder.build());
        YandexMetrica.enableActivityAutoTracking(this);
    }
}
