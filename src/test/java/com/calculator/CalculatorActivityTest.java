/*
 * Drives CalculatorActivity and the camera screen under Robolectric. Each test builds an activity
 * through setup(), looks views up by resource name through FindViewID and clicks them. It then
 * checks result text, tab drawables, label colours, started intents and shown dialogs.
 */
package com.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrenia.ControlTabLayout;
import com.lorrenia.DialogRateForApp;
import com.lorrenia.FindViewID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CalculatorActivityTest {

    /**
     * Types the expression, clicks equals and returns the shown result; setText replaces the
     * earlier input instead of appending to it.
     */
    private String evaluate(CalculatorActivity activity, String expression) {
        ((EditText) activity.findViewById(FindViewID.findViewId(activity, "edt_expression"))).setText(expression);
        activity.findViewById(FindViewID.findViewId(activity, "btn_equal")).performClick();
        return ((TextView) activity.findViewById(FindViewID.findViewId(activity, "tv_result"))).getText().toString();
    }

    /**
     * Checks a tab's icon by the drawable resource it was created from, and its label by the
     * current text colour parsed from a hex string.
     */
    private void assertTab(Activity activity, ImageView image, TextView text, String drawable, String colour) {
        assertEquals(FindViewID.getIdDrawable(activity, drawable), shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(Color.parseColor(colour), text.getCurrentTextColor());
    }

    @Test
    public void evaluatesExpressions() {
        CalculatorActivity activity = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        // Normal precedence gives 2+3*4 = 14.0, shown with no fraction; 7/2 keeps 3.5; "2+" lacks
        // an operand and yields Error.
        assertEquals("14", evaluate(activity, "2+3*4"));
        assertEquals("3.5", evaluate(activity, "7/2"));
        assertEquals("Error", evaluate(activity, "2+"));
    }

    @Test
    public void calculatorTabsActiveAndLeadToCameraAndRate() {
        CalculatorActivity activity = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        // The calculator tab shows the "on" icon with a blue label, and the camera tab the "off"
        // icon with a grey label.
        assertTab(activity, ControlTabLayout.imgMainActivityCalculator, ControlTabLayout.tvMainActivityCalculator, "ic_calculator_inactive_on", "#3D97FC");
        assertTab(activity, ControlTabLayout.imgMainActivityCamera, ControlTabLayout.tvMainActivityCamera, "ic_camera_inactive_off", "#9e9d9d");

        // getNextStartedActivity removes the intent it returns, so each check sees only the launch
        // its own click caused.
        ControlTabLayout.rltMainActivityCamera.performClick();
        assertEquals(com.microblink.photomath.main.MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ControlTabLayout.rltMainActivityRate.performClick();
        // The rate click opens a dialog instead of starting an activity, so the test checks the
        // latest dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogRateForApp);
    }

    @Test
    public void cameraTabsActiveAndLeadToCalculator() {
        // The camera screen passes tab index 0, so the active and inactive icons and colours are
        // swapped compared with the calculator test.
        Activity activity = Robolectric.buildActivity(com.microblink.photomath.main.MainActivity.class).setup().get();
        assertTab(activity, ControlTabLayout.imgMainActivityCamera, ControlTabLayout.tvMainActivityCamera, "ic_camera_inactive_on", "#3D97FC");
        assertTab(activity, ControlTabLayout.imgMainActivityCalculator, ControlTabLayout.tvMainActivityCalculator, "ic_calculator_inactive_off", "#9e9d9d");

        ControlTabLayout.rltMainActivityCalculator.performClick();
        assertEquals(CalculatorActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
