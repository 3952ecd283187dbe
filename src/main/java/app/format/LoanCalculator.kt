/*
 * Builds monthly repayment schedules for a loan under three schemes: level total payment, level
 * principal, and zero interest. Each method rejects non-positive inputs by returning a bare
 * LoanHeadVo. Otherwise it fills a head with the amount, the term and the yearly and monthly
 * rates, rounds the monthly figure with the chosen mode, and walks months 1..n while keeping a
 * running balance. Every month but the last pays the rounded figure; the last month pays whatever
 * balance is left, so the schedule closes at zero. Only successful results set code to 0.
 */
package app.format;

import io.jalnevik.moneyio.data.database.value.LoanHeadVo;
import io.jalnevik.moneyio.data.database.value.LoanItemVo;

/** 利息類型：
 *
 */
class LoanCalculator {
    companion object {
        /** 等額本息
         */
        fun equalPayment(loan: Double,
                             years: Int,
                             rate: Double,
                             rounding: String? = "C"): LoanHeadVo {
            // Any of loan, years or rate at or below zero yields an empty head with no items and
            // without code set to 0.
            if (loan <= 0) {
                return LoanHeadVo()
            }
            if (years <= 0) {
                return LoanHeadVo()
            }
            if (rate <= 0) {
                return LoanHeadVo()
            }

            val loanHead = LoanHeadVo().apply {
                lhAmount = loan
                lhYear = years
                // The rate is given in percent: 6 becomes 0.06 a year and 0.005 a month.
                lhYearRate = rate / 100
                lhMonth = years * 12
                lhMonthRate = lhYearRate / 12
            }

            // Rounding mode: "R" rounds to the nearest whole value with ties to even, "F" rounds
            // down, and any other value, including null and the default "C", rounds up.
            val intPerMonth = ({ value: Double ->
                when (rounding) {
                    "R" -> Math.rint(value)
                    "F" -> Math.floor(value)
                    else -> Math.ceil(value)
                }
            })

            // Annuity factor r(1+r)^n / ((1+r)^n − 1); times the principal it gives the level
            // monthly payment. With r = 0.005 and n = 12 it is about 0.0861, so 12000 pays about
            // 1032.80, rounded up to 1033 by default.
            loanHead.lhPayableRate =
                loanHead.lhMonthRate * Math.pow(1 + loanHead.lhMonthRate, loanHead.lhMonth.toDouble()) /
                        (Math.pow(1 + loanHead.lhMonthRate, loanHead.lhMonth.toDouble()) - 1)

            val amountPerMonth = intPerMonth.invoke(loanHead.lhAmount * loanHead.lhPayableRate)

            val list = arrayListOf<LoanItemVo>()
            var balance = loanHead.lhAmount

            for (month in (1..loanHead.lhMonth)) {
                val payItem = LoanItemVo().apply {
                    liSeq = month
                    // Interest is taken on the balance at the start of the month and always
                    // rounded to the nearest whole unit, whatever rounding mode was chosen.
                    liInterestAmount = Math.rint(loanHead.lhMonthRate * balance)
                    when {
                        month < (loanHead.lhMonth) -> {
                            liPayableAmount = amountPerMonth
                        }
                        // The last month pays the remaining balance plus its interest, so its
                        // principal equals the balance and the balance ends at exactly zero
                        // despite rounding in earlier months.
                        month == (loanHead.lhMonth) -> {
                            liPayableAmount = balance + liInterestAmount
                        }
                    }
                    liPrincipalAmount = liPayableAmount - liInterestAmount
                    balance -= liPrincipalAmount
                    liRemainderAmount = balance
                }
                list.add(payItem)
            }

            loanHead.liItem = list
            loanHead.code = 0

            return loanHead
        }
        /** 等額本金
         *    每期應付利息：期初剩餘本金 * 月利率
         *    每期應付本金：總本金 / 期數
         *    每期應付總額：每期應付本金 + 每期應付利息
         */
        fun equalPrincipal(loan: Double,
                               years: Int,
                               rate: Double,
                               rounding: String? = "C"): LoanHeadVo {
            if (loan <= 0) {
                return LoanHeadVo()
            }
            if (years <= 0) {
                return LoanHeadVo()
            }
            if (rate <= 0) {
                return LoanHeadVo()
            }

            val loanHead = LoanHeadVo().apply {
                lhAmount = loan
                lhYear = years
                lhYearRate = rate / 100
                lhMonth = years * 12
                lhMonthRate = lhYearRate / 12
            }

            val intPerMonth = ({ value: Double ->
                when (rounding) {
                    "R" -> Math.rint(value)
                    "F" -> Math.floor(value)
                    else -> Math.ceil(value)
                }
            })

            // Level principal is rounded with the chosen mode and the last month takes what is
            // left. For 1000 over 1 year with the default mode, 1000/12 = 83.33 rounds up to 84,
            // and the last month pays 1000 − 84 × 11 = 76.
            val amountPerMonth = intPerMonth.invoke(loanHead.lhAmount / loanHead.lhMonth)
            val lastPayment = loanHead.lhAmount - amountPerMonth * (loanHead.lhMonth - 1)

            val list = arrayListOf<LoanItemVo>()
            var balance = loanHead.lhAmount

            for (month in (1..loanHead.lhMonth)) {
                val payItem = LoanItemVo().apply {
                    liSeq = month
                    liPrincipalAmount = when {
                        month < (loanHead.lhMonth) -> {
                            amountPerMonth.toDouble()
                        }
                        month == (loanHead.lhMonth) -> {
                            lastPayment
                        }
                        else -> 0.0
                    }
                    // Interest falls month by month because it is taken on the balance before this
                    // month's principal is removed.
                    liInterestAmount = Math.rint(loanHead.lhMonthRate * balance)
                    liPayableAmount = liPrincipalAmount + liInterestAmount
                    balance -= liPrincipalAmount
                    liRemainderAmount = balance
                }
                list.add(payItem)
            }

            loanHead.liItem = list
            loanHead.code = 0

            return loanHead
        }
        /** 零利率
         */
        fun interestFree(loan: Double,
                             years: Int,
                             rounding: String? = "C"): LoanHeadVo {
            if (loan <= 0) {
                return LoanHeadVo()
            }
            if (years <= 0) {
                return LoanHeadVo()
            }

            val loanHead = LoanHeadVo().apply {
                lhAmount = loan
                lhYear = years
                // Both rates are fixed at zero, so only principal is scheduled and no rate
                // argument is needed.
                lhYearRate = 0.0
                lhMonth = years * 12
                lhMonthRate = 0.0
            }

            val intPerMonth = ({ value: Double ->
                when (rounding) {
                    "R" -> Math.rint(value)
                    "F" -> Math.floor(value)
                    else -> Math.ceil(value)
                }
            })

            // Same split as in equalPrincipal; with "F" and 1000 over 1 year, 83 is paid for 11
            // months and 87 in the last.
            val amountPerMonth = intPerMonth.invoke(loanHead.lhAmount / loanHead.lhMonth)
            val lastPayment = loanHead.lhAmount - amountPerMonth * (loanHead.lhMonth - 1)

            val list = arrayListOf<LoanItemVo>()
            var balance = loanHead.lhAmount

            for (month in (1..loanHead.lhMonth)) {
                val payItem = LoanItemVo().apply {
                    liSeq = month
                    liPrincipalAmount = when {
                        month < (loanHead.lhMonth) -> { amountPerMonth.toDouble() }
                        month == (loanHead.lhMonth) -> { lastPayment }
                        else -> 0.0
                    }
                    liInterestAmount = 0.0
                    liPayableAmount = liPrincipalAmount + liInterestAmount
                    balance -= liPrincipalAmount
                    liRemainderAmount = balance
                }
                list.add(payItem)
            }

            loanHead.liItem = list
            loanHead.code = 0

            return loanHead
        }
    }
}
