package unnamed;

import android.media.Image;

import java.util.HashSet;
import java.util.Set;

/** Wraps an existing ImageProxy, delegating all methods. */
public abstract class ForwardingImageProxy implements ImageProxy {

    public final ImageProxy delegate;
    /** To protect the listeners from being plucked out from underneath. */
    public final Object lock = new Object();

    // guarded by lock
    public final Set<OnImageClosedListener> listeners ;

    /** An interface to listen to image close events in a forwarded interface. */
    public interface OnImageClosedListener {
        /** Called when the forwarded image has been closed by downstream consumers. */
        void onImageClosed(ImageProxy image);
    }

    public ForwardingImageProxy(ImageProxy image) {
        listeners = new HashSet<>();
        delegate = image;
    }

    @Override
    public int getFormat() {
        return delegate.getFormat();
    }

    @Override
    public void close() {
        delegate.close();
        Set<OnImageClosedListener> listenersCopy;
        synchronized (lock) {
            listenersCopy = new HashSet<>(listeners);
        }
        // We copy listeners here so that we don't ever call the close callback while locking on it.
        for (OnImageClosedListener listener : listenersCopy) {
            listener.onImageClosed(this);
        }
    }

    @Override
    public int getWidth() {
        return delegate.getWidth();
    }

    @Override
    public int getHeight() {
        return delegate.getHeight();
    }

    @Override
    public Image getImage() {
        return delegate.getImage();
    }

    @Override
    public ImageProxy.PlaneInfo[] getPlanes() {
        return delegate.getPlanes();
    }

    @Override
    public ImageInfo getImageInfo() {
        return delegate.getImageInfo();
    }

    public void addOnImageClosedListener(OnImageClosedListener listener) {
        synchronized (lock) {
            listeners.add(listener);
        }
    }
}
