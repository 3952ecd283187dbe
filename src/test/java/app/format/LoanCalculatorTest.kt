package app.format

import org.junit.Assert.assertEquals
import org.junit.Test

/** Job 3's rule: the repayment schedules the loan sheets book and list. */
class LoanCalculatorTest {
    @Test
    fun schedulesRepayTheLoanMonthByMonth() {
        // Equal payments: 120000 over a year at 6% is 10327.97 a month, rounded up; interest on the opening balance.
        val payment = LoanCalculator.equalPayment(120000.0, 1, 6.0)
        assertEquals(0, payment.code)
        assertEquals(12, payment.liItem.size)
        with(payment.liItem[0]) {
            assertEquals(1, liSeq)
            assertEquals(10328.0, liPayableAmount, 0.0)
            assertEquals(600.0, liInterestAmount, 0.0)
            assertEquals(9728.0, liPrincipalAmount, 0.0)
            assertEquals(110272.0, liRemainderAmount, 0.0)
        }
        // The last month clears what is left.
        assertEquals(0.0, payment.liItem.last().liRemainderAmount, 1e-6)
        assertEquals(120000.0, payment.liItem.sumOf { it.liPrincipalAmount }, 1e-6)

        // Equal principal: 100000 / 12 rounded up, the last month takes the rest; rounding down when asked.
        val principal = LoanCalculator.equalPrincipal(100000.0, 1, 6.0)
        assertEquals(8334.0, principal.liItem[0].liPrincipalAmount, 0.0)
        assertEquals(8834.0, principal.liItem[0].liPayableAmount, 0.0)
        assertEquals(8326.0, principal.liItem.last().liPrincipalAmount, 0.0)
        assertEquals(8333.0, LoanCalculator.equalPrincipal(100000.0, 1, 6.0, "F").liItem[0].liPrincipalAmount, 0.0)

        // Interest free: the payment is the principal.
        val free = LoanCalculator.interestFree(100000.0, 1)
        assertEquals(listOf(8334.0, 0.0), free.liItem[0].let { listOf(it.liPayableAmount, it.liInterestAmount) })

        // No amount, term or rate: no schedule.
        assertEquals(200, LoanCalculator.equalPayment(0.0, 1, 6.0).code)
        assertEquals(0, LoanCalculator.equalPayment(1000.0, 1, 0.0).liItem.size)
    }
}
