// Stand-in for the ad consent SDK's ConsentStatus, which no reachable registry serves.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
