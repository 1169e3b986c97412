/*
 * Holds one activity and uses it for ads: banners are put into a caller's container and then
 * loaded, and interstitial requests go to AdView's static loader.
 */
package com.BelsaLix.focus_blur_photo;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

/**
 * Loads the app's ads: a banner into its container and an interstitial on request.
 */
public class AdManager {

	private final Activity activity;

	public AdManager(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Puts the banner into the container and loads it. A null adView gets a new banner.
	 */
	public void loadBannerAd(LinearLayout container, AdView adView) {
		if (adView == null) adView = new AdView(activity);
		// A passed adView must not already have a parent, or addView throws.
		container.addView(adView);
		adView.loadAd();
	}

	public void loadInterstitialAd() {
		AdView.loadInterstitial(activity);
	}
}
