/*
 * Callback that receives a list of items of type T in a single call.
 */
package unnamed;

import java.util.List;

public interface ListCallback<T> {

  void deliver(final List<T> list);
}
