package unnamed

import android.view.HapticFeedbackConstants

/** Start of a drag in an image option grid: a short haptic tick on the row. */
class RadioGroupItemTouchCallback(private val holder: RadioGroupViewHolder) : () -> Unit {
    override fun invoke() {
        holder.itemView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
    }
}
