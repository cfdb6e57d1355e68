package app.ui.flow

import ads.loader.AdBoardManager
import ads.loader.AdSession
import b.d.b.b.a.k_2
import com.free.supermaster.fast.bean.AdEntity
import com.free.supermaster.fast.ui.MainActivity
import kotlinx.coroutines.delay

class BackToHomeAdCoroutine(
    private val entity: AdEntity<k_2>,
    private val activity: MainActivity
) {
    suspend operator fun invoke() {
        delay(200)
        // The board is stored on the session before showing, so show runs with it set.
        AdSession.board = entity.board
        AdBoardManager.show(entity.ad, activity)
    }
}
