package unnamed;

public interface ClassProvider extends Provider {
  /** Returns the associated class. */
  Class<?> getType();
}
