// Stand-in for the ad consent SDK's ConsentFormListener, which no reachable registry serves.
// a(): the form loaded; b(): the form opened.
package com.google.ads.consent;

public abstract class ConsentFormListener {

    public void a() {
    }

    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }

    public void onConsentFormError(String reason) {
    }

    public void b() {
    }
}
