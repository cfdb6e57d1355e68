package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Binds the large native ad layout; a() returns nativeAdView, the first argument, as the root.
 */
public final class NativeAdLargeBinding implements ViewBinding {
    public final UnifiedNativeAdView nativeAdView;
    public final View bodyContainer;
    public final AppCompatTextView headlineText;
    public final AppCompatButton callToActionButton;
    public final AppCompatTextView bodyText;
    public final AppCompatImageView iconView;
    public final MediaView mediaView;

    /**
     * The two AppCompatTextView arguments map to headlineText and then bodyText; swapping them
     * compiles but mixes the fields up.
     */
    public NativeAdLargeBinding(UnifiedNativeAdView unifiedNativeAdView, View view, AppCompatTextView appCompatTextView, AppCompatButton appCompatButton, AppCompatTextView appCompatTextView2, AppCompatImageView appCompatImageView, MediaView mediaView) {
        this.nativeAdView = unifiedNativeAdView;
        this.bodyContainer = view;
        this.headlineText = appCompatTextView;
        this.callToActionButton = appCompatButton;
        this.bodyText = appCompatTextView2;
        this.iconView = appCompatImageView;
        this.mediaView = mediaView;
    }

    @Override
    public View getRoot() {
        return this.nativeAdView;
    }
}
