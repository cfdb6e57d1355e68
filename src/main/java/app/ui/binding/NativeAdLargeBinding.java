/*
 * Holds the views of a large native ad rooted at a UnifiedNativeAdView, with the headline, body,
 * call-to-action, icon, media and badge views as final fields. The constructor only stores what it
 * is given, and MainActivityBinding exposes one of these as nativeAd.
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
 * Binds the large native ad layout; getRoot() returns nativeAdView, the first argument, as the root.
 */
public final class NativeAdLargeBinding implements ViewBinding {
    public final UnifiedNativeAdView nativeAdView;
    public final View adBadge;
    public final AppCompatTextView headlineText;
    public final AppCompatButton callToActionButton;
    public final AppCompatTextView bodyText;
    public final AppCompatImageView iconView;
    public final MediaView mediaView;

    public NativeAdLargeBinding(UnifiedNativeAdView nativeAdView, View adBadge, AppCompatTextView headlineText, AppCompatButton callToActionButton, AppCompatTextView bodyText, AppCompatImageView iconView, MediaView mediaView) {
        this.nativeAdView = nativeAdView;
        this.adBadge = adBadge;
        this.headlineText = headlineText;
        this.callToActionButton = callToActionButton;
        this.bodyText = bodyText;
        this.iconView = iconView;
        this.mediaView = mediaView;
    }

    /**
     * Declared to return View, so code that needs the UnifiedNativeAdView type reads nativeAdView
     * instead of casting.
     */
    @Override
    public View getRoot() {
        return this.nativeAdView;
    }
}
