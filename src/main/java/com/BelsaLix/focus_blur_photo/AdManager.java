package com.BelsaLix.focus_blur_photo;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.f;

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
	public void loadBannerAd(LinearLayout container, f adView) {
		if (adView == null) adView = new f(activity);
		container.addView(adView);
		adView.loadAd();
	}

	public void loadInterstitialAd() {
		f.loadInterstitial(activity);
	}
}
