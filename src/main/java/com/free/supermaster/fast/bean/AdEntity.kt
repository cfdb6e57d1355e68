/*
 * Pairs a loaded ad with its board and reports the ad as stale once it has been cached for longer
 * than the configured outdate seconds.
 */
package com.free.supermaster.fast.bean

import ads.loader.AdBoardManager
import ads.loader.AdsManager

class AdEntity<T>(val ad: T, val board: AdBoardManager.AdBoard) {

    /**
     * 标记为缓存的时间，只有在广告缓存的时候才有
     */
    private var asCacheTime = -1L

    var priority = 0

    /**
     * true: 缓存， false: 非缓存
     */
    var asCache = false
        set(value) {
            field = value
            // Setting true stamps the current time; setting false resets it to -1, which keeps
            // outDate false.
            asCacheTime = if (field) System.currentTimeMillis() else -1L
        }

    override fun equals(other: Any?): Boolean {
        if (other is AdEntity<*>) {
            return board === other.board && ad == other.ad
        }
        return false
    }

    override fun hashCode(): Int {
        var result = ad?.hashCode() ?: 0
        result = 31 * result + board.hashCode()
        return result
    }

    /**
     * With outdate 30, a cached ad becomes stale 30000 ms after caching.
     */
    val outDate: Boolean
        get() = asCacheTime > 0 && System.currentTimeMillis() - asCacheTime > AdsManager.adsConfig.outdate * 1000L
}
