package com.splash;

import android.content.Context;

/**
 * The mode the Start button opens. DATA opens the calculator; any other stored mode opens the
 * camera screen.
 */
public class SplashMode {

    public static final String DATA = "DATA";

    /**
     * Returns the mode stored under MODE in SPLASH_MODE, or DATA when none is stored.
     */
    public static String getMode(Context context) {
        return context.getSharedPreferences("SPLASH_MODE", Context.MODE_PRIVATE).getString("MODE", DATA);
    }
}
