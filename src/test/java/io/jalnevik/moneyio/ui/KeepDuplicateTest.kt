/*
 * Tests that the duplicate action on KeepHmActivity's record list starts the right editor for the
 * selected row. open() seeds an expense and a transfer under one code, walks from
 * KeepCodeHmActivity to that code's list, and waits for the transfer to appear. duplicate() then
 * selects a single row, taps the menu entry, and returns the intent started next, whose component
 * and extras the two tests check.
 */
package io.jalnevik.moneyio.ui

import android.content.Intent
import app.account.model.KeepEditorVo
import app.format.Formatting
import io.jalnevik.moneyio.base.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The record lists' "duplicate" (DuplicateKeepTask): a record opens the record editor on a copy, a transfer the transfer editor. */
@RunWith(RobolectricTestRunner::class)
class KeepDuplicateTest {
    @After fun close() = HomeTestSupport.close()

    private fun open(): KeepHmActivity {
        // Runs first so the app is ready before any screen starts; the menu is set to horizontal
        // for KeepHmActivity.
        RecordSeed.appReady()
        HomeTestSupport.setMenu("H")
        RecordSeed.expense("e1", "lunch", 12.5, "sys20207")
        val cash = RecordSeed.account()
        // A second account, 'bank1', gives the transfer a destination. It copies AC_FOREIGN from
        // the cash account returned by RecordSeed.account.
        RecordSeed.sql("INSERT INTO TB_ACCOUNT (AC_ALIAS, AC_TYPE, AC_NO, AC_AMOUNT, AC_STATE, AC_STATEMENT, AC_PAYMENT, AC_SORT, " +
            "AC_USAGE, AC_CREATE, AC_FOREIGN) SELECT 'Bank', 'AB', 'bank1', 0.0, 'Y', 1, 1, 2, 0, 0, AC_FOREIGN FROM TB_ACCOUNT WHERE AC_NO = '$cash'")
        // A transfer filed under the same code, so that it lists with the record.
        RecordSeed.sql("INSERT INTO TB_TRANSFER (TR_ID, TR_DATE, TR_TYPE, TR_CODE1, TR_CODE2, TR_MEMO, TR_FROM, TR_TO, TR_AMOUNT, TR_FEE, " +
            "CY_BID, CY_TYPE, CY_DAY, CY_NUMBER, CY_SEQ, CY_START, TR_AUTHOR, TR_CREATE, TR_FOREIGN) VALUES ('t1', ${Formatting.today()}, " +
            "'ATT', 'sys20207', 'sys20207', 'rent', '$cash', 'bank1', 50.0, 0.0, 't1', 'CO', 0, 1, 1, 0, '${App.userId}', 0, 50.0)")
        val code = HomeTestSupport.startHome(KeepCodeHmActivity::class.java)
        // Taps the row of code sys20207 in the code list. indexOfFirst gives -1 if the code is not
        // listed.
        RecordSeed.row(code.binding.codeList) { code.codeAdapter.data.indexOfFirst { it.keCode == "sys20207" } }.performClick()
        // Robolectric only records the intent KeepCodeHmActivity started, so the list activity is
        // built from that intent by hand.
        val hm = Robolectric.buildActivity(KeepHmActivity::class.java, HomeTestSupport.nextStarted(code)).setup().get()
        // keType is non-null only on record rows, so the wait is for the transfer row "rent"
        // itself.
        HomeTestSupport.idleUntil { hm.keAdapter.data.any { it.keType != null && it.memo == "rent" } }
        return hm
    }

    /** Selects the row of [memo] alone and taps "duplicate". */
    private fun duplicate(hm: KeepHmActivity, memo: String): Intent {
        // Clears every selection first, so the single long click leaves exactly one row selected,
        // as the next assert checks.
        hm.keAdapter.data.forEach { it.selected = false }
        RecordSeed.row(hm.binding.keList) { hm.keAdapter.data.indexOfFirst { it.keType != null && it.memo == memo } }.performLongClick()
        assertEquals(1, KeepHmActivity.selectedCount(hm))
        // The duplicate entry is awaited after the selection rather than assumed to be in the menu
        // already.
        HomeTestSupport.idleUntil { hm.menuAdapter.data.any { it.key == "duplicate" } }
        RecordSeed.row(hm.binding.menuList) { hm.menuAdapter.data.indexOfFirst { it.key == "duplicate" } }.performClick()
        return HomeTestSupport.nextStarted(hm)
    }

    @Test
    fun aRecordIsDuplicatedInTheRecordEditor() {
        val hm = open()
        val copy = duplicate(hm, "lunch")
        assertEquals(KeepEditorActivity::class.java.name, copy.component!!.className)
        // "create_keep" opens the editor on a new record, and the copy's values travel in the
        // serialized KeepEditorVo.
        assertEquals("create_keep", copy.getStringExtra("ipKeId"))
        val vo = copy.getSerializableExtra("ipKeepEditorVo") as KeepEditorVo
        assertEquals("lunch", vo.keMemo)
        assertEquals(12.5, vo.keAmount, 0.001)
        assertEquals("sys20207", vo.keCode)
        // keId is null, so saving the copy adds a row rather than overwriting e1.
        assertTrue("a copy has no id of its own", vo.keId == null)
    }

    @Test
    fun aTransferIsDuplicatedInTheTransferEditor() {
        val hm = open()
        val copy = duplicate(hm, "rent")
        assertEquals(TransferEditorActivity::class.java.name, copy.component!!.className)
        // A transfer is not copied into a value object: the editor gets the source transfer's id,
        // t1, through ipTrDuplicate and its own type code through ipTrType.
        assertEquals("create_transfer", copy.getStringExtra("ipTrType"))
        assertEquals("t1", copy.getStringExtra("ipTrDuplicate"))
    }
}
