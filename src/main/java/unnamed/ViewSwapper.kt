/*
 * Replaces one view in its parent with another at the same child index, reusing the first view's
 * layout params. The constructor records the parent, or the window content view when the view has
 * no parent, along with the view's index.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

/**
 * 实现布局状态的动态切换
 */
class ViewSwapper(var view: View?) {

  var layoutParams: ViewGroup.LayoutParams? = view?.layoutParams

  var parentGroup: ViewGroup? = null

  var childIndex: Int? = null

  var currentView: View? = null

  init {
    parentGroup = if (view?.parent == null) {
      view?.rootView?.findViewById(android.R.id.content)
    } else {
      view?.parent as ViewGroup
    }

    // Throws when no parent group was found.
    val childCount = parentGroup?.childCount!!
    for (i in 0 until childCount) {
      if (view === parentGroup?.getChildAt(i)) {
        childIndex = i
        break
      }
    }

    currentView = view
  }

  /**
   * 切换操作
   */
  fun swapView(newView: View?): Boolean {
    if (newView == null) {
      return false
    }
    if (currentView == newView) {
      return false
    }

    currentView = newView
    val parent = newView.parent as? ViewGroup
    parent?.removeView(newView)
    // Throws if the view was not a direct child, because childIndex then stays null.
    parentGroup?.removeViewAt(childIndex!!)
    parentGroup?.addView(newView, childIndex!!, layoutParams)
    return true
  }
}
