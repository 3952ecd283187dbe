package io.jalnevik.moneyio

import androidx.test.core.app.ApplicationProvider
import io.jalnevik.moneyio.base.App
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command: Robolectric starts the app as Android does (App, then the launcher
 * screen once it exists) and this prints what the start reached.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        ApplicationProvider.getApplicationContext<App>()
        val deadline = System.currentTimeMillis() + 20_000
        while (App.sortEndDate == 20991231 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        println("START user=${App.userId} currency=${App.sessionKey} language=${App.appLanguageTag} " +
            "range=${App.defaultRangeType} dates=${App.sortStartDate}..${App.sortEndDate}")
    }
}
