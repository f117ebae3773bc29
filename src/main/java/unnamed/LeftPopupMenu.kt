/*
 * A navigation menu built entirely in code as a popup window: a vertical list of tappable text
 * rows, each of which dismisses the popup and then calls one MainActivity method to open a page.
 * Sizes are given in dp and multiplied by the screen density, and the popup wraps its content in
 * both width and height.
 */
package unnamed

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import cn.dortaza.android.ui.main.MainActivity

/**
 * The menu behind the app icon of "my documents": the user's other pages. A choice opens its page
 * and closes the menu.
 */
class LeftPopupMenu(private val activity: MainActivity) : PopupWindow(activity) {

    init {
        // Density converts dp to pixels; at density 3.0, the 8 dp list padding becomes 24 px and
        // the 44 dp minimum row height becomes 132 px.
        val density = activity.resources.displayMetrics.density
        val list = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(0, (8 * density).toInt(), 0, (8 * density).toInt())
        }
        // Each call appends one full-width row, so rows appear in the order entry is called below.
        fun entry(title: String, open: () -> Unit) {
            list.addView(TextView(activity).apply {
                text = title
                textSize = 16f
                setTextColor(Color.rgb(0x21, 0x21, 0x21))
                gravity = Gravity.CENTER_VERTICAL
                setPadding((20 * density).toInt(), 0, (32 * density).toInt(), 0)
                minHeight = (44 * density).toInt()
                setOnClickListener {
                    dismiss()
                    open()
                }
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        entry("个人中心") { activity.openUserProfile() }
        entry("发现") { activity.openRootPage("FoundContainer") }
        entry("生词本") { activity.openRootPage("wordClick") }
        entry("搜索") { activity.openSearchContainer() }
        entry("设置") { activity.openScreen("setting", null) }
        contentView = list
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable together with outside-touchable lets a tap outside the popup, or the back key,
        // dismiss it.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        elevation = 8 * density
    }
}
