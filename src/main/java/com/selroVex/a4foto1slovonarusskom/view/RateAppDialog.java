/*
 * Asks the user to rate the app. showIfNotRated reads a boolean from the default shared
 * preferences and shows the dialog only while that value is false. The rate button opens the
 * rating flow through AppUtils, stores true under the same key and closes, so later calls to
 * showIfNotRated do nothing. The later button only closes, leaving the flag unset so the prompt
 * can appear again.
 */
package com.selroVex.a4foto1slovonarusskom.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;

import com.selroVex.util.AppUtils;
import com.selroVex.a4foto1slovonarusskom.R;

public class RateAppDialog extends Dialog {
    /**
     * This key is used both by the read in showIfNotRated and by the write in the rate handler, so
     * both must use the same string.
     */
    private String ratedKey = "APP_RATED";
    public View  rateButton, laterButton;

    public RateAppDialog (Context context) {
        super(context);
    }

    public void showIfNotRated() {
        // Defaults to false when the key was never written, so a fresh install shows the dialog.
        boolean rated = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(ratedKey, false);
        if (!rated) {
            show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception ignore) {

        }
        setContentView(R.layout.rate_app);

        rateButton = findViewById(R.id.button_rate);
        laterButton = findViewById(R.id.button_later);

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.rateApp(getContext());
                // apply() updates the in-memory value at once and writes to disk later, so an
                // immediate showIfNotRated already sees true.
                PreferenceManager.getDefaultSharedPreferences(getContext())
                        .edit()
                        .putBoolean(ratedKey, true)
                        .apply();
                dismiss();
            }
        });

        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }



}
