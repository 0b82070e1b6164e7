/*
 * Home screen activity that inflates its layout, runs App and FacebookSdk setup, then wires four
 * buttons to their actions through onClick. Start launches one of two activities chosen by
 * SplashMode, guide shows a text dialog, support calls App.loadAndshow, and rate opens the rating
 * dialog.
 */
package com.lorrenia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.main.App;
import com.facebook.FacebookSdk;
import com.splash.SplashMode;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private Button btnStart, btnGuide, btnSupportMe, btnRate;


    private TextView tvVersion;

    /**
     * findViews must come after setContentView, since the views it looks up by name exist only
     * once the layout is inflated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(FindViewID.getIdLayout(this, "activity_main_control"));
        App.loadBannerAdmob(this);
        FacebookSdk.sdkInitialize(this);
        App.init(this);
        findViews();
    }

    private void findViews() {
        btnStart = (Button)findViewById(FindViewID.findViewId(this, "btn_start"));
        btnGuide = (Button)findViewById(FindViewID.findViewId(this, "btn_guide"));
        btnSupportMe = (Button)findViewById(FindViewID.findViewId(this, "btn_support_me"));
        btnRate = (Button)findViewById(FindViewID.findViewId(this, "btn_rate"));
        tvVersion = (TextView)findViewById(FindViewID.findViewId(this, "tv_version"));

        tvVersion.setText("Math Calculator version 1.0");

        btnStart.setOnClickListener(this);
        btnGuide.setOnClickListener(this);
        btnSupportMe.setOnClickListener(this);
        btnRate.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Compares references, so only the exact button instances bound in findViews match.
        if (view == btnStart) {
            clickStart();
        } else if(view == btnGuide) {
            clickGuide();
        } else if(view == btnSupportMe){
            clickSupportMe();
        } else if(view == btnRate) {
            clickRate();
        }
    }

    private void clickRate() {
        DialogRateForApp.showDialogRate(MainActivity.this);
    }

    private void clickSupportMe() {
        App.loadAndshow(this,"las_SupportMe");
    }

    /**
     * The OK button has no listener; pressing it just closes the dialog.
     */
    private void clickGuide() {
        new AlertDialog.Builder(this).setTitle(R.string.guide).setMessage(R.string.guide_text)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * When the mode equals SplashMode.DATA, this opens com.calculator.CalculatorActivity, not the
     * CalculatorActivity in this package; any other mode opens the other MainActivity class.
     */
    private void clickStart() {
        if (SplashMode.getMode(this).equals(SplashMode.DATA)) {
            startActivity(new Intent(MainActivity.this, com.calculator.CalculatorActivity.class));
        } else {
            startActivity(new Intent(MainActivity.this, com.microblink.photomath.main.MainActivity.class));
        }
    }
}
