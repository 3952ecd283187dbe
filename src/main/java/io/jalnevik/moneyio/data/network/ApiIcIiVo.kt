/*
 * Holds one record of string, integer and double fields plus a nested list of ApiIcIiDetailVo
 * items, with no logic of its own.
 */
package io.jalnevik.moneyio.data.network

import androidx.annotation.Keep

@Keep
data class ApiIcIiVo(
    val v: String? = null,
    val code: Int = 0,
    val msg: String? = null,
    val invNum: String? = null,
    val invDate: Int = 0,
    val sellerName: String? = null,
    val amount: Double = 0.0,
    val invStatus: String? = null,
    val invPeriod: String? = null,
    val sellerBan: String? = null,
    val sellerAddress: String? = null,
    val invoiceTime: String? = null,
    val buyerBan: String? = null,
    val currency: String? = null,
    val details: List<ApiIcIiDetailVo>? = ArrayList()
)
