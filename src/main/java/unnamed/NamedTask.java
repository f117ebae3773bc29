/*
 * A named operation that takes any number of arguments and returns an R.
 */
package unnamed;

public interface NamedTask<R> {
    R execute(Object... objects);

    String getName();
}
