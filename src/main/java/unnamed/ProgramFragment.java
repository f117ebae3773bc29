package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.dortaza.mpp.model.Program;
import cn.dortaza.mpp.model.Subject;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Shows a program's subjects as tabs, with one SubjectListFragment page per subject.
 */
public final class ProgramFragment
        extends BaseFragment3
        implements ProgramView {

    public static final Companion Companion = new Companion(null);
    public static final PropertyInfo<Object>[] PROPERTIES;

    static {
        PropertyInfo[] properties = new PropertyInfo[1];
        PropertyReferenceImpl property = new PropertyReferenceImpl(ProgramFragment.class, "isUpdating", "isUpdating()Z", 0);
        Objects.requireNonNull(Reflection.factory);
        properties[0] = property;
        PROPERTIES = properties;
    }

    public Map<Integer, View> viewCache;
    public final LazyValue programId;
    public final LazyValue language;
    public final LazyValue viewModel;
    public final List<SubjectListFragment> pages;
    public int layoutId;

    /**
     * The lazy values read the arguments bundle, so they must not be read before arguments are
     * set.
     */
    public ProgramFragment() {
        viewCache = new LinkedHashMap<>();
        viewModel = CollectionUtils.lazy(new PresenterInitializer());
        layoutId = R.layout.fragment_program;
        programId = CommonUtilsKt.lazyOf(new IdInitializer());
        language = CommonUtilsKt.lazyOf(new LangInitializer());
        pages = new ArrayList<>();
    }

    @Override
    public void onProgramLoaded(final Program program) {
        Intrinsics.checkNotNullParameter(program, "program");
        final List<Subject> list = program.subjectList;
        // A null or empty subject list leaves the tabs and the pager untouched.
        if ((list != null && !list.isEmpty() ? 0 : 1) != 0) {
            return;
        }
        // Capacity is the list size, or 10 when the size is unknown.
        final ArrayList<String> titles = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(list, 10));
        for (Subject item : list) {
            // Uppercased titles are both the tab labels and the keys PageTabListener uses to find
            // a page. This uses the default locale.
            String upperCase = item.title.toUpperCase();
            Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");
            titles.add(upperCase);
        }
        for (Subject subject : list) {
            // Pages are appended. Index i in pages matches index i in titles because both loops
            // walk the same list in order.
            pages.add(SubjectListFragment.COMPANION.newInstance(null, subject.id, subject.title, (String) language.getValue()));
        }
        ((TabLayout) getCachedView(R.id.tabLayout)).setupWithViewPager((ViewPager) getCachedView(R.id.viewpager));
        final TabLayout tabLayout = (TabLayout) getCachedView(R.id.tabLayout);
        final PageTabListener listener = new PageTabListener(titles, this);
        if (!tabLayout.M.contains(listener)) {
            tabLayout.M.add(listener);
        }
        ((ViewPager) getCachedView(R.id.viewpager)).setOffscreenPageLimit(titles.size());
        ((ViewPager) getCachedView(R.id.viewpager)).setAdapter(new FragmentPageAdapter(
                Z0(), 1) {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
    }

    @Override
    public void D1() {
        super.D1();
        viewCache.clear();
    }

    @Override
    public void G1(boolean z) {
        super.G1(z);
    }

    @Override
    public void clearFindViewByIdCache() {
        viewCache.clear();
    }

    @Override
    public BasePresenter getPresenter() {
        return (ProgramPresenter) viewModel.getValue();
    }

    /**
     * Looks up a view by id once and caches it. When K is null or the id is absent, it returns
     * null and caches nothing, so a later call tries again.
     */
    public View getCachedView(int i) {
        View findViewById;
        Map<Integer, View> cache = viewCache;
        Object answer = cache.get(Integer.valueOf(i));
        if (answer == null) {
            View view = K;
            if (view != null && (findViewById = view.findViewById(i)) != null) {
                cache.put(Integer.valueOf(i), findViewById);
                answer = findViewById;
            }
        }
        return (View) answer;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(Bundle bundle) {
    }

    @Override
    public void O1() {
        I = true;
        ProgramPresenter presenter = (ProgramPresenter) viewModel.getValue();
        // Holds an empty string when the arguments lack "id".
        String id = (String) programId.getValue();
        Intrinsics.checkNotNullExpressionValue(id, "id");
        Objects.requireNonNull(presenter);
        Intrinsics.checkNotNullParameter(id, "program");
        // The loading flag ignores a new request while a fetch is in flight.
        if (!presenter.loading) {
            presenter.loading = true;
            CollectionUtils.launch(presenter, null, null, new ProgramFetcher(presenter, id, null), 3, null);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final ProgramFragment newInstance(String id, String title, String lang) {
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(lang, "lang");
            ProgramFragment programFragment = new ProgramFragment();
            Pair2[] pairs = {new Pair2("id", id), new Pair2("title", title), new Pair2("lang", lang)};
            // Arguments are stored twice, as a Bundle passed to c2 and as argumentMap.
            Bundle bundleResult = CoreUtils.bundleOf(Arrays.copyOf(pairs, pairs.length));
            programFragment.c2(bundleResult);
            programFragment.argumentMap = CommonUtilsKt.mapOfPairs(Arrays.copyOf(pairs, pairs.length));
            return programFragment;
        }
    }

    final class LangInitializer extends LambdaBase implements LazyInitializer {

        LangInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            // A missing bundle or key yields an empty string rather than null.
            Bundle results = ProgramFragment.this.l_2;
            if (results != null) {
                String string = results.getString("lang");
                if (string != null) {
                    return string;
                }
            }
            return "";
        }
    }

    final class IdInitializer extends LambdaBase implements LazyInitializer {

        IdInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            Bundle results = ProgramFragment.this.l_2;
            if (results != null) {
                String string = results.getString("id");
                if (string != null) {
                    return string;
                }
            }
            return "";
        }
    }

    public class PresenterInitializer extends LambdaBase implements LazyInitializer {

        public PresenterInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            // The presenter is created on first use and bound to this fragment.
            return new ProgramPresenter(ProgramFragment.this, ProgramFragment.this.getRepository());
        }
    }
}
