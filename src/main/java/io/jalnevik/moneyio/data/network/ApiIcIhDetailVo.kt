package io.jalnevik.moneyio.data.network

import androidx.annotation.Keep

/**
 * 單筆發票資料。
 */
@Keep
data class ApiIcIhDetailVo(
    /** 列號。 */
    val rowNum: Int = 0,
    /** 發票號碼。 */
    val invNum: String? = null,
    val cardType: String? = null,
    val cardNo: String? = null,
    val sellerName: String? = null,
    val invStatus: String? = null,
    val invDonatable: String? = null,
    /** 金額。 */
    val amount: Double = 0.0,
    val invPeriod: String? = null,
    val donateMark: String? = null,
    val sellerBan: String? = null,
    val sellerAddress: String? = null,
    val invoiceTime: String? = null,
    val buyerBan: String? = null,
    val currency: String? = null,
    /** 發票日期。 */
    val invDate: ApiIcIhDetailDateVo? = null,
)
