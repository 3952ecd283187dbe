// Shrunk R8 host class: static members of several libraries, each named after the real one.
package y1.b.k.j

import android.content.Context
import android.database.Cursor
import android.text.Spanned
import androidx.core.text.HtmlCompat
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.withTransaction
import y1.s.j

object e {
    /** androidx.room.util.CursorUtil.getColumnIndexOrThrow */
    @JvmStatic
    fun e0(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)

    /** androidx.room.Room.databaseBuilder */
    @JvmStatic
    fun <T : j> V(context: Context, klass: Class<T>, name: String): j.a<T> = j.a(context, klass, name)

    /** androidx.room.withTransaction (room-ktx) */
    @JvmStatic
    suspend fun <R> n1(db: RoomDatabase, block: suspend () -> R): R = db.withTransaction(block)

    /** com.google.android.gms.ads.MobileAds.initialize(Context, OnInitializationCompleteListener) */
    @JvmStatic
    fun t0(context: Context, listener: z1.d.b.a.a.v.c) = com.google.android.gms.ads.MobileAds.initialize(context, listener)

    /** androidx.core.text.HtmlCompat.fromHtml (flags 0 = FROM_HTML_MODE_LEGACY) */
    @JvmStatic
    fun d0(source: String, flags: Int): Spanned = HtmlCompat.fromHtml(source, flags)
}
