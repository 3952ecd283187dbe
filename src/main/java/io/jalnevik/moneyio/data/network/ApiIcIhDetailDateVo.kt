/*
 * Immutable date-time split into separate fields plus a Long time and a timezone offset, all zero
 * by default.
 */
package io.jalnevik.moneyio.data.network

import androidx.annotation.Keep

@Keep
data class ApiIcIhDetailDateVo(
    val year: Int = 0,
    val month: Int = 0,
    val date: Int = 0,
    val day: Int = 0,
    val hours: Int = 0,
    val minutes: Int = 0,
    val seconds: Int = 0,
    val time: Long = 0,
    val timezoneOffset: Int = 0
)
