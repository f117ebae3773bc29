package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

/*
 * Receives the result of a list future and passes it on to the completer.
 */
public class TimeoutListCallback implements FutureCallback {
    public final FutureCompleter completer;
    public final ScheduledFuture timeoutFuture;
    public final boolean filterNulls;

    public TimeoutListCallback(boolean filterNulls, FutureCompleter completer, ScheduledFuture timeoutFuture) {
        this.filterNulls = filterNulls;
        this.completer = completer;
        this.timeoutFuture = timeoutFuture;
    }

    /**
     * Notify the callback that the list of futures completed successfully.
     */
    @Override
    public void b(Object result) {
        // The list is copied so that removing nulls leaves the incoming list untouched.
        ArrayList<Object> filteredResult = new ArrayList<>((List<?>) result);
        if(filterNulls) {
            // Removes every null element, not just the first.
            filteredResult.removeAll(Collections.singleton(null));
        }

        // Completion is set before the timeout task is cancelled.
        completer.set(filteredResult);

        // Cancel the timeout task.
        timeoutFuture.cancel(true);
    }

    /**
     * Notify the callback that one of the futures in the list threw an exception.
     */
    @Override
    public void a(Throwable thrown) {
        // Complete with an empty list on failure.
        completer.set(Collections.unmodifiableList(Collections.emptyList()));

        // Cancel the timeout task.
        timeoutFuture.cancel(true);
    }
}
