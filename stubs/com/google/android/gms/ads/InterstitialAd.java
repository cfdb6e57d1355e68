// Stand-in for Google Mobile Ads' InterstitialAd (the SDK is not on Maven Central): no network.
// loadAd answers on the main looper: onAdLoaded for a non-blank ad unit id, onAdFailedToLoad with
// code 1 for a blank one. show(activity) opens AdActivity and reports onAdImpression; closing
// AdActivity reports onAdClosed, a click on it onAdClicked.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    /** The interstitial that AdActivity shows next. */
    static InterstitialAd showing;

    private final Context context;
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        final boolean blank = adUnitId == null || adUnitId.trim().isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) return;
            if (blank) {
                adListener.onAdFailedToLoad(new LoadAdError(1, "Invalid request: blank ad unit id"));
            } else {
                adListener.onAdLoaded();
            }
        });
    }

    public void show(Activity activity) {
        showing = this;
        activity.startActivity(new Intent(activity, AdActivity.class));
        if (adListener != null) adListener.onAdImpression();
    }
}
