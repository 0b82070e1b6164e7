/*
 * Shows a five-star rating dialog whose submit button routes by the chosen star count. Star taps
 * in onClick redraw the stars and set isRate, and submit then calls openRate for four or five
 * stars or feedback otherwise. openRate opens the store listing and writes RATE=false into the
 * "DIALOG_RATE" preferences, which isShowRate reads so callers can stop offering the dialog;
 * feedback writes nothing. Callers use showDialogRate with an Activity, since the submit paths
 * cast mContext to Activity.
 */
package com.lorrenia;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class DialogRateForApp extends Dialog implements View.OnClickListener {

    private ImageView imgLauncher, imgRateOne, imgRateTwo, imgRateThree, imgRateFour, imgRateFive;

    private TextView tvAppName, tvLater, tvSubmit, tvDescription;

    private LinearLayout lnlStartRate;

    private Context mContext;

    /**
     * Set by star taps and read only on submit; it stays false if no star was tapped, so
     * submitting straight away goes to feedback.
     */
    private boolean isRate = false;

    /**
     * The context must be an Activity for the submit paths to work. The layout is set before
     * initViews because findViewById only finds views once the content view exists.
     */
    public DialogRateForApp(Context context) {
        super(context);
        mContext = context;
        setContentView(FindViewID.getIdLayout(mContext, "rate_for_app"));
        initViews();
    }

    /**
     * Unlike the one-argument constructor, this sets no layout, binds no views and leaves mContext
     * null.
     */
    public DialogRateForApp(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Each clickable view gets this dialog as its listener, and onClick tells them apart by
     * comparing the clicked view to the stored fields. The launcher image, app name, description
     * and star row are bound but get no listener.
     */
    private void initViews() {
        imgLauncher = (ImageView) findViewById(FindViewID.findViewId(mContext, "img_launcher"));
        tvAppName = (TextView)findViewById(FindViewID.findViewId(mContext, "tv_app_name"));
        tvDescription = (TextView)findViewById(FindViewID.findViewId(mContext, "tv_description"));
        lnlStartRate = (LinearLayout)findViewById(FindViewID.findViewId(mContext, "lnl_start_rate"));
        imgRateOne = (ImageView) findViewById(FindViewID.findViewId(mContext, "img_rate_one"));
        imgRateTwo = (ImageView) findViewById(FindViewID.findViewId(mContext, "img_rate_two"));
        imgRateThree = (ImageView) findViewById(FindViewID.findViewId(mContext, "img_rate_three"));
        imgRateFour = (ImageView) findViewById(FindViewID.findViewId(mContext, "img_rate_four"));
        imgRateFive = (ImageView) findViewById(FindViewID.findViewId(mContext, "img_rate_five"));
        tvLater = (TextView)findViewById(FindViewID.findViewId(mContext, "tv_later"));
        tvSubmit = (TextView)findViewById(FindViewID.findViewId(mContext, "tv_submit"));

        imgRateOne.setOnClickListener(this);
        imgRateTwo.setOnClickListener(this);
        imgRateThree.setOnClickListener(this);
        imgRateFour.setOnClickListener(this);
        imgRateFive.setOnClickListener(this);
        tvLater.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    public static void showDialogRate(Activity activity) {
        new DialogRateForApp(activity).show();
    }

    @Override
    public void onClick(View view) {
        // Star N fills stars 1 to N with "ic_rate" and the rest with "ic_rate_suport". For
        // example, tapping the third star fills three stars, empties two and sets isRate false,
        // while the fourth or fifth star sets it true. A later tap replaces the earlier choice
        // entirely.
        if (view.equals(imgRateOne)) {
            isRate = false;
            imgRateOne.setImageResource(FindViewID.getIdDrawable(mContext,"ic_rate"));
            imgRateTwo.setImageResource(FindViewID.getIdDrawable(mContext,"ic_rate_suport"));
            imgRateThree.setImageResource(FindViewID.getIdDrawable(mContext,"ic_rate_suport"));
            imgRateFour.setImageResource(FindViewID.getIdDrawable(mContext,"ic_rate_suport"));
            imgRateFive.setImageResource(FindViewID.getIdDrawable(mContext,"ic_rate_suport"));
        } else if(view.equals(imgRateTwo)){
            isRate = false;
            imgRateOne.setImageResource(FindViewID.getIdDrawable(mContext,"ic_rate"));
            imgRateTwo.setImageResource(FindViewID.getIdDrawable(mContext,"ic_rate"));
            imgRateThree.setImageResource(FindViewID.getIdDrawable(mContext,"ic_rate_suport"));
            imgRateFour.setImageResource(FindViewID.getIdDrawable(mContext,"ic_rate_suport"));
            imgRateFive.setImageResource(FindViewID.getIdDrawable(mContext,"ic_rate_suport"));
        } else if(view.equals(imgRateThree)){
            isRate = false;
            imgRateOne.setImageResource(FindViewID.getIdDrawable(mContext,"ic_rate"));
            imgRateTwo.setImageResource(FindViewID.getIdDrawable(mContext,"ic_rate"));
            imgRateThree.setImageResource(FindViewID.getIdDrawable(mContext,"ic_rate"));
            imgRateFour.setImageResource(FindViewID.getIdDrawable(mContext,"ic_rate_suport"));
            imgRateFive.setImageResource(FindViewID.getIdDrawable(mContext,"ic_rate_suport"));
        } else if(view.equals(imgRateFour)){
            isRate = true;
            imgRateOne.setImageResource(FindViewID.getIdDrawable(mContext,"ic_rate"));
            imgRateTwo.setImageResource(FindViewID.getIdDrawable(mContext,"ic_rate"));
            imgRateThree.setImageResource(FindViewID.getIdDrawable(mContext,"ic_rate"));
            imgRateFour.setImageResource(FindViewID.getIdDrawable(mContext,"ic_rate"));
            imgRateFive.setImageResource(FindViewID.getIdDrawable(mContext,"ic_rate_suport"));
        } else if(view.equals(imgRateFive)){
            isRate = true;
            imgRateOne.setImageResource(FindViewID.getIdDrawable(mContext,"ic_rate"));
            imgRateTwo.setImageResource(FindViewID.getIdDrawable(mContext,"ic_rate"));
            imgRateThree.setImageResource(FindViewID.getIdDrawable(mContext,"ic_rate"));
            imgRateFour.setImageResource(FindViewID.getIdDrawable(mContext,"ic_rate"));
            imgRateFive.setImageResource(FindViewID.getIdDrawable(mContext,"ic_rate"));
        } else if(view.equals(tvLater)){
            dismiss();
        } else if(view.equals(tvSubmit)){
            if (isRate) {
                openRate((Activity) mContext);
            } else {
                feedback((Activity) mContext);
            }
        }
    }

    /**
     * Builds a mail compose intent with a fixed recipient and subject, lets the user pick an app
     * through a chooser, then dismisses. It leaves the stored RATE value as it was.
     */
    private void feedback(Activity activity) {
        Toast.makeText(activity,"feedback", Toast.LENGTH_SHORT).show();
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto","feedback@mail.example", null));

        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Review For Math Calculator");
        activity.startActivity(Intent.createChooser(emailIntent, null));
        dismiss();
    }
    /**
     * Tries the store app's market: URI first; if no activity can handle it, startActivity throws
     * ActivityNotFoundException and the same listing opens as a web page instead.
     */
    private void openRate(Activity activity) {
        Toast.makeText(activity,"openRate", Toast.LENGTH_SHORT).show();
        try {
            final String appPackageName = this.getContext().getPackageName();
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            String appPackageName = this.getContext().getPackageName();
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
        // Saving RATE=false makes isShowRate return false from then on. commit writes
        // synchronously before dismiss runs, so the value is stored even if the app closes right
        // after.
        SharedPreferences sharedpreferences = mContext.getSharedPreferences("DIALOG_RATE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putBoolean("RATE", false);
        editor.commit();
        dismiss();
    }

    /**
     * Defaults to true when openRate has never stored a value. The file and key match the ones
     * openRate writes.
     */
    public static boolean isShowRate(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("DIALOG_RATE", Context.MODE_PRIVATE);
        return sharedpreferences.getBoolean("RATE", true);
    }
}
