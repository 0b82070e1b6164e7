/*
 * Tests the rating dialog opened from MainActivity's rate button. Star clicks fill the stars up to
 * the chosen one. Submit sends a four-star rating to the store page, and sends a two-star rating
 * or no rating to an e-mail chooser. Later only closes the dialog. isShowRate is read after each
 * path, and only the store submit turns it false.
 */
package com.lorrenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogRateForAppTest {

    /**
     * Star view ids in rating order, so index n-1 is the n-star button.
     */
    private static final String[] STARS = {"img_rate_one", "img_rate_two", "img_rate_three", "img_rate_four", "img_rate_five"};

    private MainActivity activity;
    private DialogRateForApp dialog;

    /**
     * Runs before each test, and one test calls it again to open a fresh dialog on the same
     * activity.
     */
    @Before
    public void openFromRateButton() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(FindViewID.findViewId(activity, "btn_rate")).performClick();
        // The cast confirms that the dialog shown is the rating dialog.
        dialog = (DialogRateForApp) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }

    private void click(String id) {
        dialog.findViewById(FindViewID.findViewId(activity, id)).performClick();
    }

    @Test
    public void starFillsStarsUpToIt() {
        int on = FindViewID.getIdDrawable(activity, "ic_rate");
        int off = FindViewID.getIdDrawable(activity, "ic_rate_suport");
        // After clicking star n, stars below index n must show ic_rate and the rest
        // ic_rate_suport; for example, after three, stars four and five are off.
        for (int n = 1; n <= 5; n++) {
            click(STARS[n - 1]);
            for (int i = 0; i < 5; i++) {
                ImageView star = dialog.findViewById(FindViewID.findViewId(activity, STARS[i]));
                assertEquals(STARS[i] + " after " + n, i < n ? on : off, shadowOf(star.getDrawable()).getCreatedFromResId());
            }
        }
    }

    @Test
    public void submitAfterFourStarsOpensStoreAndStopsAsking() {
        click("img_rate_four");
        click("tv_submit");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.lorrenia", intent.getDataString());
        // A store submit records that the app should no longer ask for a rating.
        assertFalse(DialogRateForApp.isShowRate(activity));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void submitAfterLowRatingOrNoneSendsFeedback() {
        // Only the last click counts: five then two leaves a two-star rating, which goes to
        // feedback.
        click("img_rate_five");
        click("img_rate_two");
        click("tv_submit");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getScheme());
        assertTrue(DialogRateForApp.isShowRate(activity));

        // Reopening and submitting with no star picked also opens the chooser and leaves the flag
        // true.
        openFromRateButton();
        click("tv_submit");
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(DialogRateForApp.isShowRate(activity));
    }

    @Test
    public void laterDismissesAndStoresNothing() {
        // Later starts nothing and leaves the flag unchanged.
        click("tv_later");
        assertFalse(dialog.isShowing());
        assertTrue(DialogRateForApp.isShowRate(activity));
    }
}
