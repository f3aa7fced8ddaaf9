package com.selroVex.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.view.WindowManager;

/**
 * Общие утилиты приложения
 */
public class AppUtils {

    /**
     * Returns the display's size in pixels.
     */
    public static Point getScreenSize(Context context) {
        Point size = new Point();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Display.getSize reports the area the app can use, which can leave out system bars.
        windowManager.getDefaultDisplay().getSize(size);
        return size;
    }

    /**
     * Opens the app's page in the store.
     */
    public static void rateApp(Context context) {
        // The market scheme needs an app that handles it; otherwise startActivity throws
        // ActivityNotFoundException.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
