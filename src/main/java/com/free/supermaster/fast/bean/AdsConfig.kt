/*
 * Holds the ad settings: a staleness time, per-board pull and info values, and per-board ad lists
 * that sortByPriority orders in place.
 */
package com.free.supermaster.fast.bean

import androidx.collection.ArrayMap
import java.io.Serializable

data class AdsConfig(
        val outdate: Int, //广告失效时间
        val conf: ArrayMap<String, Conf>,//所有广告位相关配置
        val ads: ArrayMap<String, Array<Ad>> //所有广告位下的媒介
) : Serializable {

    fun sortByPriority() {
        ads.values.forEach {
            // Arrays with zero or one entry are left unchanged.
            if (it.isNotEmpty()) {
                if (it.size > 1) {
                    // Sorts in ascending order, so the lowest priority number comes first.
                    it.sortWith(Comparator<Ad> { o1, o2 -> o1.priority.compareTo(o2.priority) })
                }
            }
        }
    }

    data class Conf(
            val pull: Int,
            val info: Int
    )

    data class Ad(
            val id: String, //广告id
            val priority: Int, //优先级
            val timeout: Int //广告超时时间

    )
}
