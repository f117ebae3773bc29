package unnamed

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * The pager adapter of pages whose set of tabs changes: pages reported as POSITION_NONE are
 * destroyed and made again on notifyDataSetChanged.
 */
abstract class ViewPagerAdapter(fragmentManager: FragmentManager, behavior: Int) :
    FragmentStatePagerAdapter(fragmentManager, behavior)
