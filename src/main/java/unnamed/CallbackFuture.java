/*
 * Joins a standard Future and the ImageTarget contract under one result type R.
 */
package unnamed;

import java.util.concurrent.Future;

public interface CallbackFuture<R> extends Future<R>, ImageTarget<R> {
}
