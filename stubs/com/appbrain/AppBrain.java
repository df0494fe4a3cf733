// Stand-in for the AppBrain SDK's entry point: it serves no ad, so no interstitial is ever shown.
package com.appbrain;

import android.content.Context;

public class AppBrain {

	private static final Ads ADS = new Ads();

	public static void init(Context context) {
	}

	public static Ads getAds() {
		return ADS;
	}

	public static class Ads {
		/** There is never an interstitial to show: false. */
		public boolean maybeShowInterstitial(Context context) {
			return false;
		}
	}
}
