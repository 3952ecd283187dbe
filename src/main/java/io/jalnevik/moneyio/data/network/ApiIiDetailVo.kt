package io.jalnevik.moneyio.data.network

import androidx.annotation.Keep

/**
 * 電子發票明細
 */
@Keep
data class ApiIiDetailVo(
    val rowNum: Int = 0, // 排序
    val description: String? = null,        // 品項名稱
    val quantity: Double = 0.0,             // 數量
    val unitPrice: Double = 0.0,            // 單價
    val amount: Double = 0.0                // 金額
)
