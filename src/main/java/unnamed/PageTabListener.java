/*
 * Handles tab events for ProgramFragment. Reselecting a tab stops its page's list and jumps it
 * back to the first item, while selecting and unselecting only check their argument. The page is
 * found by matching the tab's text against the title list, so titles must be in the same order as
 * the fragment's pages.
 */
package unnamed;

import cn.dortaza.android.R;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mixiaoxiao.fastscroll.FastScrollRecyclerView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PageTabListener implements TabLayout.OnTabSelectedListener {
    public final ProgramFragment programFragment;
    public final List<String> titles;

    public PageTabListener(List<String> titles, ProgramFragment programFragment) {
        this.titles = titles;
        this.programFragment = programFragment;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        List<String> list = titles;
        CharSequence tmp = tab.getText();
        Intrinsics.checkNotNullParameter(list, "<this>");
        // A text found in no title gives -1, and pages.get(-1) then throws
        // IndexOutOfBoundsException.
        final int index = list.indexOf(tmp);
        final SubjectListFragment fragment = programFragment.pages.get(index);
        ((FastScrollRecyclerView)fragment.findCachedView(R.id.recyclerView)).stopScroll();
        // Any scroll in progress has already been stopped. If the layout manager is null, the jump
        // to the top is skipped.
        RecyclerView.LayoutManager layoutManager = ((FastScrollRecyclerView)fragment.findCachedView(R.id.recyclerView)).getLayoutManager();
        if(layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }
}
