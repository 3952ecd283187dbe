/*
 * Immutable holder of three nullable carrier strings, each null by default.
 */
package io.jalnevik.moneyio.data.network

import androidx.annotation.Keep

@Keep
data class ApiIcDetailVo(
    val carrierType: String? = null,
    val carrierId2: String? = null,
    val carrierName: String? = null,
)
