package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mixiaoxiao.fastscroll.FastScrollRecyclerView;

import java.util.List;

/**
 * When a tab is selected, scrolls the matching page's list back to the top.
 */
public final class PageTabListener implements TabLayout.d {
    public final ProgramFragment programFragment;
    public final List<String> titles;

    public PageTabListener(List<String> titles, ProgramFragment programFragment) {
        this.titles = titles;
        this.programFragment = programFragment;
    }

    @Override
    public void a(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        List<String> list = titles;
        CharSequence tmp = tab.b;
        Intrinsics.checkNotNullParameter(list, "<this>");
        // The page is found by tab text in titles, and duplicate titles resolve to the first. Text
        // not in the list gives -1, and the get below throws.
        final int index = list.indexOf(tmp);
        final SubjectListFragment fragment = programFragment.pages.get(index);
        ((FastScrollRecyclerView)fragment.findCachedView(R.id.mainRecycler)).z0();
        RecyclerView.LayoutManager layoutManager = ((FastScrollRecyclerView)fragment.findCachedView(R.id.mainRecycler)).getLayoutManager();
        if(layoutManager != null) {
            layoutManager.a1(0);
        }
    }

    /**
     * Unselect and reselect only check the argument.
     */
    @Override
    public void b(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }

    @Override
    public void c(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }
}
