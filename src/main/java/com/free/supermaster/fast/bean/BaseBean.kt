/*
 * Generic response envelope holding a status code, a message and a typed data payload.
 */
package com.free.supermaster.fast.bean

import java.io.Serializable

data class BaseBean<T>(
        var code: Int = 0,
        var msg: String = "",
        var data: T
) : Serializable
