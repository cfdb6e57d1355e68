package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Binds the small native ad layout; a() returns nativeAdView, the first argument, as the root.
 */
public final class NativeAdSmallBinding implements ViewBinding {
    public final UnifiedNativeAdView nativeAdView;

    public final View adBadge;

    public final View adBody;

    public final AppCompatTextView headlineText;

    public final AppCompatButton callToActionButton;

    public final AppCompatTextView bodyText;

    public final AppCompatImageView iconView;

    public final MediaView mediaView;

    /**
     * adBadge and adBody are both plain Views, taken in that order; swapping the second and third
     * arguments compiles but mixes them up.
     */
    public NativeAdSmallBinding(UnifiedNativeAdView unifiedNativeAdView, View view, View view2, AppCompatTextView appCompatTextView, AppCompatButton appCompatButton, AppCompatTextView appCompatTextView2, AppCompatImageView appCompatImageView, MediaView mediaView) {
        this.nativeAdView = unifiedNativeAdView;
        this.adBadge = view;
        this.adBody = view2;
        this.headlineText = appCompatTextView;
        this.callToActionButton = appCompatButton;
        this.bodyText = appCompatTextView2;
        this.iconView = appCompatImageView;
        this.mediaView = mediaView;
    }

    @Override
    public UnifiedNativeAdView getRoot() {
        return this.nativeAdView;
    }
}
