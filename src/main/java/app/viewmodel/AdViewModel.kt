/*
 * Holds the current native ad in a LiveData that is created lazily on first access.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.free.supermaster.fast.bean.AdEntity

class AdViewModel : ViewModel() {
    val currNativeAd by lazy { MutableLiveData<AdEntity<UnifiedNativeAd>>() }

}
