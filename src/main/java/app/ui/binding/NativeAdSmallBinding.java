/*
 * Holds the views of a small native ad rooted at a UnifiedNativeAdView.
 * ResultLayoutBinding.inflate fills it from the result_native_ad subtree. AdResultObserver makes
 * nativeAdView visible and then passes the binding to ResultActivity.bindNativeAd.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Binds the small native ad layout; getRoot() returns nativeAdView, the first argument, as the root.
 */
public final class NativeAdSmallBinding implements ViewBinding {
    public final UnifiedNativeAdView nativeAdView;

    public final View adBadge;

    /**
     * Filled from ad_body_container, and kept separate from bodyText, which comes from ad_body.
     */
    public final View adBody;

    public final AppCompatTextView headlineText;

    public final AppCompatButton callToActionButton;

    public final AppCompatTextView bodyText;

    public final AppCompatImageView iconView;

    public final MediaView mediaView;

    public NativeAdSmallBinding(UnifiedNativeAdView nativeAdView, View adBadge, View adBody, AppCompatTextView headlineText, AppCompatButton callToActionButton, AppCompatTextView bodyText, AppCompatImageView iconView, MediaView mediaView) {
        this.nativeAdView = nativeAdView;
        this.adBadge = adBadge;
        this.adBody = adBody;
        this.headlineText = headlineText;
        this.callToActionButton = callToActionButton;
        this.bodyText = bodyText;
        this.iconView = iconView;
        this.mediaView = mediaView;
    }

    /**
     * The covariant return type gives callers the UnifiedNativeAdView without a cast.
     */
    @Override
    public UnifiedNativeAdView getRoot() {
        return this.nativeAdView;
    }
}
