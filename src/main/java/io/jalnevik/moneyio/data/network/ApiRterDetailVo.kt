package io.jalnevik.moneyio.data.network

import androidx.annotation.Keep

/**
 * 匯率明細: one pair of the exchange-rate reply
 */
@Keep
data class ApiRterDetailVo(
    val exRate: Double = 0.0, // 匯率
    val utc: String? = null   // 更新時間 (UTC, yyyy-MM-dd HH:mm:ss)
)
