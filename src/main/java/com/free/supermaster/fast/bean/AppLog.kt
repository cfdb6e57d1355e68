/*
 * Describes the device and locale for a log record, with shorter Gson field names set through
 * SerializedName.
 */
package com.free.supermaster.fast.bean

import ads.loader.DeviceInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Locale

/**
 * Defaults are evaluated on each construction, so ts is the creation time in epoch milliseconds
 * and build comes from osVer; for example, os_ver 13 gives Build/13.
 */
class AppLog(

        @SerializedName("ver")
        val packageVer: String = DeviceInfo.getVersionName(),

        val os: String = "android",

        @SerializedName("os_ver")
        val osVer: String = DeviceInfo.osRelease,

        @SerializedName("lat")
        val adTrack: Int = 0,

        @SerializedName("ts")
        val utcTime: Long = System.currentTimeMillis(),


        val locale: String = Locale.getDefault().language,

        @SerializedName("build")
        val build: String = "Build/$osVer",
        @SerializedName("first_country")
        val firstCountry: String = DeviceInfo.getCountryCode(),
        @SerializedName("os_country")
        val osCountry: String = Locale.getDefault().country.lowercase(Locale.ROOT)


) : Serializable
