// Stand-in for the ad SDK's banner view, which no reachable registry serves: loads at once, with
// no network, and then shows a plain banner placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    private static final int PLACEHOLDER_COLOR = 0xFF9E9E9E;
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Reports loaded at once, on this thread.
     */
    public void loadAd(AdRequest request) {
        Log.i("Ads", "banner loaded");
        setBackgroundColor(PLACEHOLDER_COLOR);
        if (listener != null) {
            listener.onAdLoaded();
        }
    }
}
