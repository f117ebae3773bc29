package unnamed

import androidx.fragment.app.DialogFragment

/**
 * Base of the app's dialogs: an androidx DialogFragment that also takes server failures
 * (BadResponseHandler) and answers the presenters' view questions.
 */
abstract class AppDialogFragment : DialogFragment(), BadResponseHandler {

    /** Whether the dialog dims the screen behind it. */
    open fun isMaskEnabled(): Boolean = true

    /** Called when the dialog's task is done. */
    open fun onComplete() {}

    open fun isActive(): Boolean = isAdded && !isRemoving

    open fun isAttached(): Boolean = isAdded && view != null
}
