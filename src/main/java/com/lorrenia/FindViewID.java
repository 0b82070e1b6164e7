package com.lorrenia;

import android.content.Context;

/**
 * Looks resources up by name in the context's own package. Returns 0 when there is none.
 */
public class FindViewID {

    public static int findViewId(Context context, String name) {
        return getId(context, name, "id");
    }

    public static int getIdLayout(Context context, String name) {
        return getId(context, name, "layout");
    }

    public static int getIdDrawable(Context context, String name) {
        return getId(context, name, "drawable");
    }

    private static int getId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
