package unnamed;

/** A function without arguments that produces a value. */
public interface LazyInitializer<R> extends Supplier<R> {
  /**
   * Produces the value.
   *
   * @return the produced value.
   */
  R invoke();
}
