/*
 * Releases a preview surface once it is no longer in use. It stops the preview through the pending
 * release listener and then clears that listener so it is consumed. It then releases the surface
 * and clears the pending request and callback on the TextureViewImpl.
 */
package unnamed;

import android.view.Surface;

import java.util.Objects;

public final class SurfaceReleaseRunnable implements Runnable{

	public final TextureViewImpl impl;

	public final Surface surface;

	public final ListenableFuture request;

	public final Runner callback;

	public SurfaceReleaseRunnable(TextureViewImpl impl, Surface surface, ListenableFuture request, Runner callback){
		this.impl = impl;
		this.surface = surface;
		this.request = request;
		this.callback = callback;
	}

	@Override
	public final void run(){
		Objects.requireNonNull(this.impl);
		Logger2.debug("TextureViewImpl", "Safe to release surface.");
		PreviewImplementation.OnSurfaceReleasedListener stopAction = this.impl.surfaceReleasedListener;
		if(stopAction != null){
			((SurfaceReleaseHandler)stopAction).stopPreview();
			this.impl.surfaceReleasedListener = null;
		}
		this.surface.release();
		// Identity checks clear only the request and callback this task was created for, so newer
		// ones set in the meantime are kept.
		if(this.impl.pendingRequest == this.request){
			this.impl.pendingRequest = null;
		}
		if(this.impl.pendingCallback == this.callback){
			this.impl.pendingCallback = null;
		}
	}

}
