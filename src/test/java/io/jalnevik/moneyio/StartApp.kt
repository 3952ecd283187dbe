package io.jalnevik.moneyio

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import io.jalnevik.moneyio.ui.HomeTestSupport
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The README's start command: Robolectric starts the app as Android does (App, then
 * LauncherActivity), follows it to the home screen and writes a screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @After fun close() = HomeTestSupport.close()

    @Test
    fun start() {
        val home = HomeTestSupport.startHome(Activity::class.java)
        HomeTestSupport.idle(1500)
        val root = home.window.decorView
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        FileOutputStream(File("target/start.png")).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("START home=${home.javaClass.simpleName} screenshot=target/start.png ${root.width}x${root.height}")
    }
}
