/*
 * Shows a program's subjects as tabbed pages. onStart asks the lazily built ProgramPresenter to
 * fetch the program whose id comes from the fragment arguments, unless a load is already running.
 * When onProgramLoaded receives the result, it creates one SubjectListFragment per subject, makes
 * each upper-cased title a tab, and attaches a pager adapter over the shared pages list. Views are
 * looked up through getCachedView, whose map is emptied when the view is destroyed.
 */
package unnamed;

import cn.dortaza.android.R;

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

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ProgramFragment
        extends BaseFragment3
        implements ProgramView {

    public static final Companion Companion = new Companion(null);
    /**
     * Property reference table with one entry, for isUpdating.
     */
    public static final KProperty<?>[] PROPERTIES;

    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl property = new MutablePropertyReference1Impl(ProgramFragment.class, "isUpdating", "isUpdating()Z", 0);
        Objects.requireNonNull(property);
        properties[0] = property;
        PROPERTIES = properties;
    }

    /**
     * Maps view ids to views and is filled by getCachedView. It is cleared in onDestroyView so
     * views from a destroyed layout are not returned again.
     */
    public Map<Integer, View> viewCache;
    /**
     * programId and language are read lazily from the arguments and fall back to an empty string
     * when missing.
     */
    public final Lazy programId;
    public final Lazy language;
    public final Lazy viewModel;
    /**
     * Shared by reference with the pager adapter and PageTabListener. onProgramLoaded appends to
     * it, and nothing in this class removes entries.
     */
    public final List<SubjectListFragment> pages;
    public int layoutId;

    public ProgramFragment() {
        viewCache = new LinkedHashMap<>();
        viewModel = LazyKt.lazy(new PresenterInitializer());
        layoutId = R.layout.fragment_program;
        programId = CommonUtilsKt.lazyOf(new IdInitializer());
        language = CommonUtilsKt.lazyOf(new LangInitializer());
        pages = new ArrayList<>();
    }

    @Override
    public void onProgramLoaded(final Program program) {
        Intrinsics.checkNotNullParameter(program, "program");
        final List<Subject> list = program.subjectList;
        // A null or empty subject list returns here, before any tab, listener or adapter is set
        // up.
        if ((list != null && !list.isEmpty() ? 0 : 1) != 0) {
            return;
        }
        // Capacity is the subject count. toUpperCase uses the default locale, so a title such as
        // "Math" becomes "MATH".
        final ArrayList<String> titles = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Subject item : list) {
            String upperCase = item.title.toUpperCase();
            Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");
            titles.add(upperCase);
        }
        for (Subject subject : list) {
            // Pages are created in subject order, so index i of pages matches index i of titles,
            // and PageTabListener depends on that match.
            pages.add(SubjectListFragment.Companion.newInstance(null, subject.id, subject.title, (String) language.getValue()));
        }
        ((TabLayout) getCachedView(R.id.tabLayout)).setupWithViewPager((ViewPager) getCachedView(R.id.viewpager));
        final TabLayout tabLayout = (TabLayout) getCachedView(R.id.tabLayout);
        final PageTabListener listener = new PageTabListener(titles, this);
        if (listener != null) {
            tabLayout.addOnTabSelectedListener(listener);
        }
        ((ViewPager) getCachedView(R.id.viewpager)).setOffscreenPageLimit(titles.size());
        ((ViewPager) getCachedView(R.id.viewpager)).setAdapter(new FragmentPagerAdapter(
                getChildFragmentManager(), 1) {
            @Override
            public int getCount() {
                // Reads the list live, so the count follows whatever pages holds at the time.
                return pages.size();
            }

            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Uses the upper-cased titles captured in this call.
                return titles.get(position);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed view hierarchy, so they are dropped once super has
        // run.
        viewCache.clear();
    }

    @Override
    public void setMenuVisibility(boolean z) {
        super.setMenuVisibility(z);
    }

    @Override
    public void clearFindViewByIdCache() {
        viewCache.clear();
    }

    @Override
    public BasePresenter getPresenter() {
        // The first call builds the presenter through PresenterInitializer, and later calls return
        // the same object.
        return (ProgramPresenter) viewModel.getValue();
    }

    /**
     * Looks up a view by id once and caches it. When the view is null or the id is absent, it
     * returns null and caches nothing, so a later call tries again.
     */
    public View getCachedView(int i) {
        View findViewById;
        Map<Integer, View> cache = viewCache;
        Object answer = cache.get(Integer.valueOf(i));
        if (answer == null) {
            // getView is null before the view is created and after it is destroyed, and in that
            // case the method returns null.
            View view = getView();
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

    public void initData() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void onStart() {
        super.onStart();
        ProgramPresenter presenter = (ProgramPresenter) viewModel.getValue();
        String id = (String) programId.getValue();
        // A missing id argument yields an empty string, which passes these null checks and is sent
        // to the fetch.
        Intrinsics.checkNotNullExpressionValue(id, "id");
        Objects.requireNonNull(presenter);
        Intrinsics.checkNotNullParameter(id, "program");
        // loading is set before the launch, so a later onStart while it is still true starts no
        // second fetch.
        if (!presenter.loading) {
            presenter.loading = true;
            // Runs in the presenter's own coroutine scope with no extra context and default start.
            // ProgramFetcher performs the fetch for this id.
            BuildersKt.launch(presenter, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new ProgramFetcher(presenter, id).fetch(cont));
        }
    }

    /** A page of the subjects of program id, titled title, in lang. */
    public static ProgramFragment newInstance(String id, String title, String lang) {
        return Companion.newInstance(id, title, lang);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final ProgramFragment newInstance(String id, String title, String lang) {
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(lang, "lang");
            ProgramFragment programFragment = new ProgramFragment();
            // The same three pairs go into the arguments Bundle, which the fragment keeps across
            // recreation, and into params.
            Pair[] pairs = {new Pair("id", id), new Pair("title", title), new Pair("lang", lang)};
            Bundle bundleResult = BundleKt.bundleOf(Arrays.copyOf(pairs, pairs.length));
            programFragment.setArguments(bundleResult);
            programFragment.params = CommonUtilsKt.mapOfPairs(Arrays.copyOf(pairs, pairs.length));
            return programFragment;
        }
    }

    /**
     * Returns the lang argument, or an empty string when there are no arguments or no lang key.
     */
    final class LangInitializer extends Lambda implements Function0 {

        LangInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            Bundle results = ProgramFragment.this.getArguments();
            if (results != null) {
                String string = results.getString("lang");
                if (string != null) {
                    return string;
                }
            }
            return "";
        }
    }

    /**
     * Returns the id argument, or an empty string when there are no arguments or no id key.
     */
    final class IdInitializer extends Lambda implements Function0 {

        IdInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            Bundle results = ProgramFragment.this.getArguments();
            if (results != null) {
                String string = results.getString("id");
                if (string != null) {
                    return string;
                }
            }
            return "";
        }
    }

    /**
     * Runs once, through viewModel, and passes this fragment as the view together with its
     * repository.
     */
    public class PresenterInitializer extends Lambda implements Function0 {

        public PresenterInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            return new ProgramPresenter(ProgramFragment.this, ProgramFragment.this.getRepository());
        }
    }
}
