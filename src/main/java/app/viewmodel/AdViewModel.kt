package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import b.d.b.b.a.u.g
import com.free.supermaster.fast.bean.AdEntity

class AdViewModel : ViewModel() {
    /**
     * Holds no value until an ad is posted, so observers receive nothing before that.
     */
    val adLiveData by lazy { MutableLiveData<AdEntity<g>>() }

}
