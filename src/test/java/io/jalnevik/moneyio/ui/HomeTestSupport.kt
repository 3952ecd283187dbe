package io.jalnevik.moneyio.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.db.model.Label
import io.jalnevik.moneyio.base.App
import io.jalnevik.moneyio.data.database.MoneyIODatabase
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starts the program as Android does (App, then LauncherActivity) and follows it to the home screen. */
object HomeTestSupport {
    fun db(): MoneyIODatabase = MoneyIODatabase.getDatabase(ApplicationProvider.getApplicationContext<App>())

    /** Room refuses the main thread: runs [block] on another one. */
    fun <R> io(block: () -> R): R {
        var r: Result<R>? = null
        kotlin.concurrent.thread { r = runCatching(block) }.join()
        return r!!.getOrThrow()
    }

    fun setMenu(value: String) = io {
        val dao = db().parameterDao()
        if (dao.findByName("APP_MENU").isEmpty()) dao.insertParameter(Label().apply { label = "APP_MENU"; code = value })
        else dao.link("APP_MENU", value)
    }

    fun menu(): String? = io { db().parameterDao().findByName("APP_MENU").firstOrNull()?.code }

    /** Idles the main looper until [activity] starts another activity; returns that intent. */
    fun nextStarted(activity: Activity): Intent {
        val deadline = System.currentTimeMillis() + 60_000
        var next: Intent? = null
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(activity).nextStartedActivity
            if (next == null) Thread.sleep(10)
        }
        assertNotNull("nothing was started", next)
        return next!!
    }

    fun idle(ms: Long = 500) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
    }

    /** The row of [position] in [list], laid out large enough to hold every row. */
    fun row(list: RecyclerView, position: Int): View {
        idle(100)
        list.measure(0, 0); list.layout(0, 0, 20000, 20000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Idles the main looper until [done] holds (loads land from other threads), at most 60 s. */
    fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < deadline) idle(50)
    }

    /** LauncherActivity → the home screen APP_MENU names, created and resumed. */
    fun <T : Activity> startHome(cls: Class<T>): T {
        ApplicationProvider.getApplicationContext<App>()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val intent = nextStarted(launcher)
        @Suppress("UNCHECKED_CAST")
        val home = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
        idle()
        return cls.cast(home)!!
    }

    /** Runs the main looper on, its clock included (the record editor's load waits a moment for its lists). */
    fun settle() = repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); idle(20) }

    /** The record editor that [intent] starts, once it has loaded. */
    fun editor(intent: Intent): KeepEditorActivity {
        val editor = Robolectric.buildActivity(KeepEditorActivity::class.java, intent).setup().get()
        idleUntil { settle(); !editor.isLoading }
        return editor
    }

    /** Saves the record editor's record and waits for the editor to close (the save ends on another thread). */
    fun save(editor: KeepEditorActivity) {
        editor.binding.keSave.performClick()
        settle()
        idleUntil { editor.isFinishing }
    }

    /** Runs [block] in a time zone west of UTC, where a date picker's UTC midnight is the evening before. */
    fun <R> westOfUtc(block: () -> R): R {
        val zone = java.util.TimeZone.getDefault()
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"))
        try { return block() } finally { java.util.TimeZone.setDefault(zone) }
    }

    /** What a date picker hands on for the day [ymd]: its UTC midnight. */
    fun pickedDay(ymd: Int): Long = java.time.LocalDate.parse(ymd.toString(), java.time.format.DateTimeFormatter.BASIC_ISO_DATE)
        .atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli()

    fun close() {
        MoneyIODatabase.instance?.close()
        MoneyIODatabase.instance = null
        App.sortEndDate = 20991231
    }
}
