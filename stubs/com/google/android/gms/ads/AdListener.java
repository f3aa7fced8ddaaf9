// Stand-in for the ad SDK's AdListener, which no reachable registry serves.
// b(): the ad has loaded; a(): a shown ad has been closed.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void a() {
    }

    public void b() {
    }
}
