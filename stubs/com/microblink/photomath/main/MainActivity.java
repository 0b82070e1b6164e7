package com.microblink.photomath.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrenia.ControlTabLayout;
import com.lorrenia.DialogRateForApp;
import com.lorrenia.FindViewID;

/**
 * Stand-in for the outside camera recogniser (a camera device and a recognition engine that can't
 * be had here): a plain placeholder where the camera preview would be, above the app's bottom
 * tabs, where it is tab 0.
 */
public class MainActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView preview = new TextView(this);
        preview.setText("Camera preview placeholder");
        preview.setTextColor(Color.WHITE);
        preview.setBackgroundColor(Color.DKGRAY);
        preview.setGravity(Gravity.CENTER);
        root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        getLayoutInflater().inflate(FindViewID.getIdLayout(this, "layout_tab_bottom"), root);
        setContentView(root);
        ControlTabLayout.managementTab(this);
        ControlTabLayout.tabChange(0, this);
        ControlTabLayout.rltMainActivityCalculator.setOnClickListener(this);
        ControlTabLayout.rltMainActivityRate.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == ControlTabLayout.rltMainActivityCalculator) {
            startActivity(new Intent(this, com.calculator.CalculatorActivity.class));
        } else if (view == ControlTabLayout.rltMainActivityRate) {
            DialogRateForApp.showDialogRate(this);
        }
    }
}
