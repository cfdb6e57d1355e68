// Stand-in for Google Mobile Ads' formats.UnifiedNativeAd (the SDK is not on Maven Central): a
// native ad made by the stand-in AdLoader. Its texts come from the ad unit id (headline = the id,
// body and call to action derived from it), its icon is a plain colour, it has no video.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;

public class UnifiedNativeAd {
    private final String adUnitId;
    private final AdListener adListener;
    private final NativeAd.Image icon;
    private final MediaContent mediaContent = new MediaContent() {};
    private final VideoController videoController = new VideoController();
    private boolean destroyed;

    public UnifiedNativeAd(String adUnitId, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.adListener = adListener;
        final Drawable drawable = new ColorDrawable(0xFFFF9800);
        this.icon = new NativeAd.Image() {
            @Override
            public Drawable getDrawable() {
                return drawable;
            }
        };
    }

    public String getHeadline() {
        return adUnitId;
    }

    public String getBody() {
        return "Body of " + adUnitId;
    }

    public String getCallToAction() {
        return "Open " + adUnitId;
    }

    public NativeAd.Image getIcon() {
        return icon;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public void destroy() {
        destroyed = true;
    }

    /** Reported by UnifiedNativeAdView when the ad is bound to it. */
    void recordImpression() {
        if (!destroyed && adListener != null) adListener.onAdImpression();
    }

    /** Reported by UnifiedNativeAdView when its call-to-action view is tapped. */
    void performClick() {
        if (!destroyed && adListener != null) adListener.onAdClicked();
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
