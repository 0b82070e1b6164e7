/*
 * Activity whose onCreate only calls the superclass, so it sets no layout.
 */
package com.lorrenia;

import android.app.Activity;
import android.os.Bundle;

public class CalculatorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
