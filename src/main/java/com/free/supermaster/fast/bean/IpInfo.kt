/*
 * Holds an IP lookup result and gives it value equality that compares the country array by its
 * content.
 */
package com.free.supermaster.fast.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class IpInfo(
        @SerializedName("o")
        val country: Array<String>,

        @SerializedName("k")
        val city: String,
        @SerializedName("r")
        val host: String

) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IpInfo

        // Default data class equality would compare arrays by reference, so two objects with equal
        // contents would not be equal.
        if (!country.contentEquals(other.country)) return false
        if (city != other.city) return false
        if (host != other.host) return false

        return true
    }

    override fun hashCode(): Int {
        // contentHashCode matches contentEquals, so equal objects produce the same hash.
        var result = country.contentHashCode()
        result = 31 * result + city.hashCode()
        result = 31 * result + host.hashCode()
        return result
    }
}
