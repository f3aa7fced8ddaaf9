/*
 * Settles whether Config requests personalized or non-personalized ads, then runs callback so that
 * ad loading can begin. requestConsent queries the consent SDK for EEA or unknown locations.
 * handleStatus applies each status, and after a fresh non-personalized or unknown answer it opens
 * the consent form instead of running callback. The form's close, its error and any setup
 * exception all re-enter handleStatus without a form, which then runs callback if it is still set.
 */
package com.selroVex.a4foto1slovonarusskom.util.ads;

import android.app.Activity;
import android.util.Log;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.URL;

public class Choice {

    private ConsentForm form;
    private Config config;
    private String publisherId;
    private String privacyUrl;

    /**
     * handleStatus runs this whenever it finishes without opening a form; the runnable that
     * AdManager installs clears this field on its first run.
     */
    public Runnable callback;

    public Choice(Config config, String publisherId, String privacyUrl) {
        this.config = config;
        this.publisherId = publisherId;
        this.privacyUrl = privacyUrl;
    }

    public void requestConsent(final Activity activity) {

        ConsentInformation consentInformation = ConsentInformation.getInstance(activity);

        String[] publisherIds = {this.publisherId};
        // Outside the EEA no consent check runs and personalized ads are used straight away.
        if (consentInformation.isRequestLocationInEeaOrUnknown()) {
            consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
                @Override
                public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                    handleStatus(consentStatus, true);
                }

                @Override
                public void onFailedToUpdateConsentInfo(String reason) {
                    Log.e("MY", "CS filed = " + reason);
                    // A failed update is treated as UNKNOWN, so ads go non-personalized and
                    // callback runs without a form.
                    handleStatus(ConsentStatus.UNKNOWN, false);
                }
            });
        } else {
            handleStatus(ConsentStatus.PERSONALIZED, false);
        }
    }

    private void handleStatus(ConsentStatus consentStatus, boolean showForm) {

        Log.e("MY", "CS = " + consentStatus);

        // Any other status, including PERSONALIZED, takes the personalized branch.
        if (consentStatus.equals(ConsentStatus.NON_PERSONALIZED) || consentStatus
                .equals(ConsentStatus.UNKNOWN)) {

            config.useNonPersonalizedAds();

            if (showForm)
                showForm();
        } else {
            config.usePersonalizedAds();
            // no form follows, so nothing else would run the callback
            showForm = false;
        }


        // when the form is shown, the callback runs once it is closed
        if (callback != null && !showForm)
            callback.run();
    }

    void showForm() {
        try {

            URL privacyUrl = new URL(this.privacyUrl);
            // The listener reads the form field, which is assigned here before load is called, so
            // it is set by the time onConsentFormLoaded shows it.
            form = new ConsentForm.Builder(config.getContext(), privacyUrl).withListener(new ConsentFormListener() {
                @Override
                public void onConsentFormLoaded() {
                    form.show();
                    Log.e("MY", "GDPR FORM LOADED");
                }

                @Override
                public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                    handleStatus(consentStatus, false);
                }

                @Override
                public void onConsentFormError(String reason) {
                    Log.e("MY", "GDPR FORM LOADED = " + reason);
                    handleStatus(ConsentStatus.UNKNOWN, false);
                }

                @Override
                public void onConsentFormOpened() {

                }

            }).withPersonalizedAdsOption().withNonPersonalizedAdsOption().build();

            form.load();

        } catch (Exception e) {
            Log.e("MY", "GDPR FORM LOADED = System Exception");
            handleStatus(ConsentStatus.UNKNOWN, false);
        }

    }
}
