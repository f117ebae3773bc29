package unnamed;

/**
 * {@link Runnable} that cancels a request at most once: the view, if any, is told to cancel it,
 * the request is removed from its owner's pending requests and marked done.
 */
public final class RequestCanceller implements Runnable {

    public final RequestTracker.Request request;

    public RequestCanceller(RequestTracker.Request request) {
        this.request = request;
    }

    @Override
    public final void run() {
        final RequestTracker.Request request = this.request;
        // The done flag makes a second run a no-op.
        if (!request.done) {
            PrimaryView view = request.view;
            if (view != null) view.cancel(request.value);
            // The request leaves its owner's pending set before it is marked done.
            request.owner.pending.remove(request);
            request.done = true;
        }
    }
}
