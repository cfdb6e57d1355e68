// Stand-in for Google Mobile Ads' AdListener (the SDK is not on Maven Central): the callbacks an
// interstitial or a native AdLoader reports to; every method does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(LoadAdError error) {}

    public void onAdClicked() {}

    public void onAdClosed() {}

    public void onAdImpression() {}
}
