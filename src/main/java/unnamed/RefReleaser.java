/*
 * Release listener for a reference-counted resource. Each released image lowers the shared count
 * under the resource's lock, and the resource closes once a close was requested and the count
 * reaches zero. The resource's own close listener is then notified outside the lock.
 */
package unnamed;

public final class RefReleaser implements ForwardingImageProxy.OnImageClosedListener {
    public final RefCountedResource outer;

    @Override
    public final void onRelease(Resource3 resource) {
        ForwardingImageProxy.OnImageClosedListener listener;
        synchronized (outer.lock) {
            // With two images out and a close requested, the first release leaves 1 and the
            // resource stays open; the second release reaches 0 and closes it.
            int remaining = --outer.imageCount;
            // Close once a close was requested and the last image is released.
            if (outer.closeRequested && remaining == 0) {
                outer.close();
            }
            // The listener is read under the lock but called after it is released, so listener
            // code never runs while holding the lock.
            listener = outer.closeListener;
        }
        if (listener != null) {
            listener.onRelease(resource);
        }
    }

    public RefReleaser(RefCountedResource refCountedResource) {
        this.outer = refCountedResource;
    }
}
