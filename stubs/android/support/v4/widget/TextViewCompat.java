// Stand-in for the support library's TextViewCompat, which no reachable registry serves.
package android.support.v4.widget;

import android.widget.TextView;

public final class TextViewCompat {

    public static final int AUTO_SIZE_TEXT_TYPE_UNIFORM = TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM;

    private TextViewCompat() {
    }

    /**
     * Skips the library's API-level check.
     */
    public static void setAutoSizeTextTypeWithDefaults(TextView textView, int autoSizeTextType) {
        textView.setAutoSizeTextTypeWithDefaults(autoSizeTextType);
    }
}
