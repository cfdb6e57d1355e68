// Stand-in for Google Mobile Ads' MobileAds (the SDK is not on Maven Central): initialize()
// is the one call the app makes; the stand-in has nothing to set up, so it does nothing more.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context) {}
}
