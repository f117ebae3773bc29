/*
 * Serves the translation pages as tabs. The page count and the page at each position come straight
 * from the fragment's live pages list, and titles come from the list given here, so both lists
 * must match by index.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public final class TranslationPagerAdapter extends FragmentPagerAdapter {
    public final List<String> titles;
    public final TranslateFragment translateFragment;

    @Override
    public int getCount() {
        return this.translateFragment.pages.size();
    }

    public TranslationPagerAdapter(List<String> list, TranslateFragment translateFragment, FragmentManager fragmentManager) {
        // 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page is resumed.
        super(fragmentManager, 1);
        this.translateFragment = translateFragment;
        this.titles = list;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return this.translateFragment.pages.get(position);
    }
}
