/*
 * Empty subclass of ViewPager2.g with no added behaviour.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerCallbackStub extends ViewPager2.g {
}
