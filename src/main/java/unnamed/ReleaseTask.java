/*
 * Releases a ResourceOwner's runner and preview listener when run. The runner fields are cleared
 * only if the owner's active runner is this task's token, compared by identity, so a task built
 * for an earlier runner leaves a newer one in place. The listener is stopped and cleared in either
 * case.
 */
package unnamed;

public final class ReleaseTask implements Runnable {
   public final ResourceOwner owner;
   public final Runner token;

   public ReleaseTask(ResourceOwner owner, Runner token) {
      this.owner = owner;
      this.token = token;
   }

   @Override
   public final void run() {
      ResourceOwner owner = this.owner;
      Runner token = this.token;
      Runner activeRunner = owner.activeRunner;
      if (activeRunner != null && activeRunner == token) {
         owner.activeRunner = null;
         owner.runner = null;
      }

      Previewer.Callback listener = owner.listener;
      if (listener != null) {
         ((PreviewStopAction) listener).stopPreview();
         // Cleared after stopPreview, so a later task finds null and does not stop the same
         // listener again.
         owner.listener = null;
      }
   }
}
