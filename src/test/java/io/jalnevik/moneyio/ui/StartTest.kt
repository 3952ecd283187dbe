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
}
