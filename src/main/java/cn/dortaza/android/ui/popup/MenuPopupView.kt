/*
 * Bottom sheet popup that lists PopupItem entries in a RecyclerView, with close and settings
 * icons. Callers set menuPopupListener and popupMenuList before p() runs, because p() hands both
 * to the adapter. The appContext, mainActivity and mainRouter properties reach shared app state
 * and navigation through the hosting activity.
 */
package cn.dortaza.android.ui.popup

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.dortaza.android.R
import cn.dortaza.android.ui.main.MainActivity
import cn.dortaza.mpp.model.PopupItem
import com.lxj.xpopup.core.BottomPopupView
import unnamed.AppContext
import unnamed.MenuCloseClickListener
import unnamed.MenuClickListener2 as MenuSettingClickListener
import unnamed.NavigationHost
import unnamed.PopupAdapter
import unnamed.SpacingItemDecoration
import unnamed.dpToPx

class MenuPopupView(context: Context) : BottomPopupView(context) {

    interface OnMenuActionListener {
        fun onMenuSelected(key: String, value: String)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The value is resolved on first read through the application context, so the app must be
     * running as App.
     */
    val appContext: AppContext by lazy(AppContextInitializer(context))
    var title: String? = null
    var subTitle: String? = null
    var menuPopupListener: OnMenuActionListener? = null
    /**
     * The cast fails if the popup is shown from an activity other than MainActivity.
     */
    val mainActivity: MainActivity
        get() = activity as MainActivity
    val mainRouter: NavigationHost
        get() = mainActivity.getNavigator()

    var popupMenuList:List<PopupItem>? = null
    val recyclerView: RecyclerView by lazy { findViewById(R.id.rv_popup) }

    override fun getImplLayoutId(): Int = R.layout.menu_popup

    val imgClose by lazy { findViewById<ImageView>(R.id.img_close) }
    val imgSetting: ImageView by lazy { findViewById<ImageView>(R.id.img_setting) }

    override fun p() {
        val adapter = PopupAdapter(context, menuPopupListener, 6, null)
        // The 10 dp value, converted to pixels, serves both as the spacing between items and as
        // the list's bottom padding.
        val space = context.dpToPx(dp = 10)
        recyclerView.addItemDecoration(SpacingItemDecoration(space))
        // The left inset of 2 is in raw pixels, not dp, unlike the bottom inset.
        recyclerView.setPadding(2,0,0, space)
        recyclerView.adapter = adapter
        adapter.submitList(popupMenuList)
        with(imgClose) {
            setOnClickListener(MenuCloseClickListener(this@MenuPopupView))
        }
        imgSetting.setOnClickListener(MenuSettingClickListener(this))
    }
}
