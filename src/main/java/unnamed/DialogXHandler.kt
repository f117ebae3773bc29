package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper

/** Kinds of the short tip shown by DialogXHandler. */
enum class DialogXStyle { SUCCESS, WARNING, ERROR }

/**
 * Short tips over the current screen (stands in for DialogX's TipDialog): a toast; onDismiss runs
 * once the tip is gone.
 */
object DialogXHandler {
    fun showTip(context: Context, message: String, style: DialogXStyle, onDismiss: () -> Unit) {
        showToast(context, message)
        Handler(Looper.getMainLooper()).postDelayed({ onDismiss() }, 2000)
    }
}
