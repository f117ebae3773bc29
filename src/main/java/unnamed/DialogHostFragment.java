/*
 * Closes a content dialog without animation flags and creates that dialog with the hosting
 * activity and the fragment's theme.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

public class DialogHostFragment extends AppDialogFragment {
    @Override
    public void dismissSafely() {
        Dialog dialog = this.dialog;
        if (dialog instanceof ContentDialog) {
            ContentDialog contentDialog = (ContentDialog) dialog;
            if (contentDialog.behavior == null) {
                // The behavior is created first when absent, so reading its dismiss-animation flag
                // below cannot hit a null reference.
                contentDialog.ensureBehavior();
            }
            boolean animate = contentDialog.behavior.animateDismiss;
        }
        dismissDialog(false, false, false);
    }

    @Override 

    public Dialog onCreateDialog(Bundle bundle) {

        return new ContentDialog(requireActivity(), getTheme());
    }
}
