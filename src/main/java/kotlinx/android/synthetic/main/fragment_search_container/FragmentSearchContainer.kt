/*
 * Extension properties that give any Fragment typed access to views of the search container
 * layout. Each read calls findViewById on requireView() again, with no caching. So a read works
 * only while the fragment has a view: before onCreateView or after onDestroyView, requireView
 * throws IllegalStateException. An id missing from the view fails at the !! with a
 * NullPointerException, and a view of another class fails with a ClassCastException.
 */
package kotlinx.android.synthetic.main.fragment_search_container

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.dortaza.android.R
import com.flyco.tablayout.SlidingTabLayout

// The views of layout fragment_search_container, found by id in the fragment's view.

private fun <T : View> Fragment.viewById(id: Int): T = requireView().findViewById<T>(id)!!

/**
 * Every property does a fresh lookup, so code that uses one view many times can keep it in a
 * local.
 */
val Fragment.searchClose: ImageView get() = viewById(R.id.searchClose)
val Fragment.edit_search: EditText get() = viewById(R.id.edit_search)
val Fragment.searchVoice: ImageView get() = viewById(R.id.searchVoice)
val Fragment.searchQr: ImageView get() = viewById(R.id.searchQr)
val Fragment.searchFavorite: ImageView get() = viewById(R.id.searchFavorite)
val Fragment.searchCancel: TextView get() = viewById(R.id.searchCancel)
val Fragment.searchOriginLayout: LinearLayout get() = viewById(R.id.searchOriginLayout)
val Fragment.searchTitleTv: TextView get() = viewById(R.id.searchTitleTv)
val Fragment.searchUrlTv: TextView get() = viewById(R.id.searchUrlTv)
val Fragment.clipLayout: LinearLayout get() = viewById(R.id.clipLayout)
val Fragment.clipTv: TextView get() = viewById(R.id.clipTv)
val Fragment.searchLinear: LinearLayout get() = viewById(R.id.searchLinear)
val Fragment.searchTab: SlidingTabLayout get() = viewById(R.id.searchTab)
val Fragment.searchPager: ViewPager get() = viewById(R.id.searchPager)
val Fragment.loadingLayout: View get() = viewById(R.id.loadingLayout)
