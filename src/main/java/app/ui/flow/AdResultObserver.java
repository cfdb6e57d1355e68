/*
 * For each non-null AdEntity it receives, this observer makes the result screen's small native ad
 * view visible and then hands that binding and the ad to ResultActivity.bindNativeAd.
 */
package app.ui.flow;

import android.view.View;

import androidx.lifecycle.Observer;

import app.ui.binding.NativeAdSmallBinding;

import com.free.supermaster.fast.bean.AdEntity;
import com.free.supermaster.fast.ui.ResultActivity;

public final class AdResultObserver implements Observer<Object> {
    public final ResultActivity activity;

    public AdResultObserver(ResultActivity resultActivity) {
        this.activity = resultActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        ResultActivity resultActivity = this.activity;
        // A value that is not an AdEntity throws ClassCastException. Null passes the cast and is
        // skipped below, leaving the ad view as it was.
        AdEntity adEntity = (AdEntity) obj;
        if (adEntity != null) {
            NativeAdSmallBinding nativeAdSmallBinding = resultActivity.getBinding().adItem;
            // The view is shown before binding, and only changed when it is
            // hidden.
            if (nativeAdSmallBinding.nativeAdView.getVisibility() != View.VISIBLE) {
                nativeAdSmallBinding.nativeAdView.setVisibility(View.VISIBLE);
            }
            resultActivity.bindNativeAd(nativeAdSmallBinding, adEntity);
        }
    }
}
