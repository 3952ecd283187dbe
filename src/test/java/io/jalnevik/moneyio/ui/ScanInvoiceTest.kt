package io.jalnevik.moneyio.ui

import android.Manifest
import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.format.Formatting
import app.network.server.InvoiceBook
import app.network.server.StandInServer
import com.google.zxing.BarcodeFormat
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The invoice scan, opened from the vertical home screen's add button (keep-type sheet, "scan_invoice"); the camera reads an image file. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanInvoiceTest {
    private lateinit var server: StandInServer
    private var scan: ScanInvoiceActivity? = null

    @Before fun start() {
        server = StandInServer.start()
        server.invoices.clear()
    }

    @After fun close() {
        scan?.let { ScanInvoiceActivity.getCameraSource(it).b() }
        System.clearProperty(z1.d.b.a.o.a.IMAGE_PROPERTY)
        StandInServer.stop()
        HomeTestSupport.close()
    }

    /** An image of an e-invoice's two QR codes: the left one with the invoice's fields, the right one with its items. */
    private fun qrImage(number: String, date: Int, random: String, total: Int, seller: String): File {
        val left = number + (date - 19110000).toString().padStart(7, '0') + random + "%08X".format(total) + "%08X".format(total) +
            "00000000" + seller + "ABCDEFGHIJKLMNOPQRSTUV==" + ":**********:2:2:1:tea:2:30"
        val right = "**:bread:1:45"
        val codes = listOf(left, right).map { QRCodeWriter().encode(it, BarcodeFormat.QR_CODE, 300, 300) }
        val image = BufferedImage(640, 320, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 640) for (y in 0 until 320) image.setRGB(x, y, 0xFFFFFF)
        codes.forEachIndexed { i, m ->
            for (x in 0 until m.width) for (y in 0 until m.height) if (m.get(x, y)) image.setRGB(10 + i * 320 + x, 10 + y, 0)
        }
        return File.createTempFile("invoice", ".png").apply { deleteOnExit(); ImageIO.write(image, "png", this) }
    }

    /** The server holds invoice [number] of [date] from [seller]: tea 2 x 30, bread 1 x 45. */
    private fun serve(number: String, date: Int, random: String, seller: String) = server.invoices.add(InvoiceBook.Invoice().apply {
        invNum = number; invDate = date; randomNumber = random; sellerBan = "23456789"; sellerName = seller
        invStatus = ApplicationProvider.getApplicationContext<App>().getString(R.string.s_state_ok)
    }.item("tea", 2.0, 30.0).item("bread", 1.0, 45.0))

    /** LauncherActivity → KeepActivity → add → "scan_invoice": the scan screen with its camera started on [image]. */
    private fun open(image: File, keep: Boolean = true): ScanInvoiceActivity {
        val intent = EInvoiceSupport.fromTypeSheet("scan_invoice")
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        System.setProperty(z1.d.b.a.o.a.IMAGE_PROPERTY, image.path)
        val activity = Robolectric.buildActivity(ScanInvoiceActivity::class.java, intent).setup().get()
        scan = activity
        activity.binding.siKeep.isChecked = keep
        // The preview's surface comes up: the camera starts.
        val holder = shadowOf(activity.binding.scanPreview).fakeSurfaceHolder
        holder.callbacks.forEach { it.surfaceCreated(holder) }
        return activity
    }

    @Test
    fun anEInvoiceScannedFromItsQrCodesIsFetchedAndSavedWithItsItemsAndExpense() {
        val today = Formatting.today()
        serve("QR12345678", today, "4321", "Tea house")
        val scan = open(qrImage("QR12345678", today, "4321", 105, "23456789"))
        HomeTestSupport.idleUntil { InvoiceTestSupport.strings("SELECT COUNT(*) FROM TB_EXPENSES WHERE EX_AMOUNT = 105").first() != "0" }

        assertEquals(listOf("$today Tea house 105.0"), InvoiceTestSupport.strings(
            "SELECT IH_DATE || ' ' || IH_RETAIL_NAME || ' ' || IH_AMOUNT FROM TB_INVOICE_HEAD WHERE IH_NO = 'QR12345678'"))
        assertEquals(listOf("bread 45.0", "tea 60.0"), InvoiceTestSupport.strings(
            "SELECT II_NAME || ' ' || II_REAL_AMOUNT FROM TB_INVOICE_ITEM I JOIN TB_INVOICE_HEAD H ON H.IH_ID = I.IH_ID " +
                "WHERE H.IH_NO = 'QR12345678' ORDER BY II_NAME"))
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
        assertEquals(scan.getString(R.string.s_scan_unlink), scan.binding.siKeepMask.text.toString())
        HomeTestSupport.idleUntil { scan.binding.promptInfoLayout.visibility == View.VISIBLE }

        assertEquals(listOf("bread null", "tea null"), InvoiceTestSupport.strings(
            "SELECT II_NAME || ' ' || IFNULL(CY_BID, 'null') FROM TB_INVOICE_ITEM I JOIN TB_INVOICE_HEAD H ON H.IH_ID = I.IH_ID " +
                "WHERE H.IH_NO = 'QR87654321' ORDER BY II_NAME"))
        assertEquals(expenses, InvoiceTestSupport.strings("SELECT COUNT(*) FROM TB_EXPENSES").first())
    }

    @Test
    fun aScannedInvoiceTheServerDoesNotKnowIsReportedAndNothingIsSaved() {
        val heads = InvoiceTestSupport.strings("SELECT COUNT(*) FROM TB_INVOICE_HEAD").first()
        val scan = open(qrImage("XX00000000", Formatting.today(), "0000", 50, "11111111"))
        HomeTestSupport.idleUntil { scan.binding.waitText.text.startsWith("II-") }

        assertTrue(scan.binding.waitText.text.toString(), scan.binding.waitText.text.startsWith("II-903, invoice not found"))
        assertEquals(View.VISIBLE, scan.binding.waitLayout.visibility)
        assertEquals(heads, InvoiceTestSupport.strings("SELECT COUNT(*) FROM TB_INVOICE_HEAD").first())
    }
}
