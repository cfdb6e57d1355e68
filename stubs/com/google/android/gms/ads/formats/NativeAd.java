// Stand-in for Google Mobile Ads' formats.NativeAd (the SDK is not on Maven Central): only its
// Image type, the icon a UnifiedNativeAd hands out (getDrawable()).
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
