/*
 * Handles clicks on the update screen, picking the action by type and casting target to
 * UpdateAppActivity in both handled cases. Type 0 closes the screen, or ends all of the app's
 * tasks when the update is forced. Type 1 shows the version name and starts the update check once
 * storage write permission is held, otherwise it asks for that permission.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.view.View
import android.widget.TextView
import ui.UpdateAppActivity

/**
 * Type must be 0 or 1, and for those types target must be an UpdateAppActivity or the cast throws
 * ClassCastException.
 */
class UpdateClickListener(val type: Int, val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val act = target as UpdateAppActivity
                val force = act.getUpdateConfig().force
                if (force) {
                    // a forced update closes every task of the app
                    val context: Context = ContextHolder.context!!
                    // "activity" is the activity manager service name, and appTasks lists only
                    // this app's tasks.
                    val manager = context.getSystemService("activity") as ActivityManager
                    manager.appTasks.forEach { it.finishAndRemoveTask() }
                }
                if (!force) act.finish()
            }
            1 -> {
                // Once UpdateState.isStored is true, clicks of this type do nothing.
                if (!UpdateState.isStored) {
                    val act = target as UpdateAppActivity
                    val tvName = act.versionView as? TextView
                    tvName?.text = act.getUpdateData().versionName

                    // A result of 0 is taken as granted.
                    val granted = ContextPermissions.checkSelfPermission(
                        act,
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    ) == 0
                    if (granted) {
                        act.doCheckUpdate()
                    }
                    // Without the permission no check starts from this click; the request is sent
                    // with request code 1001 instead.
                    if (!granted) {
                        ActivityPermissions.requestPermissions(
                            act,
                            arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                            1001
                        )
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }
}
