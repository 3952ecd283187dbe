/*
 * Mutable row of four amounts and a sequence number, all zero by default, as listed by LoanHeadVo.
 */
package io.jalnevik.moneyio.data.database.value

import androidx.annotation.Keep

@Keep
data class LoanItemVo (
    var liSeq: Int = 0,
    var liPrincipalAmount: Double = 0.0,
    var liInterestAmount: Double = 0.0,
    var liPayableAmount: Double = 0.0,
    var liRemainderAmount: Double = 0.0
)
