/*
 * Decides from the startup count whether to offer the rate dialog: once at the first-call count,
 * then every frequency-th startup after it.
 */
package com.selroVex.a4foto1slovonarusskom.game;

import android.content.Context;

import com.selroVex.a4foto1slovonarusskom.R;
import com.selroVex.a4foto1slovonarusskom.view.RateAppDialog;

public class RateAppHelper {
    private Context context;
    private int firstCall;//первый вызов
    private int frequency;//частота вызова

    public RateAppHelper(Context context) {
        this.context = context;
        firstCall = context.getResources().getInteger(R.integer.rate_app_first_call);
        frequency = context.getResources().getInteger(R.integer.rate_app_frequensy_call);
        // A zero frequency becomes 1 so the modulo below cannot divide by zero; with firstCall 5
        // and frequency 3 the dialog is offered at 5, 8, 11 and so on.
        frequency = frequency == 0 ? 1 : frequency;
    }

    public void checkRateDialog(int startupCount) {
        if (startupCount == firstCall) {
            new RateAppDialog(context).showIfNotRated();
        } else if (frequency > 0 && startupCount > firstCall && ((startupCount - firstCall) % frequency) == 0) {
            new RateAppDialog(context).showIfNotRated();
        }
    }
}
