/*
 * Binds the main screen's tab views by resource name into static fields and restyles them when the
 * selected tab changes. managementTab must run first, with the activity whose layout holds these
 * views; until then the fields are null and tabChange would throw a NullPointerException. Because
 * the fields are static, every caller shares them, and they keep the views of the last activity
 * passed in.
 */
package com.lorrenia;

import android.app.Activity;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class ControlTabLayout {

	public static RelativeLayout rltMainActivityCamera, rltMainActivityCalculator, rltMainActivityRate;
	public static ImageView imgMainActivityCamera, imgMainActivityCalculator, imgMainActivityRate;
	public static TextView tvMainActivityCamera, tvMainActivityCalculator, tvMainActivityRate;
	/**
	 * Filled by managementTab with the camera entry at index 0 and the calculator entry at index
	 * 1, matching the tab numbers tabChange accepts; the rate views are not added.
	 */
	public static ArrayList<RelativeLayout> arrTabRelative = new ArrayList<RelativeLayout>();
	public static ArrayList<ImageView> arrTabImageView = new ArrayList<ImageView>();
	public static ArrayList<TextView> arrTabTextView = new ArrayList<TextView>();

	public static void managementTab(Activity activity) {
		rltMainActivityCamera = (RelativeLayout) activity.findViewById(FindViewID.findViewId(activity,"rlt_main_activity__camera"));
		imgMainActivityCamera = (ImageView) activity.findViewById(FindViewID.findViewId(activity, "img_main_activity__camera"));
		tvMainActivityCamera = (TextView) activity.findViewById(FindViewID.findViewId(activity, "tv_main_activity__camera"));

		rltMainActivityCalculator = (RelativeLayout) activity.findViewById(FindViewID.findViewId(activity,"rlt_main_activity__calculator"));
		imgMainActivityCalculator = (ImageView) activity.findViewById(FindViewID.findViewId(activity, "img_main_activity__calculator"));
		tvMainActivityCalculator = (TextView) activity.findViewById(FindViewID.findViewId(activity, "tv_main_activity__calculator"));

		rltMainActivityRate = (RelativeLayout) activity.findViewById(FindViewID.findViewId(activity,"rlt_main_activity__rate"));
		imgMainActivityRate = (ImageView) activity.findViewById(FindViewID.findViewId(activity, "img_main_activity__rate"));
		tvMainActivityRate = (TextView) activity.findViewById(FindViewID.findViewId(activity, "tv_main_activity__rate"));

		// Clearing first keeps repeated calls from appending duplicates, so each list holds
		// exactly two entries after every call.
		arrTabRelative.clear();
		arrTabRelative.add(rltMainActivityCamera);
		arrTabRelative.add(rltMainActivityCalculator);

		arrTabImageView.clear();
		arrTabImageView.add(imgMainActivityCamera);
		arrTabImageView.add(imgMainActivityCalculator);

		arrTabTextView.clear();
		arrTabTextView.add(tvMainActivityCamera);
		arrTabTextView.add(tvMainActivityCalculator);
	}

	/**
	 * Tab 0 gives the camera pair the "_on" icon and #3D97FC text, and the calculator pair the
	 * "_off" icon and #9e9d9d text; tab 1 swaps them. Any other value changes nothing, and the
	 * rate views are never touched.
	 */
	public static void tabChange(int tab, Activity activity) {
		if (tab == 0) {
			imgMainActivityCamera.setImageResource(FindViewID.getIdDrawable(activity, "ic_camera_inactive_on"));
			tvMainActivityCamera.setTextColor(Color.parseColor("#3D97FC"));
			imgMainActivityCalculator.setImageResource(FindViewID.getIdDrawable(activity, "ic_calculator_inactive_off"));
			tvMainActivityCalculator.setTextColor(Color.parseColor("#9e9d9d"));
		} else if (tab == 1) {
			imgMainActivityCamera.setImageResource(FindViewID.getIdDrawable(activity, "ic_camera_inactive_off"));
			tvMainActivityCamera.setTextColor(Color.parseColor("#9e9d9d"));
			imgMainActivityCalculator.setImageResource(FindViewID.getIdDrawable(activity, "ic_calculator_inactive_on"));
			tvMainActivityCalculator.setTextColor(Color.parseColor("#3D97FC"));
		}
	}

}
