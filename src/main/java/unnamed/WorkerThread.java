package unnamed;

import android.os.ConditionVariable;

/**
 * Thread that opens the ready signal and initializes its owner while holding the owner's lock.
 */
public class WorkerThread extends Thread {
    public final Dispatcher2 owner;
    public final ConditionVariable readySignal;

    public WorkerThread(Dispatcher2 owner, String name, ConditionVariable readySignal) {
        super(name);
        this.owner = owner;
        this.readySignal = readySignal;
    }

    @Override
    public void run() {
        // The signal is opened while the owner lock is still held. A released waiter that then
        // locks owner blocks until j and b.d() finish.
        synchronized (owner) {
            readySignal.open();
            Dispatcher2.j(owner);
            owner.b.d();
        }
    }
}
