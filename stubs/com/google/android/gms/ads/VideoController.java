// Stand-in for Google Mobile Ads' VideoController (the SDK is not on Maven Central): the
// stand-in's native ads carry no video, so hasVideoContent() is false.
package com.google.android.gms.ads;

public final class VideoController {
    public boolean hasVideoContent() {
        return false;
    }
}
