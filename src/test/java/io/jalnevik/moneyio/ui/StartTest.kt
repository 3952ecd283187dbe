package io.jalnevik.moneyio.ui

import androidx.test.core.app.ApplicationProvider
import io.jalnevik.moneyio.base.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 1: the launcher opens the home screen APP_MENU names; the menu entries switch it. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After fun close() = HomeTestSupport.close()

    private fun launch(): String {
        ApplicationProvider.getApplicationContext<App>()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val next = HomeTestSupport.nextStarted(launcher).component!!.className
        assertTrue(launcher.isFinishing)
        return next
    }

    @Test
    fun launcherOpensTheHomeScreenAndTheMenuEntriesSwitchIt() {
        ApplicationProvider.getApplicationContext<App>()
        HomeTestSupport.setMenu("V")
        assertEquals(KeepActivity::class.java.name, launch())
        HomeTestSupport.setMenu("H")
        assertEquals(KeepCodeHmActivity::class.java.name, launch())

        // "vertical menu" on the horizontal home stores V and restarts the launcher.
        val hm = HomeTestSupport.startHome(KeepCodeHmActivity::class.java)
        hm.verticalMenu()
        assertEquals(LauncherActivity::class.java.name, HomeTestSupport.nextStarted(hm).component!!.className)
        assertEquals("V", HomeTestSupport.menu())
        assertTrue(hm.isFinishing)

        // "horizontal menu" on the vertical home stores H and restarts the launcher.
        val keep = HomeTestSupport.startHome(KeepActivity::class.java)
        KeepActivity.showHorizontalMenu(keep)
        assertEquals(LauncherActivity::class.java.name, HomeTestSupport.nextStarted(keep).component!!.className)
        assertEquals("H", HomeTestSupport.menu())
        assertTrue(keep.isFinishing)
        shadowOf(keep)
    }

    private fun strings(sql: String): List<String> = HomeTestSupport.io {
        HomeTestSupport.db().openHelper.readableDatabase.query(sql)
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
    }

    /** A book kept in another language than the device's (zh-TW) takes the device's at the start: the stored tag, the
     * cash account's name, the menus' labels of the pool. */
    @Test
    @Config(qualifiers = "zh-rTW")
    fun theLauncherGivesTheBookTheDevicesLanguage() {
        val app = ApplicationProvider.getApplicationContext<App>()
        launch()
        assertEquals("zh-TW", App.appLanguageTag)
        assertEquals(listOf("zh-TW"), strings("SELECT PA_VALUE FROM TB_PARAMETER WHERE PA_KEY = 'APP_LANGUAGE_TAG'"))
        // The book as kept in en-US: its tag, the cash account's and a menu entry's names; then a new start.
        HomeTestSupport.io {
            HomeTestSupport.db().parameterDao().link("APP_LANGUAGE_TAG", "en-US")
            HomeTestSupport.db().openHelper.writableDatabase.execSQL("UPDATE TB_ACCOUNT SET AC_ALIAS = 'Cash' WHERE AC_TYPE = 'AC'")
            HomeTestSupport.db().openHelper.writableDatabase.execSQL("UPDATE TB_CATEGORY_TIER SET CT_VALUE = 'Start' WHERE CT_CODE = 'home'")
        }
        HomeTestSupport.close()
        app.onCreate()
        launch()
        assertEquals("zh-TW", App.appLanguageTag)
        assertEquals(listOf("zh-TW"), strings("SELECT PA_VALUE FROM TB_PARAMETER WHERE PA_KEY = 'APP_LANGUAGE_TAG'"))
        assertEquals(listOf("現金"), strings("SELECT AC_ALIAS FROM TB_ACCOUNT WHERE AC_TYPE = 'AC'"))
        assertEquals(strings("SELECT CP_VALUE FROM TB_CATEGORY_POOL WHERE CP_CODE = 'home' AND CP_LOCALE = 'zh-TW'"),
            strings("SELECT CT_VALUE FROM TB_CATEGORY_TIER WHERE CT_CODE = 'home'"))
    }
}
