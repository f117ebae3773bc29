package unnamed

import cn.dortaza.android.ui.main.MainActivity

/** Keeps MainActivity.isKeyboardVisible in step and tells the root pages the keyboard height. */
class KeyboardVisibilityListener(private val activity: MainActivity) {

    fun onVisibilityChanged(isOpen: Boolean, height: Int) {
        activity.isKeyboardVisible = isOpen
        for (fragment in activity.supportFragmentManager.fragments) {
            if (fragment is VisibilityListener) {
                fragment.onVisibilityChanged(isOpen, height)
            }
        }
    }
}
