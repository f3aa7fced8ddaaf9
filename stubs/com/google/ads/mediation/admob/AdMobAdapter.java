// Stand-in for the ad SDK's AdMob adapter, which no reachable registry serves: only its name is used.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
