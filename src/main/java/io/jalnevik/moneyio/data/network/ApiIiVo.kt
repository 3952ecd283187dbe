package io.jalnevik.moneyio.data.network

import androidx.annotation.Keep

/**
 * 電子發票
 */
@Keep
data class ApiIiVo(
    val v: String? = null,  //驗證版本
    val code: Int = 0,      //狀態代碼
    val msg: String? = null,//狀態訊息
    val invNum: String? = null,//發票號碼
    val invDate: Int = 0,//發票日期
    val sellerName: String? = null,//賣方名稱
    val invStatus: String? = null,//發票狀態
    val invPeriod: String? = null,//發票適用期別
    val sellerBan: String? = null,//賣方統一編號
    val sellerAddress: String? = null,//賣方地址
    val invoiceTime: String? = null,//發票時間
    val buyerBan: String? = null,//買方統一編號
    val currency: String? = null,//幣別
    val details: List<ApiIiDetailVo> = arrayListOf()
)
