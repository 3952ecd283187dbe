package io.jalnevik.moneyio.data.network

import androidx.annotation.Keep
import java.util.ArrayList

/**
 * 發票清單查詢的 response VO。
 */
@Keep
data class ApiIcIhVo(
    val v: String? = null,
    val code: Int = 0,
    val msg: String? = null,
    val onlyWinningInv: String? = null,
    val details: List<ApiIcIhDetailVo>? = ArrayList(),
)
