// Stand-in for Google Mobile Ads' MediaContent (the SDK is not on Maven Central): the media a
// native ad hands to MediaView.setMediaContent; the stand-in's has nothing to play.
package com.google.android.gms.ads;

public interface MediaContent {
}
