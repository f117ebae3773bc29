package unnamed

import java.lang.reflect.Constructor

/** Creates a throwable through the no-arg [constructor] with the given exception as its cause, or null on failure. */
class ReflectiveNoArgThrowableFactory(
  private val constructor: Constructor<*>
) : (Throwable) -> Throwable? {
  override fun invoke(e: Throwable): Throwable? {
    return try {
      (constructor.newInstance() as Throwable).apply {
        initCause(e)
      }
    } catch (ignored: Throwable) {
      // Any failure, including a cause already set by the no-arg constructor, gives null instead
      // of throwing.
      null
    }
  }
}
