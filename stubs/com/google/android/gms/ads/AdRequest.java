// Stand-in for Google Mobile Ads' AdRequest (the SDK is not on Maven Central): an empty request
// built by AdRequest.Builder().build(); the stand-in's loads need nothing from it.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {}

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
