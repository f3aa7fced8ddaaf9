// Stand-in for the ad consent SDK's ConsentForm, which no reachable registry serves: the form
// cannot be loaded offline, so loading reports an error.
package com.google.ads.consent;

import android.content.Context;
import android.util.Log;

import java.net.URL;

public class ConsentForm {

    private final ConsentFormListener listener;

    private ConsentForm(ConsentFormListener listener) {
        this.listener = listener;
    }

    public void load() {
        Log.i("Ads", "consent form failed to load");
        listener.onConsentFormError("no network");
    }

    /**
     * Does nothing, unlike the library's form dialog.
     */
    public void show() {
    }

    public static class Builder {

        private ConsentFormListener listener;

        public Builder(Context context, URL privacyUrl) {
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(listener);
        }
    }
}
