package unnamed;

/** A function without arguments that produces a value. */
public interface LazyInitializer<R> extends kotlin.jvm.functions.Function0<R> {
  /**
   * Produces the value.
   *
   * @return the produced value.
   */
  R invoke();
}
