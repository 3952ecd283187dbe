/*
 * Holds the same fields as ApiIcIiVo except amount and details, each with a null or zero default.
 */
package io.jalnevik.moneyio.data.network

import androidx.annotation.Keep

@Keep
data class ApiIhVo(
    val v: String? = null,
    val code: Int = 0,
    val msg: String? = null,
    val invNum: String? = null,
    val invDate: Int = 0,
    val sellerName: String? = null,
    val invStatus: String? = null,
    val invPeriod: String? = null,
    val sellerBan: String? = null,
    val sellerAddress: String? = null,
    val invoiceTime: String? = null,
    val buyerBan: String? = null,
    val currency: String? = null
)
