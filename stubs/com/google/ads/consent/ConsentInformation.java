// Stand-in for the ad consent SDK's ConsentInformation, which no reachable registry serves: the
// user's location is unknown and the consent status, with no network, stays UNKNOWN.
package com.google.ads.consent;

import android.content.Context;
import android.util.Log;

public class ConsentInformation {

    /**
     * Unlike the library, not a singleton.
     */
    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation();
    }

    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        Log.i("Ads", "consent info updated");
        listener.onConsentInfoUpdated(ConsentStatus.UNKNOWN);
    }
}
