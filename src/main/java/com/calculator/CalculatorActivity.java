/*
 * Runs the calculator screen: the equals button evaluates the typed text with exp4j's
 * ExpressionBuilder and shows the result, and the bottom-tab views open the camera screen or the
 * rate dialog. Views are looked up by resource name through FindViewID. The tab views are static
 * fields on ControlTabLayout, which the camera screen also uses, so each screen registers itself
 * as their click listener in its own onCreate.
 */
package com.calculator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrenia.ControlTabLayout;
import com.lorrenia.DialogRateForApp;
import com.lorrenia.FindViewID;

import net.objecthunter.exp4j.ExpressionBuilder;

/**
 * Calculator screen: evaluates the typed expression. The bottom tabs show it as tab 1.
 */
public class CalculatorActivity extends Activity implements View.OnClickListener {

    private EditText edtExpression;

    private Button btnEqual;

    private TextView tvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(FindViewID.getIdLayout(this, "activity_calculator"));
        ControlTabLayout.managementTab(this);
        // Index 1 marks the calculator tab as active; the camera screen passes 0.
        ControlTabLayout.tabChange(1, this);
        edtExpression = (EditText) findViewById(FindViewID.findViewId(this, "edt_expression"));
        btnEqual = (Button) findViewById(FindViewID.findViewId(this, "btn_equal"));
        tvResult = (TextView) findViewById(FindViewID.findViewId(this, "tv_result"));

        btnEqual.setOnClickListener(this);
        // Because these views are static on ControlTabLayout, this listener stays in place only
        // until another screen sets its own.
        ControlTabLayout.rltMainActivityCamera.setOnClickListener(this);
        ControlTabLayout.rltMainActivityRate.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Views are compared by identity, so a click from any other view does nothing.
        if (view == btnEqual) {
            tvResult.setText(calculate(edtExpression.getText().toString()));
        } else if (view == ControlTabLayout.rltMainActivityCamera) {
            startActivity(new Intent(this, com.microblink.photomath.main.MainActivity.class));
        } else if (view == ControlTabLayout.rltMainActivityRate) {
            DialogRateForApp.showDialogRate(this);
        }
    }

    /**
     * A whole result shows without ".0". A malformed expression or a division by zero gives "Error".
     */
    private String calculate(String expression) {
        try {
            double result = new ExpressionBuilder(expression).build().evaluate();
            // The long cast and compare keep whole values integral: 14.0 prints as "14", while 3.5
            // fails the compare and prints as "3.5". A value beyond the long range saturates in
            // the cast, fails the compare and prints in double form.
            return result == (long) result ? String.valueOf((long) result) : String.valueOf(result);
        } catch (RuntimeException e) {
            return "Error";
        }
    }
}
