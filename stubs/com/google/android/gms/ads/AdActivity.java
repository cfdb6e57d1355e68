// Stand-in for Google Mobile Ads' AdActivity (the SDK is not on Maven Central): the plain screen
// an InterstitialAd shows, a TextView "Ad" on a colour. Tapping it reports onAdClicked; closing
// it (finish or back) reports onAdClosed to the interstitial that opened it.
package com.google.android.gms.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public final class AdActivity extends Activity {
    private InterstitialAd ad;
    private boolean closed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = InterstitialAd.showing;
        InterstitialAd.showing = null;
        TextView text = new TextView(this);
        text.setText("Ad");
        text.setTextSize(32f);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        text.setBackgroundColor(0xFF3F51B5);
        text.setOnClickListener(v -> {
            if (ad != null && ad.getAdListener() != null) ad.getAdListener().onAdClicked();
        });
        setContentView(text);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        if (!closed && ad != null && ad.getAdListener() != null) {
            closed = true;
            ad.getAdListener().onAdClosed();
        }
    }
}
