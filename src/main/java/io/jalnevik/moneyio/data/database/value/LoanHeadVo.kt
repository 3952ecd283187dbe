/*
 * Holds mutable loan head data: code defaults to 200, message to null, numbers to zero, and the
 * LoanItemVo list to empty.
 */
package io.jalnevik.moneyio.data.database.value

import androidx.annotation.Keep

@Keep
data class LoanHeadVo (
    var code: Int = 200,
    var message: String? = null,
    var lhAmount: Double = 0.0,
    var lhYear: Int = 0,
    var lhYearRate: Double = 0.0,
    var lhMonth: Int = 0,
    var lhMonthRate: Double = 0.0,
    var lhPayableRate: Double = 0.0,
    var liItem: List<LoanItemVo> = emptyList()
)
