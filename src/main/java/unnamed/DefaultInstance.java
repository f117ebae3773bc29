package unnamed;

/** Shared singleton instance. */
public final class DefaultInstance {
  /**
   * Created once when the class initializes; it holds no state.
   */
  public static final DefaultInstance INSTANCE = new DefaultInstance();
}
