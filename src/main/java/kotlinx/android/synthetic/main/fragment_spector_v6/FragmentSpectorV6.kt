/*
 * Typed shortcuts from a Fragment to five views of the fragment_spector_v6 layout. Each read looks
 * the id up again in requireView(), so it works only while the fragment has a view, and it throws
 * when the id is missing.
 */
package kotlinx.android.synthetic.main.fragment_spector_v6

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.dortaza.android.R
import com.flyco.tablayout.SlidingTabLayout

// The views of layout fragment_spector_v6 (Discover), found by id in the fragment's view.

private fun <T : View> Fragment.viewById(id: Int): T = requireView().findViewById<T>(id)!!

val Fragment.tvSearch: TextView get() = viewById(R.id.tvSearch)
val Fragment.ivMine: ImageView get() = viewById(R.id.ivMine)
val Fragment.ivSearch: ImageView get() = viewById(R.id.ivSearch)
val Fragment.slidingTabLayout: SlidingTabLayout get() = viewById(R.id.slidingTabLayout)
val Fragment.viewPager: ViewPager get() = viewById(R.id.viewPager)
