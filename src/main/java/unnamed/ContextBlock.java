/*
 * Bundles a context and a string resource id into a Runnable, so the toast appears only when run()
 * is called, not when the object is made.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/** Shows the string resource messageResId as a short toast. */
public final class ContextBlock implements Runnable {
    public final Context context;
    public final int messageResId;

    public ContextBlock(Context context, int messageResId) {
        this.context = context;
        this.messageResId = messageResId;
    }

    @Override
    public void run() {
        Toast.makeText(context, messageResId, Toast.LENGTH_SHORT).show();
    }
}
