// Stand-in for the Mobile Ads interstitial: a load succeeds at once, and show() closes the ad at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {}

	public void setAdUnitId(String adUnitId) {}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		this.loaded = true;
		if (this.listener != null) {
			this.listener.onAdLoaded();
		}
	}

	public boolean isLoaded() {
		return this.loaded;
	}

	/**
	 * Closes at once; the library waits for the user.
	 */
	public void show() {
		this.loaded = false;
		if (this.listener != null) {
			this.listener.onAdClosed();
		}
	}
}
