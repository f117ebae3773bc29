/*
 * Coordinates a full-size request and a thumbnail request under one shared lock, tracking the
 * status of each separately and reporting to an optional parent. begin starts the thumbnail while
 * the full result is missing, then starts the full request. Only the full request's success or
 * failure is reported upward, and its success clears a thumbnail that is still unfinished.
 * isRunning, isComplete and isCleared look only at the full request. Both requests must be
 * assigned before begin, pause or clear is called.
 */
package unnamed;

/**
 * 缩略图请求
 */
public class ThumbnailRequestCoordinator implements RequestCoordinator, Request {
   /**
    * Guards both status fields; every method except equalsRequest synchronizes on it.
    */
   public final Object requestLock;
   public final RequestCoordinator parent;
   /**
    * Volatile, so reads outside the lock, as in equalsRequest, see the latest assignment.
    */
   public volatile Request fullRequest;
   public volatile Request thumbRequest;
   public RequestCoordinator.Status fullState;
   public RequestCoordinator.Status thumbState;
   public boolean isUpdating;

   public ThumbnailRequestCoordinator(Object requestLock, RequestCoordinator parent) {
      this.fullState = RequestCoordinator.Status.CLEARED;
      this.thumbState = RequestCoordinator.Status.CLEARED;
      this.requestLock = requestLock;
      this.parent = parent;
   }

   @Override
   public boolean isCleared() {
      synchronized (this.requestLock) {
         return this.fullState == RequestCoordinator.Status.CLEARED;
      }
   }

   @Override
   public void clear() {
      synchronized (this.requestLock) {
         this.isUpdating = false;
         this.fullState = RequestCoordinator.Status.CLEARED;
         this.thumbState = RequestCoordinator.Status.CLEARED;
         this.thumbRequest.clear();
         this.fullRequest.clear();
      }
   }

   @Override
   public void pause() {
      synchronized (this.requestLock) {
         // A request whose status is terminal keeps that status and is not paused.
         if (!this.thumbState.isTerminal) {
            this.thumbState = RequestCoordinator.Status.PAUSED;
            this.thumbRequest.pause();
         }
         if (!this.fullState.isTerminal) {
            this.fullState = RequestCoordinator.Status.PAUSED;
            this.fullRequest.pause();
         }
      }
   }

   @Override
   public void begin() {
      synchronized (this.requestLock) {
         // Because the lock is reentrant, a callback from the thumbnail's begin that calls clear
         // on the same thread sets this flag back to false. In that case the full request is not
         // started. finally resets it even if a child throws.
         this.isUpdating = true;
         try {
            // Only start the thumbnail while the full request hasn't succeeded.
            if (this.fullState != RequestCoordinator.Status.SUCCESS && this.thumbState != RequestCoordinator.Status.RUNNING) {
               this.thumbState = RequestCoordinator.Status.RUNNING;
               this.thumbRequest.begin();
            }

            // Start the full request unless it is already running.
            if (this.isUpdating && this.fullState != RequestCoordinator.Status.RUNNING) {
               this.fullState = RequestCoordinator.Status.RUNNING;
               this.fullRequest.begin();
            }
         } finally {
            this.isUpdating = false;
         }
      }
   }

   @Override
   public boolean isRunning() {
      synchronized (this.requestLock) {
         return this.fullState == RequestCoordinator.Status.RUNNING;
      }
   }

   @Override
   public boolean isComplete() {
      synchronized (this.requestLock) {
         return this.fullState == RequestCoordinator.Status.SUCCESS;
      }
   }

   @Override
   public boolean isAnyResourceSet() {
      synchronized (this.requestLock) {
         return this.thumbRequest.isAnyResourceSet() || this.fullRequest.isAnyResourceSet();
      }
   }

   @Override
   public boolean isEquivalentTo(Request request) {
      synchronized (this.requestLock) {
         // Equivalent only when the parent agrees or is absent, the given request equals the full
         // one, and neither child has a resource set yet.
         boolean isEquivalentTo = this.parent == null || this.parent.isEquivalentTo(this);
         return isEquivalentTo && request.equals(this.fullRequest) && !isAnyResourceSet();
      }
   }

   @Override
   public boolean equalsRequest(Request request) {
      // Compares both children pairwise without taking the lock; a null child matches only a null
      // child.
      if (!(request instanceof ThumbnailRequestCoordinator)) {
         return false;
      }
      ThumbnailRequestCoordinator that = (ThumbnailRequestCoordinator) request;
      boolean isFullEqual = this.fullRequest == null ? that.fullRequest == null : this.fullRequest.equalsRequest(that.fullRequest);
      boolean isThumbEqual = this.thumbRequest == null ? that.thumbRequest == null : this.thumbRequest.equalsRequest(that.thumbRequest);

      return isFullEqual && isThumbEqual;
   }

   @Override
   public boolean canNotifyStatusChanged(Request request) {
      synchronized (this.requestLock) {
         // The full request may always report, subject to the parent; any other request may report
         // only until the full request succeeds.
         return this.canNotifyStatusChangedImpl() && (request.equals(this.fullRequest)
             || this.fullState != RequestCoordinator.Status.SUCCESS);
      }
   }

   private boolean canNotifyStatusChangedImpl() {
      return this.parent == null || this.parent.canNotifyStatusChanged(this);
   }

   @Override
   public void onRequestSuccess(Request request) {
      synchronized (this.requestLock) {
         // Thumbnail success only updates its own status and is not passed to the parent.
         if (request.equals(this.thumbRequest)) {
            this.thumbState = RequestCoordinator.Status.SUCCESS;
            return;
         }
         // Any request that is not the thumbnail is treated as the full one.
         this.fullState = RequestCoordinator.Status.SUCCESS;
         if (this.parent != null) {
            this.parent.onRequestSuccess(this);
         }
         // An unfinished thumbnail is cleared once the full result has arrived.
         if (!this.thumbState.isTerminal) {
            this.thumbRequest.clear();
         }
      }
   }

   @Override
   public boolean canNotifyCleared(Request request) {
      synchronized (this.requestLock) {
         boolean isCleared = this.parent == null || this.parent.canNotifyCleared(this);
         // Only the full request may report being cleared, and not while its status is paused.
         return isCleared && request.equals(this.fullRequest) && this.fullState != RequestCoordinator.Status.PAUSED;
      }
   }

   @Override
   public RequestCoordinator getRoot() {
      synchronized (this.requestLock) {
         // Walks up through the parents and returns the topmost coordinator, or this one when
         // there is no parent.
         return this.parent != null ? this.parent.getRoot() : this;
      }
   }

   @Override
   public void onRequestFailed(Request request) {
      synchronized (this.requestLock) {
         // This mirrors success handling but is keyed on the full request: anything else is
         // recorded as a thumbnail failure and not passed upward.
         if (!request.equals(this.fullRequest)) {
            this.thumbState = RequestCoordinator.Status.FAILED;
            return;
         }
         this.fullState = RequestCoordinator.Status.FAILED;
         if (this.parent != null) {
            this.parent.onRequestFailed(this);
         }
      }
   }
}
