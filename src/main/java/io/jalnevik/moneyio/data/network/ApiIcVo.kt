/*
 * Holds card fields and a nested list of ApiIcDetailVo items.
 */
package io.jalnevik.moneyio.data.network

import androidx.annotation.Keep

/**
 * Every property has a default, so an instance can be built without arguments.
 */
@Keep
data class ApiIcVo(
    val v: String? = null,
    val code: Int = 0,
    val hashSerial: String? = null,
    val msg: String? = null,
    val cardType: String? = null,
    val cardNo: String? = null,
    val carriers: List<ApiIcDetailVo>? = ArrayList()
)
