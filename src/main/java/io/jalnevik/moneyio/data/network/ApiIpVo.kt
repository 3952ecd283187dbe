package io.jalnevik.moneyio.data.network

import androidx.annotation.Keep

/**
 * VO class for the API response object
 */
@Keep
data class ApiIpVo(
    val v: String? = null,
    /**
     * api response code
     */
    val code: Int = 0,
    /**
     * api response message
     */
    val msg: String? = null,
    /**
     * invoice year:month
     */
    val invoYm: String? = null,
    /**
     * super prize
     */
    val superPrizeNo: String? = null,
    /**
     * spc prize numbers
     */
    val spcPrizeNo: String? = null,
    /**
     * spc prize numbers
     */
    val spcPrizeNo2: String? = null,
    /**
     * spc prize numbers
     */
    val spcPrizeNo3: String? = null,
    /**
     * first prize numbers
     */
    val firstPrizeNo1: String? = null,
    /**
     * first prize numbers
     */
    val firstPrizeNo2: String? = null,
    /**
     * first prize numbers
     */
    val firstPrizeNo3: String? = null,
    /**
     * first prize numbers
     */
    val firstPrizeNo4: String? = null,
    /**
     * first prize numbers
     */
    val firstPrizeNo5: String? = null,
    /**
     * first prize numbers
     */
    val firstPrizeNo6: String? = null,
    /**
     * first prize numbers
     */
    val firstPrizeNo7: String? = null,
    /**
     * first prize numbers
     */
    val firstPrizeNo8: String? = null,
    /**
     * first prize numbers
     */
    val firstPrizeNo9: String? = null,
    /**
     * first prize numbers
     */
    val firstPrizeNo10: String? = null,
    /**
     * sixth prize numbers
     */
    val sixthPrizeNo1: String? = null,
    /**
     * sixth prize numbers
     */
    val sixthPrizeNo2: String? = null,
    /**
     * sixth prize numbers
     */
    val sixthPrizeNo3: String? = null,
    /**
     * sixth prize numbers
     */
    val sixthPrizeNo4: String? = null,
    /**
     * sixth prize numbers
     */
    val sixthPrizeNo5: String? = null,
    /**
     * sixth prize numbers
     */
    val sixthPrizeNo6: String? = null,
    /**
     * super prize amount
     */
    val superPrizeAmt: Double = 0.0,
    /**
     * spc prize amount
     */
    val spcPrizeAmt: Double = 0.0,
    /**
     * first prize amount
     */
    val firstPrizeAmt: Double = 0.0,
    /**
     * second prize amount
     */
    val secondPrizeAmt: Double = 0.0,
    /**
     * third prize amount
     */
    val thirdPrizeAmt: Double = 0.0,
    /**
     * fourth prize amount
     */
    val fourthPrizeAmt: Double = 0.0,
    /**
     * fifth prize amount
     */
    val fifthPrizeAmt: Double = 0.0,
    /**
     * sixth prize amount
     */
    val sixthPrizeAmt: Double = 0.0
)
