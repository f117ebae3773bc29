/*
 * A value of type T that can be fetched and released; Factory creates one from a T.
 */
package unnamed;

public interface Resource<T> {
  T get();

  void release();

  interface Factory<T> {
    Class<T> getType();

    Resource<T> create(T args);
  }
}
