/*
 * Launches the app's start screen under Robolectric and clicks its buttons by resource name. It
 * checks the version label, SDK set-up at launch, where Start leads for each stored mode, the
 * guide dialog and the placement key the support button passes to the ad call.
 */
package com.lorrenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.facebook.FacebookSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() runs create, start and resume, so the effects of onCreate are in place before any
     * assertion.
     */
    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void click(MainActivity activity, String id) {
        activity.findViewById(FindViewID.findViewId(activity, id)).performClick();
    }

    @Test
    public void launchShowsVersionAndInitialisesFacebook() {
        MainActivity activity = launch();
        TextView version = activity.findViewById(FindViewID.findViewId(activity, "tv_version"));
        assertEquals("Math Calculator version 1.0", version.getText().toString());
        assertTrue(FacebookSdk.isInitialized());
    }

    @Test
    public void startOpensCalculatorForDataModeElseCamera() {
        MainActivity activity = launch();
        // No MODE is stored yet, so SplashMode returns DATA and Start opens the calculator.
        click(activity, "btn_start");
        assertEquals(com.calculator.CalculatorActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A stored mode other than DATA, here CAMERA, sends Start to the camera screen; commit
        // writes at once, so the next click reads the new mode.
        activity.getSharedPreferences("SPLASH_MODE", Context.MODE_PRIVATE).edit().putString("MODE", "CAMERA").commit();
        click(activity, "btn_start");
        assertEquals(com.microblink.photomath.main.MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guideShowsHowTo() {
        MainActivity activity = launch();
        click(activity, "btn_guide");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The guide is a dialog whose standard message view must match the guide_text string
        // resource.
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.guide_text), message.getText().toString());
    }

    @Test
    public void supportMeReachesAdPlacement() {
        MainActivity activity = launch();
        click(activity, "btn_support_me");
        // The ad call shows a toast naming the placement key, so matching las_SupportMe confirms
        // which key the button passed.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("las_SupportMe"));
    }
}
