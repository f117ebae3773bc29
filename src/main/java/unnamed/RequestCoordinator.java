package unnamed;

/**
 * Decides whether a child request may set its image or report changes, and receives each request's
 * outcome.
 */
public interface RequestCoordinator {
    /**
     * States of a request.
     */
    enum Status {
        /**
         * Only SUCCESS and FAILED are terminal. PAUSED and CLEARED requests count as unfinished.
         */
        RUNNING(false),
        PAUSED(false),
        CLEARED(false),
        SUCCESS(true),
        FAILED(true);

        /** Whether the request is finished in this state. */
        public final boolean isTerminal;

        Status(boolean isTerminal) {
            this.isTerminal = isTerminal;
        }
    }

    boolean canNotifyStatusChanged(Request4 request);

    boolean isAnyResourceSet();

    boolean canSetImage(Request4 request);

    boolean canNotifyCleared(Request4 request);

    void onRequestSuccess(Request4 request);

    void onRequestFailed(Request4 request);

    /** Returns the top-level coordinator of this coordinator. */
    RequestCoordinator getRoot();
}
