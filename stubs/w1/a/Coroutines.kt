// Shrunk package of kotlinx.coroutines (real member names): Dispatchers (also shrunk a() = Main,
// b_3 = IO), GlobalScope, CoroutineScope, launch, async, delay, withContext, handing on to kotlinx.coroutines.
package w1.a

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.async as realAsync
import kotlinx.coroutines.delay as realDelay
import kotlinx.coroutines.launch as realLaunch
import kotlinx.coroutines.withContext as realWithContext

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope

typealias GlobalScope = kotlinx.coroutines.GlobalScope

object Dispatchers {
    val Main: MainCoroutineDispatcher
        get() = kotlinx.coroutines.Dispatchers.Main

    val IO: CoroutineDispatcher
        get() = kotlinx.coroutines.Dispatchers.IO

    /** Main */
    @JvmStatic
    fun a(): MainCoroutineDispatcher = kotlinx.coroutines.Dispatchers.Main

    /** IO */
    @JvmField
    val b_3: CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO
}

fun kotlinx.coroutines.CoroutineScope.launch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit,
): Job = realLaunch(context, start, block)

fun <T> kotlinx.coroutines.CoroutineScope.async(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend kotlinx.coroutines.CoroutineScope.() -> T,
): Deferred<T> = realAsync(context, start, block)

suspend fun delay(timeMillis: Long) = realDelay(timeMillis)

suspend fun <T> withContext(
    context: CoroutineContext,
    block: suspend kotlinx.coroutines.CoroutineScope.() -> T,
): T = realWithContext(context, block)
