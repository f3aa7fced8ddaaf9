// Stand-in for the ad consent SDK's ConsentInfoUpdateListener, which no reachable registry serves.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {

    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}
