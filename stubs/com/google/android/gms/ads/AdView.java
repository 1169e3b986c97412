/*
 * Stand-in for the ad SDK's banner view, written for this project: it reaches no network.
 * A loaded banner shows as a plain grey strip with the word "Ad", and there is never an
 * interstitial to show.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context) {
		super(context);
	}

	/** Shows the banner strip. */
	public void loadAd() {
		// Unlike the SDK's loadAd(AdRequest), which fetches an ad, this only restyles the view.
		setText("Ad");
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.LTGRAY);
		setTextColor(Color.BLACK);
		setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
	}

	/** Asks for an interstitial; this stand-in has none, so nothing will ever show. */
	public static void loadInterstitial(Context context) {
	}
}
