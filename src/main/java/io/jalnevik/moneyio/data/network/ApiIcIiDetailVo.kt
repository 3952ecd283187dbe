package io.jalnevik.moneyio.data.network

import androidx.annotation.Keep

/**
 * 發票品項明細，每個品項一筆 record。
 */
@Keep
data class ApiIcIiDetailVo(
    val rowNum: Int = 0,
    val description: String? = null,
    /** 數量。 */
    val quantity: Double = 0.0,
    /** 單價。 */
    val unitPrice: Double = 0.0,
    /** 金額。 */
    val amount: Double = 0.0,
)
