package app.ui.flow

import ads.loader.AdBoardManager
import ads.loader.AdsManager
import com.google.android.gms.ads.InterstitialAd
import com.free.supermaster.fast.bean.AdEntity
import com.free.supermaster.fast.ui.MainActivity
import kotlinx.coroutines.delay

class BackToHomeAdCoroutine(
    private val entity: AdEntity<InterstitialAd>,
    private val activity: MainActivity
) {
    suspend operator fun invoke() {
        delay(200)
        // The board is stored on AdsManager before showing, so show runs with it set.
        AdsManager.currentBoard = entity.board
        entity.ad.show(activity)
    }
}
