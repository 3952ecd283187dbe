/*
 * Builds a new exception from a reflected constructor around a given cause, with kind choosing the
 * constructor shape: (message, cause), (cause), (message) or no arguments, the last two followed
 * by initCause. Any failure, including a wrong constructor type or an unknown kind, is caught by
 * runCatching and yields null.
 */
package unnamed

import java.lang.reflect.Constructor

class ExceptionRewrapper(
  private val kind: Int,
  private val exceptionConstructor: Any,
) :
  Function1<Throwable, Throwable?> {
  override operator fun invoke(cause: Throwable): Throwable? =
    runCatching {
      val constructor = exceptionConstructor as Constructor<*>
      when (kind) {
        0 -> constructor.newInstance(cause.message, cause) as Throwable
        2 ->
          (constructor.newInstance(cause.message) as Throwable).also {
            it.initCause(cause)
          }
        3 ->
          (constructor.newInstance() as Throwable).also {
            it.initCause(cause)
          }
        1 -> constructor.newInstance(cause) as Throwable
        else -> throw IllegalStateException()
      }
    }.getOrNull()
}
