/*
 * Result listener that treats each result as a PlayerContract.Listener and pushes the owner's
 * current state to it.
 */
package unnamed;

public final class ResultCallback implements ListenerGroup.ResultListener {
    public final PlayerCore owner;

    public ResultCallback(PlayerCore owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object it) {
        PlayerCore owner = this.owner;
        ((PlayerContract.Listener) it).onUpdate(owner.state);
    }
}
