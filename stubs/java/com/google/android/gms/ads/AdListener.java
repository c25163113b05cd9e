// Stand-in for Google Mobile Ads (not served by any reachable registry): the callback that an
// InterstitialAd calls once its ad has loaded.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
