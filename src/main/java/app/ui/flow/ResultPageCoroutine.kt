package app.ui.flow

import ads.loader.AdBoardManager.AdBoard
import ads.loader.AdsManager

/**
 * Loads the result page native ad.
 */
class ResultPageCoroutine {

    suspend fun run() {
        // Unlike the ConnectI load, this call passes no activity.
        AdsManager.loadAd(AdBoard.ResultPageN)
    }
}
