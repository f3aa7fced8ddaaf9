// Stand-in for the support library's TextViewCompat, which no reachable registry serves.
package android.support.v4.widget;

import android.widget.TextView;

public final class TextViewCompat {

    private TextViewCompat() {
    }

    /** Sets the auto-size type (1: uniform) with the platform's default sizes. */
    public static void a(TextView textView, int autoSizeTextType) {
        textView.setAutoSizeTextTypeWithDefaults(autoSizeTextType);
    }
}
