/*
 * Shows one word's translation inside a sheet page. When the view is created, it reads the word
 * and its options from the fragment arguments and picks a source and target language pair from the
 * user settings. It then starts a background translation task through the presenter, fills the two
 * language pickers, and builds one tab page per search engine. showTranslation belongs to the
 * TranslationView interface that the presenter is built with; it switches to the main thread and
 * renders the query, the phonetics and a reformatted translation. Views are found through an id
 * cache that is emptied when the view is destroyed. The pages list is shared with
 * TranslationPagerAdapter, which reads it directly, so it must be filled before the adapter is
 * set.
 */
package unnamed;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewpager.widget.ViewPager;

import cn.dortaza.android.R;
import cn.dortaza.android.ui.main.MainActivity;
import cn.dortaza.android.ui.translate.PointOutBehavior;
import cn.dortaza.android.ui.widget.FitTextView;
import cn.dortaza.android.ui.widget.NoScrollViewPager;
import cn.dortaza.android.ui.widget.webview.NestedScrollWebView;
import cn.dortaza.mpp.model.Line;
import cn.dortaza.mpp.model.SearchEngine;
import cn.dortaza.mpp.model.UserLanguage;
import cn.dortaza.mpp.model.UserSetting;
import cn.dortaza.mpp.model.WordClick;
import cn.dortaza.mpp.model.WordTranslate;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Pair;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class TranslateFragment extends BaseFragment3 implements TranslationView, BackHandler {
    /**
     * One-element array holding a property reference to isUpdating, filled in the static
     * initializer.
     */
    public static final KProperty<Object>[] $$delegatedProperties;
    public static final Companion Companion;
    /**
     * Scroll listener handed to every page built in onViewCreated: search-result pages get it as
     * scrollListener and web pages as their scroll callback. It must be set before onViewCreated
     * runs, or the pages receive null.
     */
    public ScrollListener host;
    /**
     * Last translation bound by showTranslation; null until the first non-null result arrives.
     */
    public WordTranslate translation;
    /**
     * Id-to-view cache used by getViewById. Only views that were found are stored, and the map is
     * emptied with the view hierarchy.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public final Lazy presenterDelegate;
    /**
     * Layout resource returned by getLayoutId; the constructor sets it to fragment_translate.
     */
    public int layoutId;
    /**
     * Word clicks passed to the translation task. The constructor starts it empty, and no method
     * in this class adds to it.
     */
    public List<WordClick> wordClicks;
    public final Lazy word;
    public final Lazy lineId;
    public final Lazy lang;
    public final Lazy record;
    public final Lazy selectionSentence;
    public final Lazy url;
    /**
     * Pages in tab order. TranslationPagerAdapter reads its size and items straight from this
     * list, so it must line up with the titles list index for index.
     */
    public final List<Fragment> pages;
    public final Lazy languagesDelegate;
    public final Lazy viewModelDelegate;
    /** The sheet behavior of the word-detail panel this page sits in (WordDetailSheetFragment). */
    public PointOutBehavior pointOutBehavior;

    /** A translation page for one word; the other arguments are set by the caller. */
    public static TranslateFragment newInstance(String word) {
        TranslateFragment fragment = new TranslateFragment();
        Bundle args = new Bundle();
        // Only the word is stored, so lineId and lang later read as null and record reads as
        // false.
        args.putString("word", word);
        fragment.setArguments(args);
        return fragment;
    }

    static {
        // Runs once when the class loads; it fills the delegated-property array and creates the
        // Companion singleton.
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl propertyReference1Impl = new PropertyReference1Impl(TranslateFragment.class, "isUpdating", "isUpdating()Z", 0);
        Objects.requireNonNull(propertyReference1Impl);
        properties[0] = propertyReference1Impl;
        $$delegatedProperties = properties;
        Companion = new Companion(null);
    }

    @Override
    public void onDestroyView() {
        // Cached views belong to the hierarchy just destroyed, so the cache is emptied after the
        // base teardown. A later view then gets fresh lookups instead of stale ones.
        super.onDestroyView();
        viewCache.clear();
    }

    /**
     * Returns the cached view for id i, or else looks it up under the current root view and caches
     * it. A missing root view, or an id not in the layout, gives null; that null is not cached, so
     * the next call tries again.
     */
    public View getViewById(int i) {
        View findViewById;
        Map<Integer, View> map = this.viewCache;
        View view = (View) map.get(Integer.valueOf(i));
        if (view != null || (findViewById = getView()) == null || (view = findViewById.findViewById(i)) == null) {
            return view;
        }
        map.put(Integer.valueOf(i), view);
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onViewCreated(Bundle bundle) {
        // 4 is View.INVISIBLE, so the page is hidden but still takes its place in the layout.
        requireView().setVisibility(4);
        TranslatePresenter presenter = getPresenter();
        List<WordClick> wordClicks = this.wordClicks;
        String word2 = getWord();
        Intrinsics.checkNotNullExpressionValue(word2, "word");
        // The trimmed word drives language detection and the translation task. The untrimmed word
        // is still used for the engine URLs and the document page arguments.
        String trim = StringUtils.trim(word2).toString();
        String str = (String) this.lineId.getValue();
        String str2 = (String) this.selectionSentence.getValue();
        String str3 = (String) this.lang.getValue();
        String str4 = (String) this.url.getValue();
        boolean z = (Boolean) this.record.getValue();
        // Fails before any work starts if the presenter or the click list is null.
        Objects.requireNonNull(presenter);
        Intrinsics.checkNotNullParameter(wordClicks, "wordClicks");
        Pair<Language, Language> pair = null;
        if (trim != null) {
            UserSetting userSetting = presenter.getRepository().getUserSetting();
            // The source language is detected from the characters of the trimmed word, with the
            // user's from setting also passed in.
            Language detectCharLanguage = CommonUtilsKt.detectCharLanguage(trim, null, userSetting.from);
            // The pair is derived from the detected language and the user settings. Its first half
            // labels the from picker and selects the engine URLs. Its second half is both the
            // translation target and the to picker's value.
            Pair<Language, Language> languagePairForLine = CommonUtilsKt.getLanguagePairForLine(detectCharLanguage, userSetting);
            Language component1 = languagePairForLine.getFirst();
            Language component2 = languagePairForLine.getSecond();
            // Starts the translation in the presenter's scope. The task gets the detected language
            // (not the pair's first half) as source and the pair's second half as target, plus the
            // record flag, selection sentence, lang, settings, url and click list.
            KotlinUtils.launch(presenter, null, null, new TranslateWordTask(presenter, trim, detectCharLanguage, component2, z, str2, str3, userSetting, str4, wordClicks, null), 3, null);
            pair = new Pair<>(component1, component2);
        }
        if (pair != null) {
            List<UserLanguage> languages = getLanguages();
            String code = pair.getFirst().code;
            Object obj = null;
            // Linear search for the first user language whose code equals the pair's source code.
            // With no match the from picker gets null text, which a TextView shows as empty.
            Iterator<UserLanguage> it = languages.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                UserLanguage next = it.next();
                if (Intrinsics.areEqual(next.language, code)) {
                    obj = next;
                    break;
                }
            }
            UserLanguage userLanguage = (UserLanguage) obj;
            ((AutoCompleteTextView) getViewById(R.id.actv_from_language)).setText(userLanguage == null ? null : userLanguage.local);
            List<UserLanguage> languages2 = getLanguages();
            String code2 = pair.getSecond().code;
            Object obj2 = null;
            // Same lookup for the target code, feeding the to picker.
            Iterator<UserLanguage> it2 = languages2.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                UserLanguage next2 = it2.next();
                if (Intrinsics.areEqual(next2.language, code2)) {
                    obj2 = next2;
                    break;
                }
            }
            UserLanguage userLanguage2 = (UserLanguage) obj2;
            ((AutoCompleteTextView) getViewById(R.id.actv_to_language)).setText(userLanguage2 == null ? null : userLanguage2.local);
            List<UserLanguage> languages3 = getLanguages();
            ArrayList<String> arrayList = new ArrayList<>(KotlinUtils.collectionSizeOrDefault(languages3, 10));
            // Both pickers offer the local names of all user languages, in the order the list
            // holds them.
            for (UserLanguage userLanguage3 : languages3) {
                arrayList.add(userLanguage3.local);
            }
            ArrayAdapter<String> fromAdapter = new ArrayAdapter<>(requireContext(), R.layout.item_language_popup, arrayList);
            AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) getViewById(R.id.actv_from_language);
            if (autoCompleteTextView != null) {
                autoCompleteTextView.setAdapter(fromAdapter);
            }
            // Each picker gets its own adapter, so typing in one filters only that picker's
            // suggestions.
            ArrayAdapter<String> toAdapter = new ArrayAdapter<>(requireContext(), R.layout.item_language_popup, arrayList);
            AutoCompleteTextView autoCompleteTextView2 = (AutoCompleteTextView) getViewById(R.id.actv_to_language);
            if (autoCompleteTextView2 != null) {
                autoCompleteTextView2.setAdapter(toAdapter);
            }
            // The view model is only checked for null here. The engine list below is built inline
            // from the untrimmed word and the language pair.
            WordViewModel wordViewModel = (WordViewModel) this.viewModelDelegate.getValue();
            String word3 = getWord();
            Intrinsics.checkNotNullExpressionValue(word3, "word");
            Objects.requireNonNull(wordViewModel);
            Intrinsics.checkNotNullParameter(word3, "word");
            Intrinsics.checkNotNullParameter(pair, "wordLang");
            ArrayList<SearchEngine> searchEngines = new ArrayList<>();
            // URL-encoded untrimmed word, shared by the web engine addresses below.
            String encode = UrlEncoder.encode(word3);
            // The only engine of type doc, so it is the one that becomes a SearchResultFragment
            // page. Its address uses a custom scheme rather than a web URL.
            SearchEngine documentEngine = new SearchEngine();
            documentEngine.url = "dortaza://searchDocument";
            documentEngine.name = "文档";
            documentEngine.type = "doc";
            searchEngines.add(documentEngine);
            SearchEngine youdaoEngine = new SearchEngine();
            StringBuilder m = StringOutlines.concatBuilder("https://m.youdao.com/m/result?word=", encode, "&lang=");
            Language language = pair.getFirst();
            Language chinese = Language.CHINESE;
            // The lang parameter is en when the source is Chinese or English, and the source's
            // youdaoCode otherwise. For example, a Chinese source gives en, while any other source
            // language L gives L.youdaoCode.
            youdaoEngine.url = m.append(language != chinese && language != Language.ENGLISH ? language.youdaoCode : "en").toString();
            youdaoEngine.name = "有道";
            youdaoEngine.type = "web";
            searchEngines.add(youdaoEngine);
            SearchEngine bingEngine = new SearchEngine();
            Language bingFrom = pair.getFirst();
            Language english = Language.ENGLISH;
            // For an English–Chinese pair in either direction, this engine uses its dictionary
            // search with the word. Any other pair uses its translator page, with from and to set
            // to the two languages' bingCode values, source first.
            bingEngine.url = bingFrom == english && pair.getSecond() == chinese || bingFrom == chinese && pair.getSecond() == english
                    ? StringOutlines.newBuilder("https://cn.bing.com/dict/search?q=").append(UrlEncoder.encode(word3)).toString()
                    : StringOutlines.concatBuilder("https://cn.bing.com/translator?ref=TThis&text=", encode, "&from=").append(pair.getFirst().bingCode)
                    .append("&to=").append(pair.getSecond().bingCode).toString();
            bingEngine.name = "必应";
            bingEngine.type = "web";
            searchEngines.add(bingEngine);
            SearchEngine baiduEngine = new SearchEngine();
            Language baiduFrom = pair.getFirst();
            StringBuilder m2;
            // Same English–Chinese test as above: that pair gets a plain search for the word. Any
            // other pair gets a path of the form source baiduCode, slash, target baiduCode, slash,
            // placed before the word.
            if (baiduFrom == english && pair.getSecond() == chinese || baiduFrom == chinese && pair.getSecond() == english) {
                m2 = StringOutlines.newBuilder("http://m.baidu.com/s?word=");
            } else {
                m2 = StringOutlines.newBuilder("https://fanyi.baidu.com/#");
                m2.append(pair.getFirst().baiduCode);
                m2.append('/');
                m2.append(pair.getSecond().baiduCode);
                m2.append('/');
            }
            // Both branches end with the encoded word.
            baiduEngine.url = m2.append(encode).toString();
            baiduEngine.name = "百度";
            baiduEngine.type = "web";
            searchEngines.add(baiduEngine);
            ArrayList<SearchEngine> namedEngines = new ArrayList<>();
            for (SearchEngine candidate : searchEngines) {
                // Every engine built above has a name, so all four pass; engines, pages and titles
                // then line up one to one.
                if (candidate.name != null) {
                    namedEngines.add(candidate);
                }
            }
            // One page per search engine, in list order
            pages.clear();
            // Position of the engine among the named engines, handed to each page as
            // fragmentIndex. It equals the tab position because pages are added in the same order.
            int index = 0;
            for (SearchEngine searchEngine : namedEngines) {
                int nextIndex = index + 1;
                // Stops if the counter has wrapped past the int range before it is used as a
                // position.
                if (index < 0) {
                    CollectionUtils.throwIndexOverflow();
                    throw null;
                }
                BaseFragment page;
                // Doc pages carry word and fragmentIndex both as a Bundle and in params. Web pages
                // below get params only, with no arguments Bundle.
                if (Intrinsics.areEqual(searchEngine.type, "doc")) {
                    String word4 = getWord();
                    Intrinsics.checkNotNullExpressionValue(word4, "word");
                    ScrollListener scrollListener = this.host;
                    Intrinsics.checkNotNullParameter(word4, "word");
                    SearchResultFragment searchResultFragment = new SearchResultFragment();
                    page = searchResultFragment;
                    Pair[] arguments = new Pair[2];
                    arguments[0] = new Pair<>("word", word4);
                    Integer position = index;
                    arguments[1] = new Pair<>("fragmentIndex", position);
                    page.setArguments(androidx.core.os.BundleKt.bundleOf(Arrays.copyOf(arguments, 2)));
                    page.params = CommonUtilsKt.mapOfPairs(Arrays.copyOf(arguments, 2));
                    searchResultFragment.scrollListener = scrollListener;
                    searchResultFragment.resultPager = null;
                    pages.add(page);
                } else if (Intrinsics.areEqual(searchEngine.type, "web")) {
                    String engineUrl = searchEngine.url;
                    if (engineUrl == null) {
                        return;
                    }
                    TranslateWebFragment translateWebFragment = new TranslateWebFragment();
                    page = translateWebFragment;
                    Pair[] arguments = new Pair[4];
                    arguments[0] = new Pair<>("url", engineUrl);
                    Boolean recordFragment = Boolean.FALSE;
                    arguments[1] = new Pair<>("recordFragment", recordFragment);
                    Integer position = index;
                    arguments[2] = new Pair<>("fragmentIndex", position);
                    Boolean isBottomSheetFragment = Boolean.TRUE;
                    arguments[3] = new Pair<>("isBottomSheetFragment", isBottomSheetFragment);
                    page.params = CommonUtilsKt.mapOfPairs(arguments);
                    translateWebFragment.setScrollCallback(this.host);
                    pages.add(page);
                }
                index = nextIndex;
            }
            ArrayList<String> titles = new ArrayList<>();
            // Titles are taken in the same order as pages, so tab i is labelled with the name of
            // engine i.
            for (SearchEngine searchEngine : namedEngines) {
                String name = searchEngine.name;
                if (name != null) {
                    titles.add(name);
                }
            }
            ViewPager pager = (NoScrollViewPager) getViewById(R.id.view_pager);
            FragmentManager fragmentManager = getChildFragmentManager();
            // The adapter reads pages directly, which is why the list is complete before the
            // adapter is attached.
            pager.setAdapter(new TranslationPagerAdapter(titles, this, fragmentManager));
            ((NoScrollViewPager) getViewById(R.id.view_pager)).setOffscreenPageLimit(pages.size());
            ((TabLayout) getViewById(R.id.tab_layout)).setupWithViewPager((NoScrollViewPager) getViewById(R.id.view_pager));
            return;
        }
    }

    @Override
    public boolean isCollapsed() {
        // Always reports the page as not collapsed.
        return false;
    }

    @Override
    public void bindListeners() {
        ((FitTextView) getViewById(R.id.txt_ukPhonetic)).setOnClickListener(new WordClickListener(this));
        TabLayout tabLayout = (TabLayout) getViewById(R.id.tab_layout);
        TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each page is told the newly selected tab position, with a null tab counted as
                // position 0. Pages whose web view has not been created yet are skipped.
                Iterator<Fragment> it = pages.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        return;
                    }
                    Fragment next = it.next();
                    if (next instanceof SearchResultFragment) {
                        SearchResultFragment searchResultFragment = (SearchResultFragment) next;
                        int position = tab == null ? 0 : tab.getPosition();
                        NestedScrollWebView nestedScrollWebView = searchResultFragment.webView;
                        if (nestedScrollWebView != null) {
                            nestedScrollWebView.updateActiveFragment(position);
                        }
                    } else if (next instanceof TranslateWebFragment) {
                        TranslateWebFragment translateWebFragment = (TranslateWebFragment) next;
                        int position2 = tab == null ? 0 : tab.getPosition();
                        NestedScrollWebView nestedScrollWebView2 = translateWebFragment.webView;
                        if (nestedScrollWebView2 != null) {
                            nestedScrollWebView2.updateActiveFragment(position2);
                        }
                    }
                }
            }
        };
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);
    }

    @Override
    public void showTranslation(final WordTranslate wordTranslate, WordClick wordClick) {
        // A null translation leaves the current views untouched.
        if (wordTranslate != null) {
            // All view updates live in this lambda so they can be run on the main thread as a
            // whole.
            final class TranslationBinder extends Lambda implements Function0 {
                @Override
                public Object invoke() {
                    TextView textView = (FitTextView) TranslateFragment.this.getViewById(R.id.txt_translation);
                    Intrinsics.checkNotNullExpressionValue(textView, "txt_translation");
                    // A new watcher is added on every call, before the translation text is set
                    // below, so it sees that change.
                    textView.addTextChangedListener(new TranslationWatcher(TranslateFragment.this));
                    // Stored before the views are filled.
                    TranslateFragment.this.translation = wordTranslate;
                    ((FitTextView) TranslateFragment.this.getViewById(R.id.txt_word)).setText(wordTranslate.query);
                    ((FitTextView) TranslateFragment.this.getViewById(R.id.txt_word)).setLang(wordTranslate.from);
                    // The word and both phonetics are tagged with the source language; the
                    // translation text is tagged with the target language.
                    FitTextView fitTextView = (FitTextView) TranslateFragment.this.getViewById(R.id.txt_ukPhonetic);
                    Intrinsics.checkNotNullExpressionValue(fitTextView, "txt_ukPhonetic");
                    // A present phonetic is wrapped in slashes, so "ab" is shown as "/ab/".
                    CommonUtilsKt.setTextOrHide(fitTextView, wordTranslate.ukPhonetic == null ? "" : "/" + wordTranslate.ukPhonetic + "/");
                    ((FitTextView) TranslateFragment.this.getViewById(R.id.txt_ukPhonetic)).setLang(wordTranslate.from);
                    FitTextView fitTextView2 = (FitTextView) TranslateFragment.this.getViewById(R.id.txt_usPhonetic);
                    Intrinsics.checkNotNullExpressionValue(fitTextView2, "txt_usPhonetic");
                    // Same slash wrapping for the US phonetic; a null phonetic passes an empty
                    // string instead.
                    CommonUtilsKt.setTextOrHide(fitTextView2, wordTranslate.usPhonetic == null ? "" : "/" + wordTranslate.usPhonetic + "/");
                    ((FitTextView) TranslateFragment.this.getViewById(R.id.txt_usPhonetic)).setLang(wordTranslate.from);
                    TextView translationView = (FitTextView) TranslateFragment.this.getViewById(R.id.txt_translation);
                    String source = wordTranslate.translation;
                    String html;
                    if (source != null) {
                        // Put each part-of-speech label on its own line in grey italics and drop separators
                        Intrinsics.checkNotNullParameter(source, "<this>");
                        // Each label pattern accepts an ASCII or a full-width period after the
                        // label. The label rules run before the colon cleanup and break
                        // collapsing, because every label replacement starts with a break that
                        // those later steps must see.
                        Intrinsics.checkNotNullParameter("ad[.\uff0e]", "pattern");
                        Pattern pattern = Pattern.compile("ad[.\uff0e]");
                        Intrinsics.checkNotNullExpressionValue(pattern, "compile(pattern)");
                        Intrinsics.checkNotNullParameter(pattern, "nativePattern");
                        Intrinsics.checkNotNullParameter(source, "input");
                        Intrinsics.checkNotNullParameter("<br><i><font color='#a9a9a9'>ad.&nbsp;&nbsp;&nbsp;&nbsp;</font></i>&nbsp;&nbsp;",
                                "replacement");
                        html = pattern.matcher(source)
                                .replaceAll("<br><i><font color='#a9a9a9'>ad.&nbsp;&nbsp;&nbsp;&nbsp;</font></i>&nbsp;&nbsp;");
                        Intrinsics.checkNotNullExpressionValue(html, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
                        Intrinsics.checkNotNullParameter("prep[.\uff0e]", "pattern");
                        // Each call below takes the pattern as its first argument and the
                        // replacement as its sixth, and returns the new html.
                        html = StringOutlines.replaceAllChecked("prep[.\uff0e]", "compile(pattern)", "nativePattern", html, "input",
                                "<br><i><font color='#a9a9a9'>prep.&nbsp;</font></i>&nbsp;&nbsp;", "replacement", html,
                                "<br><i><font color='#a9a9a9'>prep.&nbsp;</font></i>&nbsp;&nbsp;",
                                "nativePattern.matcher(in\u2026).replaceAll(replacement)", "conj[.\uff0e]", "pattern");
                        html = StringOutlines.replaceAllChecked("conj[.\uff0e]", "compile(pattern)", "nativePattern", html, "input",
                                "<br><i><font color='#a9a9a9'>conj.&nbsp;</font></i>&nbsp;&nbsp;", "replacement", html,
                                "<br><i><font color='#a9a9a9'>conj.&nbsp;</font></i>&nbsp;&nbsp;",
                                "nativePattern.matcher(in\u2026).replaceAll(replacement)", "\u25c7", "pattern");
                        // This symbol is deleted outright, since its replacement is empty.
                        html = StringOutlines.replaceAllChecked("\u25c7", "compile(pattern)", "nativePattern", html, "input", "",
                                "replacement", html, "", "nativePattern.matcher(in\u2026).replaceAll(replacement)",
                                "adv[.\uff0e]", "pattern");
                        html = StringOutlines.replaceAllChecked("adv[.\uff0e]", "compile(pattern)", "nativePattern", html, "input",
                                "<br><i><font color='#a9a9a9'>adv.&nbsp;</font></i>&nbsp;&nbsp;", "replacement", html,
                                "<br><i><font color='#a9a9a9'>adv.&nbsp;</font></i>&nbsp;&nbsp;",
                                "nativePattern.matcher(in\u2026).replaceAll(replacement)", "adj", "pattern");
                        // adj is matched without a period, unlike the other labels.
                        html = StringOutlines.replaceAllChecked("adj", "compile(pattern)", "nativePattern", html, "input",
                                "<br><i><font color='#a9a9a9'>adj.&nbsp;</font></i>&nbsp;&nbsp;", "replacement", html,
                                "<br><i><font color='#a9a9a9'>adj.&nbsp;</font></i>&nbsp;&nbsp;",
                                "nativePattern.matcher(in\u2026).replaceAll(replacement)", "vt[.\uff0e]", "pattern");
                        html = StringOutlines.replaceAllChecked("vt[.\uff0e]", "compile(pattern)", "nativePattern", html, "input",
                                "<br><i><font color='#a9a9a9'>vt.&nbsp;&nbsp;</font></i>&nbsp;&nbsp;", "replacement",
                                html, "<br><i><font color='#a9a9a9'>vt.&nbsp;&nbsp;</font></i>&nbsp;&nbsp;",
                                "nativePattern.matcher(in\u2026).replaceAll(replacement)", "vi[.\uff0e]", "pattern");
                        html = StringOutlines.replaceAllChecked("vi[.\uff0e]", "compile(pattern)", "nativePattern", html, "input",
                                "<br><i><font color='#a9a9a9'>vi.&nbsp;&nbsp;</font></i>&nbsp;&nbsp;", "replacement",
                                html, "<br><i><font color='#a9a9a9'>vi.&nbsp;&nbsp;</font></i>&nbsp;&nbsp;",
                                "nativePattern.matcher(in\u2026).replaceAll(replacement)", "n[.\uff0e]", "pattern");
                        html = StringOutlines.replaceAllChecked("n[.\uff0e]", "compile(pattern)", "nativePattern", html, "input",
                                "<br><i><font color='#a9a9a9'>n.&nbsp;&nbsp;</font></i>&nbsp;&nbsp;", "replacement",
                                html, "<br><i><font color='#a9a9a9'>n.&nbsp;&nbsp;</font></i>&nbsp;&nbsp;",
                                "nativePattern.matcher(in\u2026).replaceAll(replacement)", "a[.\uff0e]", "pattern");
                        html = StringOutlines.replaceAllChecked("a[.\uff0e]", "compile(pattern)", "nativePattern", html, "input",
                                "<br><i><font color='#a9a9a9'>a.&nbsp;&nbsp;</font></i>&nbsp;&nbsp;", "replacement",
                                html, "<br><i><font color='#a9a9a9'>a.&nbsp;&nbsp;</font></i>&nbsp;&nbsp;",
                                "nativePattern.matcher(in\u2026).replaceAll(replacement)", "^(?!d)v[.\uff0e]",
                                "pattern");
                        // Anchored to the start of the text, so this v rule only fires when the
                        // translation begins with v and a period.
                        html = StringOutlines.replaceAllChecked("^(?!d)v[.\uff0e]", "compile(pattern)", "nativePattern", html, "input",
                                "<br><i><font color='#a9a9a9'>v.&nbsp;&nbsp;</font></i>&nbsp;&nbsp;", "replacement",
                                html, "<br><i><font color='#a9a9a9'>v.&nbsp;&nbsp;</font></i>&nbsp;&nbsp;",
                                "nativePattern.matcher(in\u2026).replaceAll(replacement)", "[.\uff0e]:", "pattern");
                        // Period-colon pairs are dropped first, then any remaining colons.
                        html = StringOutlines.replaceAllChecked("[.\uff0e]:", "compile(pattern)", "nativePattern", html, "input", "",
                                "replacement", html, "", "nativePattern.matcher(in\u2026).replaceAll(replacement)", ":",
                                "pattern");
                        html = StringOutlines.replaceAllChecked(":", "compile(pattern)", "nativePattern", html, "input", "",
                                "replacement", html, "", "nativePattern.matcher(in\u2026).replaceAll(replacement)",
                                "<br><br>", "pattern");
                        // Collapses double breaks. Matches do not overlap, so a run of three
                        // breaks becomes two rather than one.
                        html = StringOutlines.replaceAllChecked("<br><br>", "compile(pattern)", "nativePattern", html, "input", "<br>",
                                "replacement", html, "<br>", "nativePattern.matcher(in\u2026).replaceAll(replacement)",
                                "<i><br><i>", "pattern");
                        Pattern pattern1 = Pattern.compile("<i><br><i>");
                        Intrinsics.checkNotNullExpressionValue(pattern1, "compile(pattern)");
                        Intrinsics.checkNotNullParameter(pattern1, "nativePattern");
                        Intrinsics.checkNotNullParameter(html, "input");
                        Intrinsics.checkNotNullParameter("<br>", "replacement");
                        // A break that sits between two italic openings is replaced by a plain
                        // break.
                        html = pattern1.matcher(html).replaceAll("<br>");
                        Intrinsics.checkNotNullExpressionValue(html, "nativePattern.matcher(in\u2026).replaceAll(replacement)");
                        // Cuts a leading break, 4 characters, so the text does not open with an
                        // empty line. For example, "n. fruit" gets the grey n label with a break
                        // in front; no later rule touches it, and this cut leaves the label first,
                        // followed by fruit.
                        if (StringUtils.startsWith(html, "<br>", false, 2)) {
                            html = html.substring(4);
                            Intrinsics.checkNotNullExpressionValue(html, "this as java.lang.String).substring(startIndex)");
                        }
                    } else {
                        html = "";
                    }
                    // With a null translation html is empty, so the view is cleared.
                    translationView.setText(Html.fromHtml(html), TextView.BufferType.SPANNABLE);
                    ((FitTextView) TranslateFragment.this.getViewById(R.id.txt_translation)).setLang(wordTranslate.to);
                    return Unit.INSTANCE;
                }

                public TranslationBinder() {
                    super(0);
                }
            }
            // Runs the binder through runOnMain, so view access happens on the main thread even
            // when this method is called from elsewhere.
            BaseFragment.runOnMain(this, null, new TranslationBinder(), 1, null);
        }
    }

    @Override
    public void showLines(List<Line> lines) {
        // Rejects a null list and otherwise ignores the lines.
        Intrinsics.checkNotNullParameter(lines, "lines");
    }

    @Override
    public TranslatePresenter getPresenter() {
        // The presenter is created on first access by PresenterProvider, with this fragment as its
        // view.
        return (TranslatePresenter) this.presenterDelegate.getValue();
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void clearViewCache() {
        // Empties the id cache, as onDestroyView does.
        this.viewCache.clear();
    }

    public final String getWord() {
        // The word argument, or an empty string when the bundle has no word.
        return (String) this.word.getValue();
    }

    public final List<UserLanguage> getLanguages() {
        return (List) this.languagesDelegate.getValue();
    }

    @Override
    public void setFavorite(boolean z) {
        ((AppCompatCheckBox) getViewById(R.id.cb_favorite)).setChecked(z);
        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) getViewById(R.id.cb_favorite);
        if (z) {
            // One of two fixed labels is shown, chosen by z.
            appCompatCheckBox.setText("已收藏");
        } else {
            appCompatCheckBox.setText("未收藏");
        }
        ((AppCompatCheckBox) getViewById(R.id.cb_favorite)).setOnCheckedChangeListener(new FavoriteChangeListener(this));
    }

    @Override
    public void onDataCleared() {
    }

    @Override
    public void goBack() {
        // Performs a back press, then resets the activity's scroll state. Each step is skipped
        // when no MainActivity is available.
        MainActivity mainActivity = getMainActivity();
        if (mainActivity != null) {
            mainActivity.onBackPressed();
        }
        MainActivity mainActivity2 = getMainActivity();
        if (mainActivity2 == null) {
            return;
        }
        mainActivity2.resetScrollState();
    }

    @Override
    public void onPageChanged(boolean z, int i) {
    }

    public TranslateFragment() {
        super();
        // The delegates are only built here; their providers read the arguments or the app store
        // when getValue is first called. That lets the constructor run before arguments are
        // attached.
        this.presenterDelegate = KotlinUtils.lazy(new PresenterProvider());
        this.layoutId = R.layout.fragment_translate;
        this.wordClicks = new ArrayList<>();
        this.word = CommonUtilsKt.lazyOf(new WordProvider());
        this.lineId = CommonUtilsKt.lazyOf(new LineIdProvider());
        this.lang = CommonUtilsKt.lazyOf(new LangProvider());
        this.record = CommonUtilsKt.lazyOf(new RecordProvider());
        this.selectionSentence = CommonUtilsKt.lazyOf(new SelectionProvider());
        this.url = CommonUtilsKt.lazyOf(new UrlProvider());
        this.pages = new ArrayList<>();
        this.languagesDelegate = CommonUtilsKt.lazyOf(new LanguagesProvider());
        this.viewModelDelegate = CommonUtilsKt.lazyOf(new WordViewModelProvider());
    }

    private final class PresenterProvider extends Lambda implements Function0 {
        public PresenterProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            TranslateFragment fragment = TranslateFragment.this;
            AppContext appStore = fragment.getAppStore();
            // The presenter gets this fragment as its view, together with the shared app store.
            return new TranslatePresenter(fragment, appStore);
        }
    }

    private final class WordProvider extends Lambda implements Function0 {
        public WordProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            String string = TranslateFragment.this.requireArguments().getString("word");
            if (string == null) {
                // A missing word argument becomes an empty string rather than null.
                return "";
            }
            return string;
        }
    }

    private final class LineIdProvider extends Lambda implements Function0 {
        public LineIdProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            // requireArguments throws IllegalStateException when no arguments were set; a missing
            // key gives null.
            return TranslateFragment.this.requireArguments().getString("lineId");
        }
    }

    private final class LangProvider extends Lambda implements Function0 {
        public LangProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            return TranslateFragment.this.requireArguments().getString("lang");
        }
    }

    private final class RecordProvider extends Lambda implements Function0 {
        public RecordProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Bundle.getBoolean gives false when the record key is absent.
            return TranslateFragment.this.requireArguments().getBoolean("record");
        }
    }

    private final class SelectionProvider extends Lambda implements Function0 {
        public SelectionProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Unlike lineId and lang, a missing bundle gives null here instead of throwing.
            Bundle arguments = TranslateFragment.this.getArguments();
            if (arguments == null) {
                return null;
            }
            return arguments.getString("selectionSentence");
        }
    }

    private final class UrlProvider extends Lambda implements Function0 {
        public UrlProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            Bundle arguments = TranslateFragment.this.getArguments();
            if (arguments == null) {
                return null;
            }
            return arguments.getString("url");
        }
    }

    private final class LanguagesProvider extends Lambda implements Function0 {
        public LanguagesProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            BaseFragment3 fragment = TranslateFragment.this;
            // The user's languages from the data store; the pickers and the language-name lookups
            // all read this list.
            return fragment.getAppStore().getUserDataDao().getUserLanguages();
        }
    }

    private final class WordViewModelProvider extends Lambda implements Function0 {
        public WordViewModelProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            BaseFragment3 fragment = TranslateFragment.this;
            AppContext appStore = fragment.getAppStore();
            // The view model is built from the shared app store.
            return new WordViewModel(appStore);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
