/*
 * Exercises the invoice scan screen under Robolectric with a zh-TW locale and native graphics. A
 * StandInServer started before each test plays the invoice service. Images holding QR codes or a
 * Code 39 barcode are drawn with ZXing and handed to the camera through a system property, and
 * results are read back from the invoice and expense tables. Two paths reach the screen: open goes
 * through the keep-type sheet and feeds the camera, while records selects seeded records on the
 * home screen and opens the item list of their invoices. close, run after each test, stops the
 * last opened screen's camera, clears the image property and stops the server.
 */
package io.jalnevik.moneyio.ui

import android.Manifest
import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.account.model.KeepEditorVo
import app.format.Formatting
import app.network.server.InvoiceBook
import app.network.server.StandInServer
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.Code39Writer
import com.google.zxing.qrcode.QRCodeWriter
import io.jalnevik.moneyio.R
import io.jalnevik.moneyio.base.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The invoice scan, opened from the vertical home screen's add button (keep-type sheet, "scan_invoice") on a zh-TW device; the camera
 * reads an image file. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh-rTW")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanInvoiceTest {
    /**
     * Started anew in start; serve adds the invoices it answers for.
     */
    private lateinit var server: StandInServer
    /**
     * Kept so close can stop this screen's camera; it stays null when a test never calls open.
     */
    private var scan: ScanInvoiceActivity? = null

    @Before fun start() {
        server = StandInServer.start()
        // Cleared so each test answers only for the invoices it serves itself.
        server.invoices.clear()
    }

    @After fun close() {
        // Runs only when open has built a screen.
        scan?.let { ScanInvoiceActivity.getCameraSource(it).b() }
        // The image path is a JVM-wide property, so it is cleared before the next test opens a
        // camera.
        System.clearProperty(z1.d.b.a.o.a.IMAGE_PROPERTY)
        StandInServer.stop()
        HomeTestSupport.close()
    }

    /** An image of an e-invoice's two QR codes: the left one with the invoice's fields, the right one with its items. */
    private fun qrImage(number: String, date: Int, random: String, total: Int, seller: String): File {
        // The left text is built from fixed-width fields. The yyyymmdd date becomes a 7-digit ROC
        // date by subtracting 19110000, so the year 2024 turns into 113 followed by month and day.
        // The total is written twice as 8 hex digits, so 105 becomes 00000069.
        val left = number + (date - 19110000).toString().padStart(7, '0') + random + "%08X".format(total) + "%08X".format(total) +
            "00000000" + seller + "ABCDEFGHIJKLMNOPQRSTUV==" + ":**********:2:2:1:tea:2:30"
        val right = "**:bread:1:45"
        // Each text becomes a 300×300 bit matrix. Set bits are painted black on a white 640×320
        // canvas, with the left code at x 10 and the right one 320 px further.
        val codes = listOf(left, right).map { QRCodeWriter().encode(it, BarcodeFormat.QR_CODE, 300, 300) }
        val image = BufferedImage(640, 320, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 640) for (y in 0 until 320) image.setRGB(x, y, 0xFFFFFF)
        codes.forEachIndexed { i, m ->
            for (x in 0 until m.width) for (y in 0 until m.height) if (m.get(x, y)) image.setRGB(10 + i * 320 + x, 10 + y, 0)
        }
        // Written as a temporary PNG that is deleted on JVM exit; its path is what open hands to
        // the camera.
        return File.createTempFile("invoice", ".png").apply { deleteOnExit(); ImageIO.write(image, "png", this) }
    }

    /** The server holds invoice [number] of [date] from [seller]: tea 2 x 30, bread 1 x 45. */
    private fun serve(number: String, date: Int, random: String, seller: String) = server.invoices.add(InvoiceBook.Invoice().apply {
        // Items tea 2 × 30 = 60 and bread 1 × 45 = 45 sum to the 105 the test images carry.
        invNum = number; invDate = date; randomNumber = random; sellerBan = "23456789"; sellerName = seller
        // The status is the app's own OK string, read from resources in the zh-TW configuration.
        invStatus = ApplicationProvider.getApplicationContext<App>().getString(R.string.s_state_ok)
    }.item("tea", 2.0, 30.0).item("bread", 1.0, 45.0))

    /** LauncherActivity → KeepActivity → add → "scan_invoice": the scan screen with its camera started on [image]. */
    private fun open(image: File, keep: Boolean = true): ScanInvoiceActivity {
        // Starts from the keep-type sheet's scan_invoice choice.
        val intent = EInvoiceSupport.fromTypeSheet("scan_invoice")
        // Granted before setup, when the screen is built.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        // Must be set before the activity is built so the camera reads this image.
        System.setProperty(z1.d.b.a.o.a.IMAGE_PROPERTY, image.path)
        val activity = Robolectric.buildActivity(ScanInvoiceActivity::class.java, intent).setup().get()
        scan = activity
        // Set before the surface callbacks below start the camera, so the scan runs with this
        // choice.
        activity.binding.siKeep.isChecked = keep
        // The preview's surface comes up: the camera starts.
        val holder = shadowOf(activity.binding.scanPreview).fakeSurfaceHolder
        // Robolectric's fake holder does not call its callbacks itself, so surfaceCreated is
        // invoked by hand.
        holder.callbacks.forEach { it.surfaceCreated(holder) }
        return activity
    }

    @Test
    fun anEInvoiceScannedFromItsQrCodesIsFetchedAndSavedWithItsItemsAndExpense() {
        val today = Formatting.today()
        serve("QR12345678", today, "4321", "Tea house")
        val scan = open(qrImage("QR12345678", today, "4321", 105, "23456789"))
        // Waits for the expense of 105 to be stored.
        HomeTestSupport.idleUntil { InvoiceTestSupport.strings("SELECT COUNT(*) FROM TB_EXPENSES WHERE EX_AMOUNT = 105").first() != "0" }

        assertEquals(listOf("$today Tea house 105.0"), InvoiceTestSupport.strings(
            "SELECT IH_DATE || ' ' || IH_RETAIL_NAME || ' ' || IH_AMOUNT FROM TB_INVOICE_HEAD WHERE IH_NO = 'QR12345678'"))
        // Item amounts are quantity times price: tea 2 × 30 = 60 and bread 45, ordered by name.
        assertEquals(listOf("bread 45.0", "tea 60.0"), InvoiceTestSupport.strings(
            "SELECT II_NAME || ' ' || II_REAL_AMOUNT FROM TB_INVOICE_ITEM I JOIN TB_INVOICE_HEAD H ON H.IH_ID = I.IH_ID " +
                "WHERE H.IH_NO = 'QR12345678' ORDER BY II_NAME"))
        // Exactly one expense of 105, so one scan books one record.
        assertEquals("1", InvoiceTestSupport.strings("SELECT COUNT(*) FROM TB_EXPENSES WHERE EX_AMOUNT = 105").first())
        HomeTestSupport.idleUntil { scan.binding.promptInfoLayout.visibility == View.VISIBLE }
        assertEquals(scan.getString(R.string.s_scan_invoice_done), scan.binding.promptInfoText.text.toString())
    }

    @Test
    fun withTheKeepToggleOffTheInvoiceIsSavedWithoutAnExpense() {
        val today = Formatting.today()
        serve("QR87654321", today, "1111", "Bakery")
        val expenses = InvoiceTestSupport.strings("SELECT COUNT(*) FROM TB_EXPENSES").first()
        val scan = open(qrImage("QR87654321", today, "1111", 105, "23456789"), keep = false)
        // With the toggle off, the mask shows the unlink text.
        assertEquals(scan.getString(R.string.s_scan_unlink), scan.binding.siKeepMask.text.toString())
        HomeTestSupport.idleUntil { scan.binding.promptInfoLayout.visibility == View.VISIBLE }

        // Items are stored with no CY_BID, shown as null, so none is linked to a record.
        assertEquals(listOf("bread null", "tea null"), InvoiceTestSupport.strings(
            "SELECT II_NAME || ' ' || IFNULL(CY_BID, 'null') FROM TB_INVOICE_ITEM I JOIN TB_INVOICE_HEAD H ON H.IH_ID = I.IH_ID " +
                "WHERE H.IH_NO = 'QR87654321' ORDER BY II_NAME"))
        // The expense count is the same as before the scan.
        assertEquals(expenses, InvoiceTestSupport.strings("SELECT COUNT(*) FROM TB_EXPENSES").first())
    }

    @Test
    fun aScannedInvoiceTheServerDoesNotKnowIsReportedAndNothingIsSaved() {
        val heads = InvoiceTestSupport.strings("SELECT COUNT(*) FROM TB_INVOICE_HEAD").first()
        // XX00000000 is never served, so the lookup fails with the service's not-found error.
        val scan = open(qrImage("XX00000000", Formatting.today(), "0000", 50, "11111111"))
        // A wait text starting with II- means the error code is shown.
        HomeTestSupport.idleUntil { scan.binding.waitText.text.startsWith("II-") }

        // The full text is passed as the message so a mismatch shows it.
        assertTrue(scan.binding.waitText.text.toString(), scan.binding.waitText.text.startsWith("II-903, invoice not found"))
        assertEquals(View.VISIBLE, scan.binding.waitLayout.visibility)
        assertEquals(heads, InvoiceTestSupport.strings("SELECT COUNT(*) FROM TB_INVOICE_HEAD").first())
    }

    /** Records lunch (e1, 10) and taxi (e2, 20) with their items of invoice h1 (rice, fare), and h1's unbooked tea (5). */
    private fun seedRecords() {
        // h1's 35.0 is rice 10 + fare 20 + tea 5. Rice and fare are bound to e1 and e2 through
        // CY_BID, and tea is left NULL.
        RecordSeed.appReady()
        RecordSeed.expense("e1", "lunch", 10.0)
        RecordSeed.expense("e2", "taxi", 20.0)
        RecordSeed.sql("INSERT INTO TB_INVOICE_HEAD (IH_ID, IH_NO, IH_DATE, IH_TIME, IH_AMOUNT, II_TRIAL_AMOUNT, II_SPLIT, IH_SCAN, " +
            "IH_AUTHOR, IH_CREATE) VALUES ('h1', 'AB12345678', ${Formatting.today()}, 0, 35.0, 0.0, 'N', 0, '${App.userId}', 0)")
        // II_SEQ runs 1, 2, 3 in list order. The bid goes in as SQL text, either a quoted id or
        // NULL.
        listOf(Triple("rice", 10.0, "'e1'"), Triple("fare", 20.0, "'e2'"), Triple("tea", 5.0, "NULL")).forEachIndexed { i, (name, amount, bid) ->
            RecordSeed.sql("INSERT INTO TB_INVOICE_ITEM (IH_ID, II_SEQ, II_NAME, II_SALE_AMOUNT, II_SALE_QTY, II_REAL_AMOUNT, II_TYPE, CY_BID, " +
                "CT_CODE2, II_CREATE) VALUES ('h1', ${i + 1}, '$name', $amount, 1.0, $amount, 'M', $bid, 'sys20019', 0)")
        }
    }

    /** Home → the records [memos] selected → "major_reorganize": the scan screen on their invoices' items. */
    private fun records(vararg memos: String = arrayOf("lunch", "taxi")): ScanInvoiceActivity {
        HomeTestSupport.setMenu("V")
        HomeTestSupport.io { HomeTestSupport.db().parameterDao().link("EI_BASE_URL", StandInServer.BASE_URL) }
        val keep = HomeTestSupport.startHome(KeepActivity::class.java)
        // App.baseUrl is also set, after startHome.
        App.baseUrl = StandInServer.BASE_URL
        fun row(memo: String) = RecordSeed.row(keep.binding.keepList) { keep.keepAdapter.data.indexOfFirst { it.memo == memo } }
        // The long press selects the first record; plain clicks then add the others to the
        // selection.
        row(memos[0]).performLongClick()
        memos.drop(1).forEach { row(it).performClick() }
        HomeTestSupport.idleUntil { keep.menuAdapter.data.any { it.code == "major_reorganize" } }
        val at = keep.menuAdapter.data.indexOfFirst { it.code == "major_reorganize" }
        // Scrolls to the entry and idles so its holder is laid out before the click.
        keep.binding.menuList.scrollToPosition(at)
        HomeTestSupport.idle(100)
        keep.binding.menuList.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        val intent = HomeTestSupport.nextStarted(keep)
        val scan = Robolectric.buildActivity(ScanInvoiceActivity::class.java, intent).setup().get()
        // The screen is ready once an F row is in the item list.
        HomeTestSupport.idleUntil { scan.siiAdapter.data.any { it.itemType == "F" } }
        return scan
    }

    /** The record editor the scan screen started with [intent], loaded. */
    private fun editor(intent: android.content.Intent) = HomeTestSupport.editor(intent)

    /** Checks the item [name] with a tap on its row. */
    private fun check(scan: ScanInvoiceActivity, name: String) =
        RecordSeed.row(scan.binding.itemList) { scan.siiAdapter.data.indexOfFirst { it.itemType == "II" && it.invoiceLineName == name } }.performClick()

    @Test
    fun theChosenRecordsShowTheirInvoiceItemsAndEditOpensTheCheckedItemsRecord() {
        seedRecords()
        // Opens with lunch and taxi selected, the default memos.
        val scan = records()
        assertEquals(View.VISIBLE, scan.binding.mainLayout.visibility)
        assertEquals(View.GONE, scan.binding.scanLayout.visibility)
        // The invoice's unbooked items first, then each record with its items.
        assertEquals(listOf("unlink tea", "e2 fare", "e1 rice"),
            scan.siiAdapter.data.filter { it.itemType == "II" }.map { it.keepId + " " + it.invoiceLineName })
        assertEquals(listOf("AB12345678"), scan.sihAdapter.data.map { it.invoiceNumber })
        check(scan, "rice")
        // The title shows the checked total: rice alone is 10.
        assertEquals("10", scan.binding.titleText.text.toString())
        scan.binding.ihNext.performClick()
        val edit = HomeTestSupport.nextStarted(scan)
        assertEquals(KeepEditorActivity::class.java.name, edit.component!!.className)
        // Edit with one record's item checked opens that record, e1.
        assertEquals("e1", edit.getStringExtra("ipKeId"))
        // Scan: back to the camera.
        scan.binding.fourthButton.performClick()
        val camera = HomeTestSupport.nextStarted(scan)
        assertEquals(ScanInvoiceActivity::class.java.name, camera.component!!.className)
        // The camera intent carries no ipIhIds.
        assertEquals(null, camera.getStringExtra("ipIhIds"))
    }

    @Test
    fun checkedRecordsMergeIntoOneThatTakesTheirItems() {
        seedRecords()
        val scan = records()
        check(scan, "rice")
        check(scan, "fare")
        // secondButton merges the records of the checked items, and the editor opens on
        // merge_keep.
        scan.binding.secondButton.performClick()
        val merge = HomeTestSupport.nextStarted(scan)
        assertEquals("merge_keep", merge.getStringExtra("ipKeId"))
        val editor = editor(merge)
        // The merged amount is 10 + 20 = 30.
        assertEquals(30.0, editor.uiKeepEditorVo!!.amount, 0.0)
        editor.binding.keSave.performClick()
        // settle and the wait let the save finish and the editor close before the tables are read.
        HomeTestSupport.settle()
        HomeTestSupport.idleUntil { editor.isFinishing }
        assertTrue(editor.isFinishing)
        // Both source records are gone after the merge.
        assertEquals(listOf<String>(), RecordSeed.strings("SELECT EX_ID FROM TB_EXPENSES WHERE EX_ID IN ('e1', 'e2')"))
        // single() fails unless exactly one expense of 30 exists. Its CY_BID is what rice and fare
        // now point to, while tea keeps NULL.
        val merged = RecordSeed.strings("SELECT CY_BID FROM TB_EXPENSES WHERE EX_AMOUNT = 30").single()
        assertEquals(listOf("fare $merged", "rice $merged", "tea null"),
            RecordSeed.strings("SELECT II_NAME || ' ' || IFNULL(CY_BID, 'null') FROM TB_INVOICE_ITEM WHERE IH_ID = 'h1' ORDER BY II_NAME"))
    }

    @Test
    fun uncheckedItemsOfNoRecordOpenTheSplitEditorOnTheirSum() {
        seedRecords()
        val scan = records()
        // tea is the only checked item and belongs to no record.
        check(scan, "tea")
        // Edit on items no record holds: they become a record of their own.
        scan.binding.ihNext.performClick()
        val split = HomeTestSupport.nextStarted(scan)
        assertEquals("split_keep", split.getStringExtra("ipKeId"))
        // The value object carries tea's 5 and its item id, which is compared with the id read
        // back from TB_INVOICE_ITEM.
        val vo = split.getSerializableExtra("ipKeepEditorVo") as KeepEditorVo
        assertEquals(5.0, vo.amount, 0.0)
        assertEquals(RecordSeed.strings("SELECT II_ID FROM TB_INVOICE_ITEM WHERE II_NAME = 'tea'"), listOf(vo.itemIds))
        val editor = editor(split)
        editor.binding.keSave.performClick()
        HomeTestSupport.settle()
        HomeTestSupport.idleUntil { editor.isFinishing }
        assertTrue(editor.isFinishing)
        // The split items move to the new record.
        val record = RecordSeed.strings("SELECT CY_BID FROM TB_EXPENSES WHERE EX_AMOUNT = 5").single()
        assertEquals(listOf("fare e2", "rice e1", "tea $record"),
            RecordSeed.strings("SELECT II_NAME || ' ' || IFNULL(CY_BID, 'null') FROM TB_INVOICE_ITEM WHERE IH_ID = 'h1' ORDER BY II_NAME"))
    }

    @Test
    fun aRecordsInvoiceStoredWithoutItsItemsIsFetchedAgainFromTheServer() {
        val today = Formatting.today()
        // The server knows QR11112222 with its two items, summing to 105 like the stored head.
        serve("QR11112222", today, "1234", "Tea house")
        RecordSeed.appReady()
        RecordSeed.expense("e1", "lunch", 105.0)
        // Its head only was stored (QN): one item holds the whole amount.
        RecordSeed.sql("INSERT INTO TB_INVOICE_HEAD (IH_ID, IH_NO, IH_RANDOM, IH_DATE, IH_TIME, IH_AMOUNT, IH_RETAIL_ID, II_TRIAL_AMOUNT, " +
            "II_SPLIT, IH_SCAN, IH_AUTHOR, IH_CREATE) VALUES ('h1', 'QR11112222', '1234', $today, 0, 105.0, '23456789', 0.0, 'QN', 0, '${App.userId}', 0)")
        RecordSeed.sql("INSERT INTO TB_INVOICE_ITEM (IH_ID, II_SEQ, II_NAME, II_SALE_AMOUNT, II_SALE_QTY, II_REAL_AMOUNT, II_TYPE, CY_BID, " +
            "CT_CODE2, II_CREATE) VALUES ('h1', 1, 'lunch', 105.0, 1.0, 105.0, 'M', 'e1', 'sys20019', 0)")
        // Opens on the single record lunch.
        val scan = records("lunch")
        // The invoice's sync row: a tap fetches its items.
        RecordSeed.row(scan.binding.itemList) { scan.siiAdapter.data.indexOfFirst { it.itemType == "R" } }
            .findViewById<View>(R.id.api_layout).performClick()
        HomeTestSupport.idleUntil { scan.siiAdapter.data.count { it.itemType == "II" } == 2 }

        // Both fetched items are bound to e1. They are sorted because their order is not checked.
        assertEquals(listOf("bread e1", "tea e1"), scan.siiAdapter.data.filter { it.itemType == "II" }.map { it.invoiceLineName + " " + it.keepId }.sorted())
        // II_SPLIT changes from QN to CM, and the retailer name is filled in from the server.
        assertEquals(listOf("CM Tea house"), RecordSeed.strings("SELECT II_SPLIT || ' ' || IH_RETAIL_NAME FROM TB_INVOICE_HEAD WHERE IH_ID = 'h1'"))
        // The expense memo is rebuilt from the item name and the seller, joined by "、".
        assertEquals(listOf("tea、Tea house"), RecordSeed.strings("SELECT EX_MEMO FROM TB_EXPENSES WHERE EX_ID = 'e1'"))
    }

    @Test
    fun aPaperInvoicesBarcodeIsLookedUpByItsTermNumberAndRandomCode() {
        val today = Formatting.today()
        serve("BC12345678", today, "4321", "Bakery")
        // The barcode: the term (ROC year and month), the number and the random code, 19 characters.
        val code = "%03d%02d".format(today / 10000 - 1911, today / 100 % 100) + "BC12345678" + "4321"
        // Drawn at offset 20, 20 on a white 640×160 canvas.
        val bars = Code39Writer().encode(code, BarcodeFormat.CODE_39, 600, 120)
        val image = BufferedImage(640, 160, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 640) for (y in 0 until 160) image.setRGB(x, y, 0xFFFFFF)
        for (x in 0 until bars.width) for (y in 0 until bars.height) if (bars.get(x, y)) image.setRGB(20 + x, 20 + y, 0)
        open(File.createTempFile("barcode", ".png").apply { deleteOnExit(); ImageIO.write(image, "png", this) })
        // The head row of BC12345678 appears once the lookup has saved it.
        HomeTestSupport.idleUntil { InvoiceTestSupport.strings("SELECT COUNT(*) FROM TB_INVOICE_HEAD WHERE IH_NO = 'BC12345678'").first() != "0" }

        // The amount 105 comes from the served items, since the barcode carries no total.
        assertEquals(listOf("$today Bakery 105.0"), InvoiceTestSupport.strings(
            "SELECT IH_DATE || ' ' || IH_RETAIL_NAME || ' ' || IH_AMOUNT FROM TB_INVOICE_HEAD WHERE IH_NO = 'BC12345678'"))
    }

    @Test
    fun theTypeSheetLeavesTheScanForTheEditorOfTheChosenType() {
        // Built without open, so there is no camera image or surface, only the screen and its type
        // button.
        val scan = Robolectric.buildActivity(ScanInvoiceActivity::class.java, EInvoiceSupport.fromTypeSheet("scan_invoice")).setup().get()
        scan.binding.iconOne.performClick()
        HomeTestSupport.idle()
        val sheet = scan.supportFragmentManager.fragments.filterIsInstance<app.calendar.KeepTypeBottomSheet>().single()
        HomeTestSupport.idleUntil { sheet.keTypeAdapter.data.any { it.code == "create_kin" } }
        val list = sheet.binding!!.keTypeList
        // Laid out by hand so the create_kin holder exists.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(sheet.keTypeAdapter.data.indexOfFirst { it.code == "create_kin" })!!.itemView.performClick()
        val next = HomeTestSupport.nextStarted(scan)
        assertEquals(KeepEditorActivity::class.java.name, next.component!!.className)
        assertEquals("KIN", (next.getSerializableExtra("ipKeepEditorVo") as KeepEditorVo).type)
        // The scan screen finishes as it hands over to the editor.
        assertTrue(scan.isFinishing)
    }
}
