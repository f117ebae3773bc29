package unnamed;

/**
 * Session closer that sets the owning fragment's behavior to state 3 when the session is closed.
 */
public final class CloseAction implements SessionCloser {
    public final BaseFragment owner;

    @Override
    public void closeSession() {
        owner.getBehavior().setState(3);
    }

    public CloseAction(BaseFragment fragment) {
        super();
        this.owner = fragment;
    }
}
