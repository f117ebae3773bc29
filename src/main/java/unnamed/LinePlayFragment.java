/*
 * Screen that plays one line of text through a web page and a native player bar. onViewCreated
 * loads the "wordPlayer" page, installs the web clients, exposes the fragment to page scripts, and
 * builds the settings popup and a WordPlayerComponent2 pinned to the container's bottom. When the
 * page finishes loading, LinePlayWebViewClient resolves the line, passes it to the player and
 * sends it to the page. playText feeds the shared InterceptorHub with texts, languages and speed,
 * and playWithSelectedVoice asks the presenter to play with the chosen voice.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.dortaza.android.R;
import cn.dortaza.android.ui.translate.BgConstraintLayout;
import cn.dortaza.android.ui.widget.webview.TranslateActionWebView;
import cn.dortaza.mpp.model.Line;
import cn.dortaza.mpp.model.PopupItem;
import cn.dortaza.mpp.model.Voice;

import com.lxj.xpopup.impl.LoadingPopupView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import kotlinx.serialization.json.Json;
import wendu.dsbridge.DWebView;

public final class LinePlayFragment extends BaseFragment implements LinePlayContract, AudioPlayerAction {
    /**
     * Created in onViewCreated; while it is null, methods that use it skip their player work.
     */
    public WordPlayerComponent2 playerComponent;
    /**
     * Filled by onPageFinished. It stays null when the lineId argument is missing, the line is not
     * found, or none of its siblings is a self-parent.
     */
    public Line currentLine;

    @Override
    public void playText(String it) {
        // Each call reconfigures the shared player from the start: reset, a 200 delay, the text,
        // speed, languages, audio items and texts, then the stage and progress listeners tied to
        // the app component.
        Intrinsics.checkNotNullParameter(it, "it");
        WordPlayerComponent2 component = playerComponent;
        if (component != null) {
            Intrinsics.checkNotNullParameter(it, "it");
            AudioPlayerHolder.getInstance().reset();
            AudioPlayerHolder.getInstance().setDelay(200, false);
            AudioPlayerHolder.getInstance().setCurrentText(it);
            AudioPlayerAction action = component.audioPlayerAction;
            // Set to this fragment in onViewCreated; if it is still unset, Kotlin's
            // uninitialized-property exception is thrown.
            if (action == null) {
                Intrinsics.throwUninitializedPropertyAccessException("audioPlayerAction");
                throw null;
            }
            Map<String, String> params = action.getSpeedParams();
            InterceptorHub player = AudioPlayerHolder.getInstance();
            // "1" gives 1.0 and "1.5" gives 1.5f. A null value, seen before the settings popup
            // exists, also falls back to 1.0, and a non-numeric value makes parseFloat throw.
            String speed = params.get("speed");
            player.setSpeed(true, speed != null ? Float.parseFloat(speed) : 1.0F);
            AudioPlayerHolder.getInstance().setLanguage(component.getLanguage());
            AudioPlayerHolder.getInstance().setTextLanguage(component.getLanguage());
            AudioPlayerHolder.getInstance().setAudioItems(component.audioItems, component.getLanguage());
            AudioPlayerHolder.getInstance().setTexts(component.texts, component.getLanguage());
            // The play button and seek bar follow the player (removed again by detachListeners/release).
            AudioPlayerHolder.getInstance().addStageListener(component.stageListener, component.getAppComponent());
            AudioPlayerHolder.getInstance().addProgressListener(component.progressListener, component.getAppComponent());
        }
        ((LoadingPopupView) loadingPopup.getValue()).g();
    }

    @Override
    public void bindPlayerControls() {
        // Does nothing until playerComponent exists. The seek bar and the play, previous and next
        // buttons each get a listener bound to the component, and the shared player receives its
        // texts and audio items.
        WordPlayerComponent2 component = playerComponent;
        if (component != null) {
            Object seekBar = component.seekBarPro$delegate.getValue();
            Intrinsics.checkNotNullExpressionValue(seekBar, "<get-seekBarPro>(...)");
            ((SeekBar) seekBar).setOnSeekBarChangeListener(new SeekBarListener());
            AudioPlayerHolder.getInstance().setTexts(component.texts, component.getLanguage());
            AudioPlayerHolder.getInstance().setAudioItems(component.audioItems, component.getLanguage());
            component.getBtnPlay().setOnClickListener(new PlayClickListener(component));
            Object btnPrev = component.btnSeekPrev$delegate.getValue();
            Intrinsics.checkNotNullExpressionValue(btnPrev, "<get-btnSeekPrev>(...)");
            ((AppCompatImageButton) btnPrev).setOnClickListener(new PrevClickListener(component));
            Object btnNext = component.btnSeekNext$delegate.getValue();
            Intrinsics.checkNotNullExpressionValue(btnNext, "<get-btnSeekNext>(...)");
            ((AppCompatImageButton) btnNext).setOnClickListener(new NextClickListener(component));
        }
    }

    /**
     * Null until onViewCreated; before then speed, voice and popup lookups fall back to null-based
     * results.
     */
    public PopupMenuController settingsPopup;

    public final class LinePlayWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(final WebView view,final String url) {
            // Looks the line up by id, then takes the first child of its parent whose
            // isSelfParent() is true as the current line. The siblings that have another parent
            // are attached to it as its childes.
            Line line;
            super.onPageFinished(view, url);
            LinePlayFragment fragment = LinePlayFragment.this;
            LineRepository lineRepository = (LineRepository) fragment.getAppComponent().lineRepoHolder.getValue();
            String lineId = LinePlayFragment.this.getLineId();
            Objects.requireNonNull(lineRepository);
            if (lineId != null) {
                Line findById = lineRepository.getDao().findById(lineId);
                if (findById != null) {
                    Iterable iterable = lineRepository.getDao().findChildren(findById.parentId);
                    Iterator it = iterable.iterator();
                    Object next;
                    // Stops at the first self-parent and leaves null when the iterator runs out.
                    // Siblings A (not self-parent) and B (self-parent) select B.
                    do {
                        if (!it.hasNext()) {
                            next = null;
                            break;
                        }
                        next = it.next();
                    } while (!((Line) next).isSelfParent());
                    line = (Line) next;
                    if (line != null) {
                        ArrayList childes = new ArrayList<>();
                        // Iterates the same iterable again from the start to collect the children
                        // with hasOtherParent().
                        for (Object child : iterable) {
                            if (((Line) child).hasOtherParent()) {
                                childes.add(child);
                            }
                        }
                        line.setChildes(childes);
                    }
                } else {
                    line = null;
                }
            } else {
                line = null;
            }
            // Assigned on every page load, so a null result replaces a line from an earlier load.
            fragment.currentLine = line;
            LinePlayFragment fragment2 = LinePlayFragment.this;
            WordPlayerComponent2 component = fragment2.playerComponent;
            if (component != null) {
                Line line3 = fragment2.currentLine;
                // Skipped when no line was resolved; a missing query argument is passed as "".
                String query = (String) LinePlayFragment.this.queryArg.getValue();
                if (line3 != null) {
                    // The player gets "" for a missing query; wordIdArg already defaults to "".
                    component.setLine(line3, query != null ? query : "", (String) LinePlayFragment.this.wordIdArg.getValue());
                }
            }
            DWebView dWebView = LinePlayFragment.this.webView;
            // With no line there is nothing to encode, so the page is not told of one.
            if (dWebView != null && LinePlayFragment.this.currentLine != null) {
                // The handler gets the line as JSON through Line's serializer, plus the raw query,
                // which may be null here.
                String[] strArr = new String[2];
                Json createHttpClient = AppUtils.createHttpClient();
                Line line4 = LinePlayFragment.this.currentLine;
                strArr[0] = createHttpClient.encodeToString(Line.Companion.serializer(), line4);
                strArr[1] = (String) LinePlayFragment.this.queryArg.getValue();
				// No callback is passed, so the page's return value is not read.
				dWebView.callHandler("handleLineClick", strArr, null);
            }
        }

        public LinePlayWebViewClient(boolean z) {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void playWithSelectedVoice() {
        ((LoadingPopupView) loadingPopup.getValue()).x();
        // The popup item named "voice" holds a voice id. That voice's name and engine type go to
        // the presenter through PlayVoiceAction, and a missing popup, item, value or current line
        // means nothing is launched.
        PopupMenuController popupMenuController = settingsPopup;
        PopupItem voiceItem = null;
        if (popupMenuController != null) {
            Iterator<PopupItem> iterator = popupMenuController.getItems().iterator();
            while (iterator.hasNext()) {
                PopupItem item = iterator.next();
                if (Intrinsics.areEqual(item.name, "voice")) {
                    voiceItem = item;
                    break;
                }
            }
        }
        if (voiceItem != null) {
            String voiceId = voiceItem.value;
            if (voiceId != null) {
                Voice findVoice = this.getAppComponent().getVoiceRepository().findVoice(voiceId);
                LinePlayPresenter presenter = this.getPresenter();
                Line line = this.currentLine;
                String str2 = findVoice.name;
                String engineType = findVoice.engineType();
                Objects.requireNonNull(presenter);
                Intrinsics.checkNotNullParameter(str2, "name");
                Intrinsics.checkNotNullParameter(engineType, "engine");
                if (line != null) {
                    KotlinUtils.launch(presenter, null, null, new PlayVoiceAction(presenter, line, str2, engineType, null), 3, null);
                }
            }
        }
    }

    /**
     * Caches hits by id but stores no misses, so a lookup made before the view exists is retried
     * later. onDestroyView and clearViewCache empty the cache because its views belong to the old
     * hierarchy.
     */
    public View findViewCached(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(i);
                if (view != null) {
                    map.put(Integer.valueOf(i), view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    public final String getLineId() {
        // Reads the "lineId" route parameter once, on first use; it may be null.
        return (String) this.lineIdArg.getValue();
    }

    @Override
    public Map<String, String> getSpeedParams() {
        // Returns a one-entry map under "speed" holding the "speed" popup item's value. It falls
        // back to "1" when the item or value is missing, and to null when the popup does not exist
        // yet; an item value "0.75" yields {speed=0.75}.
        PopupMenuController popupMenuController = settingsPopup;
        String speedValue = null;
        if (popupMenuController != null) {
            PopupItem speedItem = null;
            Iterator<PopupItem> iterator = popupMenuController.getItems().iterator();
            while (iterator.hasNext()) {
                PopupItem item = iterator.next();
                if (Intrinsics.areEqual(item.name, "speed")) {
                    speedItem = item;
                    break;
                }
            }
            if (speedItem == null || (speedValue = speedItem.value) == null) {
                speedValue = "1";
            }
        }
        return KotlinUtils.mapOf(new Pair<>("speed", speedValue));
    }

    @Override
    public ItemPresenter getLineSource() {
        PopupMenuController popupMenuController = settingsPopup;
        if (popupMenuController != null) {
            // The popup's lazily built helper; null before the popup exists, and getPopupData's
            // cast passes that null on.
            return (ItemPresenter) popupMenuController.helper.getValue();
        }
        return null;
    }

    /** The settings menu (speed, voice) the root page's menu button shows. */
    @Override
    public ViewModelState getPopupData() {
        return (ViewModelState) getLineSource();
    }

    @Override
    public void onViewCreated(Bundle bundle) {
        logPageView("句子播放", getLineId());
        // Found through the view cache; each later step null-checks it.
        TranslateActionWebView actionWebView = (TranslateActionWebView) findViewCached(R.id.webView);
        this.webView = actionWebView;
        if (actionWebView != null) {
            // The presenter builds the page URL for the "wordPlayer" page.
            actionWebView.loadUrl(WebPagePresenter.buildUrl$default(getPresenter(), "wordPlayer", null, 2, null));
        }
        WebView dWebView2 = this.webView;
        if (dWebView2 != null) {
            dWebView2.setWebViewClient(new LinePlayWebViewClient(false));
        }
        DWebView dWebView3 = this.webView;
        if (dWebView3 != null) {
            dWebView3.setWebChromeClient(new LinePlayWebChromeClient());
        }
        DWebView dWebView4 = this.webView;
        if (dWebView4 != null) {
            // Exposes this fragment's methods to the page's scripts under a null namespace.
            dWebView4.addJavascriptObject(this, null);
        }
        this.settingsPopup = new PopupMenuController(this, getAppComponent());
        BgConstraintLayout bgConstraintLayout = (BgConstraintLayout) findViewCached(R.id.container);
        Intrinsics.checkNotNullExpressionValue(bgConstraintLayout, "container");
        WordPlayerComponent2 component = new WordPlayerComponent2(this, bgConstraintLayout, getAppComponent());
        this.playerComponent = component;
        if (component != null) {
            Intrinsics.checkNotNullParameter(this, "<set-?>");
            component.audioPlayerAction = this;
        }
        WordPlayerComponent2 component1 = this.playerComponent;
        if (component1 != null) {
            // Inflated without attaching, then added to the container with explicit layout params.
            View contentView = component1.contentView = AppUtils.inflate(component1.container, R.layout.word_player, false, 2);
            ViewGroup container = component1.container;
            // Full width, wrap height, pinned to the bottom of the container
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(-1, -2);
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            Context context = component1.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // 12 dp converted to pixels, used for the start, end and bottom margins.
            int marginStart = AppUtils.dp2px(context, 12);
            Context context1 = component1.getContext();
            Intrinsics.checkNotNullExpressionValue(context1, "context");
            int marginEnd = AppUtils.dp2px(context1, 12);
            Context context2 = component1.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "context");
            params.setMargins(marginStart, 0, marginEnd, AppUtils.dp2px(context2, 12));
            container.addView(contentView, params);
            BaseFragmentPage fragment = component1.fragment;
            Objects.requireNonNull(fragment);
            Intrinsics.checkNotNullParameter(component1, "baseComponent");
            fragment.getListeners().add(component1);
            component1.getBtnPlay().setSelected(true);
        }
        bindPlayerControls();
    }

    @Override
    public int getLayoutId() {
        return this.layoutId;
    }

    @Override
    public LinePlayPresenter getPresenter() {
        // Built on first use with this fragment and its app component; later calls reuse it.
        return (LinePlayPresenter) this.presenter.getValue();
    }

    @Override
    public void onDestroyView() {
        // Cached views belong to the destroyed hierarchy, so they are dropped with it.
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public String getPageName() {
        return "LinePlay";
    }

    public static final int DEFAULT_INDEX = 0;

    public int layoutId;
    
    public LinePlayFragment() {
        // Each lazy runs its block once, on the first getValue, so route parameters are read when
        // first needed rather than at construction.
        this.viewCache = new LinkedHashMap<Integer, View>();
        this.presenter = AppUtils.lazyOf(new Function0<LinePlayPresenter>() {
            @Override
            public final LinePlayPresenter invoke() {
                LinePlayFragment fragment = LinePlayFragment.this;
                return new LinePlayPresenter(fragment, fragment.getAppComponent());
            }
        });
        this.layoutId = R.layout.fragment_line_play;
        this.lineIdArg = AppUtils.lazyOf(new Function0<String>() {
            @Override
            public final String invoke() {
                return LinePlayFragment.this.getStringParam("lineId");
            }
        });
        this.queryArg = AppUtils.lazyOf(new Function0<String>() {
            @Override
            public final String invoke() {
                return LinePlayFragment.this.getStringParam("query");
            }
        });
        this.wordIdArg = AppUtils.lazyOf(new Function0<String>() {
            @Override
            public final String invoke() {
                // A missing wordId parameter becomes "", so callers never see null.
                String str = LinePlayFragment.this.getStringParam("wordId");
                if (str != null) {
                    return str;
                }
                return "";
            }
        });
        this.userInfo = AppUtils.lazyOf(new Function0<String>() {
            @Override
            public final String invoke() {
                // The language from the user's saved settings.
                return LinePlayFragment.this.getAppComponent().loadUserSetting().language;
            }
        });
        this.loadingPopup = AppUtils.lazyOf(new Function0<LoadingPopupView>() {
            @Override
            public final LoadingPopupView invoke() {                
                // requireContext throws if the fragment is not attached, so the popup must first
                // be used after attachment.
                Context requireContext = LinePlayFragment.this.requireContext();
                LoadingPopupConfig loadingPopupConfig = new LoadingPopupConfig();
                loadingPopupConfig.enabled = Boolean.FALSE;
                LoadingPopupView.b style = LoadingPopupView.b.Spinner;
                LoadingPopupView popupView = new LoadingPopupView(requireContext, 0);
                popupView.F = "正在加载音频...";
                popupView.A();
                popupView.A = style;
                popupView.A();
                popupView.f = loadingPopupConfig;
                return popupView;
            }
        });
    }

    @Override
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        // Logs another page view each time the page is shown after being hidden.
        if (!hidden) {
            logPageView("line play", getLineId());
        }
    }

    public final Lazy lineIdArg;
    
    public final Lazy presenter;
    public final Lazy queryArg;
    public final Lazy wordIdArg;
    public final Lazy userInfo;
    public final Lazy loadingPopup;

    /**
     * Insertion-ordered map from view id to view, filled by findViewCached.
     */
    public Map<Integer, View> viewCache;

    /** Reports a view of this page, with the line it shows, to the event tracker. */
    public final void logPageView(String pageName, String lineId) {
        // lineId is stored as given, null included.
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("page", pageName);
        event.put("lineId", lineId);
        getAppComponent().osUtils.trackEvent(event);
    }

    /** How the settings popup lays out its items: one column. */
    public final androidx.recyclerview.widget.LinearLayoutManager getLayoutManager() {
        // A new manager is created on each call.
        return new androidx.recyclerview.widget.LinearLayoutManager(requireContext());
    }
}
