package unnamed

import java.lang.reflect.Constructor

/** Creates a throwable through [constructor] with the message of the given exception and that exception as its cause, or null on failure. */
class ReflectiveThrowableFactory(
  private val constructor: Constructor<*>
) : (Throwable) -> Throwable? {
  /**
   * initCause throws if the constructor already set a cause, and that failure also returns null.
   */
  override fun invoke(e: Throwable): Throwable? {
    return try {
      (constructor.newInstance(e.message) as Throwable).apply {
        initCause(e)
      }
    } catch (ignored: Throwable) {
      null
    }
  }
}
