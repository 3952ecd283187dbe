package io.jalnevik.moneyio.ui

import android.content.Intent
import app.calendar.KeepTypeBottomSheet
import app.network.server.StandInServer
import io.jalnevik.moneyio.base.App

/** The invoice entries of the keep-type sheet (shown on a zh-TW device: the callers' @Config), reached from the start and pointed at
 * the stand-in e-invoice server. */
object EInvoiceSupport {
    /** LauncherActivity → KeepActivity → add → the sheet's [code] choice: the intent it starts. */
    fun fromTypeSheet(code: String): Intent {
        HomeTestSupport.setMenu("V")
        HomeTestSupport.io { HomeTestSupport.db().parameterDao().link("EI_BASE_URL", StandInServer.BASE_URL) }
        val keep = HomeTestSupport.startHome(KeepActivity::class.java)
        App.baseUrl = HomeTestSupport.io { HomeTestSupport.db().parameterDao().findByName("EI_BASE_URL").first().code }
        keep.binding.menuList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        HomeTestSupport.idle()
        val sheet = keep.supportFragmentManager.findFragmentByTag("KeepTypeBottomSheet") as KeepTypeBottomSheet
        HomeTestSupport.idleUntil { sheet.keTypeAdapter.data.any { it.code == code } }
        val list = sheet.binding!!.keTypeList
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        list.findViewHolderForAdapterPosition(sheet.keTypeAdapter.data.indexOfFirst { it.code == code })!!.itemView.performClick()
        return HomeTestSupport.nextStarted(keep)
    }
}
