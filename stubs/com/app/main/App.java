package com.app.main;

import android.app.Activity;
import android.widget.Toast;

/**
 * Stand-in for the outside ad service (banner, set-up and full-screen ads). It loads nothing and
 * opens no connection; loadAndshow shows a placeholder naming the placement it was asked for.
 */
public class App {

    public static void loadBannerAdmob(Activity activity) {
    }

    public static void init(Activity activity) {
    }

    public static void loadAndshow(Activity activity, String key) {
        Toast.makeText(activity, "Ad placeholder: " + key, Toast.LENGTH_SHORT).show();
    }
}
