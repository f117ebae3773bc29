/*
 * Builds and drives an audio player bar inside a fragment's ConstraintLayout. inflateAndAttach
 * must run before any view is used, because every lazy view lookup reads playerView and throws
 * while it is unset; playTaskService and audioAction must also be assigned before the methods that
 * read them. startPlayback loads a track into the shared AudioPlayerHolder and registers the stage
 * and progress listeners under getKey(), and syncStateToService removes them again. The stage
 * listener updates the play button and the play task controller, and the progress listener copies
 * the position onto the seek bar.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import acr.browser.lightning.icon.TabCountView;

import cn.dortaza.android.R;

import android.content.Context;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class WordPlayerComponent
        extends AppCacheKeyProvider {
    /**
     * When non-null, the BUFFERING stage seeks the play task to this value; when null, BUFFERING
     * calls locateCurrentLine instead.
     */
    public String currentUrl;
    /**
     * Holds the last value passed to startPlayback.
     */
    public String currentTrack;

    public final BaseFragmentPage fragment;
    public final ConstraintLayout parentLayout;
    public final AppComponent appContext;
    /**
     * Each one receives onSeek for every seek bar change made by the user.
     */
    public final List<ProgressObserver> progressListeners;
    /**
     * Each view field below is resolved from playerView when it is first read, so none of them may
     * be read before inflateAndAttach.
     */
    public final Lazy seekBarPro;
    public AudioPlayerAction audioAction;
    public View playerView;
    public final Lazy btnSeekPlay;
    public final Lazy btnSeekPrev;
    public final Lazy btnSeekNext;
    public final Lazy urlField;
    public final Lazy urlFieldSecondary;
    public final Lazy imgExpandMore;
    public final Lazy layoutClickCount;
    public final Lazy tabsButton;
    /**
     * Resolves to appContext.context.
     */
    public final Lazy settings;
    /**
     * Resolves to the fragment's requireContext(), which throws while the fragment is not attached
     * to a context.
     */
    public final Lazy contextLazy;
    public final ResultCallback2 stageListener;
    public final ProgressListener progressListener;
    public PlayTaskController playTaskService;

    /**
     * Only stores references and builds the lazies and listeners. No view is looked up here, so
     * construction works before inflateAndAttach.
     */
    public WordPlayerComponent(final BaseFragmentPage fragment, ConstraintLayout parentViewGroup, AppComponent appContext) {
        super(appContext);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(parentViewGroup, "parentViewGroup");
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        this.fragment = fragment;
        this.parentLayout = parentViewGroup;
        this.appContext = appContext;
        this.progressListeners = new ArrayList<>();
        final class SeekBarFinder extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                View view = playerView;
                if (view != null) {
                    return (SeekBar) view.findViewById(R.id.seekBar_pro);
                }
                // Reached only while playerView is still null. The call always throws
                // UninitializedPropertyAccessException, so the throw after it never runs; each
                // finder below follows the same pattern.
                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                throw null;
            }

            SeekBarFinder() {
                super(0);
            }
        }
        this.seekBarPro = CommonUtilsKt.lazyOf(new SeekBarFinder());
        final class BtnSeekPlayFinder extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                View view = playerView;
                if (view != null) {
                    return (AppCompatImageButton) view.findViewById(R.id.btn_seek_play);
                }
                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                throw null;
            }

            BtnSeekPlayFinder() {
                super(0);
            }
        }
        this.btnSeekPlay = CommonUtilsKt.lazyOf(new BtnSeekPlayFinder());
        final class BtnSeekPrevFinder extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                View view = playerView;
                if (view != null) {
                    return (AppCompatImageButton) view.findViewById(R.id.btn_seek_prev);
                }
                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                throw null;
            }

            BtnSeekPrevFinder() {
                super(0);
            }
        }
        this.btnSeekPrev = CommonUtilsKt.lazyOf(new BtnSeekPrevFinder());
        final class BtnSeekNextFinder extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                View view = playerView;
                if (view != null) {
                    return (AppCompatImageButton) view.findViewById(R.id.btn_seek_next);
                }
                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                throw null;
            }

            BtnSeekNextFinder() {
                super(0);
            }
        }
        this.btnSeekNext = CommonUtilsKt.lazyOf(new BtnSeekNextFinder());
        final class UrlFieldFinder extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                View view = playerView;
                if (view != null) {
                    return (AutoCompleteTextView) view.findViewById(R.id.url_field);
                }
                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                throw null;
            }

            UrlFieldFinder() {
                super(0);
            }
        }
        this.urlField = CommonUtilsKt.lazyOf(new UrlFieldFinder());
        final class UrlFieldSecondaryFinder extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                View view = playerView;
                if (view != null) {
                    return (AutoCompleteTextView) view.findViewById(R.id.url_field_secondary);
                }
                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                throw null;
            }

            UrlFieldSecondaryFinder() {
                super(0);
            }
        }
        this.urlFieldSecondary = CommonUtilsKt.lazyOf(new UrlFieldSecondaryFinder());
        final class ImgExpandMoreFinder extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                View view = playerView;
                if (view != null) {
                    return (AppCompatImageButton) view.findViewById(R.id.img_expand_more);
                }
                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                throw null;
            }

            ImgExpandMoreFinder() {
                super(0);
            }
        }
        this.imgExpandMore = CommonUtilsKt.lazyOf(new ImgExpandMoreFinder());
        final class LayoutClickCountFinder extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                View view = playerView;
                if (view != null) {
                    return (View) view.findViewById(R.id.layout_click_count);
                }
                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                throw null;
            }

            LayoutClickCountFinder() {
                super(0);
            }
        }
        this.layoutClickCount = CommonUtilsKt.lazyOf(new LayoutClickCountFinder());
        final class TabsButtonFinder extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                View view = playerView;
                if (view != null) {
                    return (TabCountView) view.findViewById(R.id.tabs_button);
                }
                Intrinsics.throwUninitializedPropertyAccessException("playerView");
                throw null;
            }

            TabsButtonFinder() {
                super(0);
            }
        }
        this.tabsButton = CommonUtilsKt.lazyOf(new TabsButtonFinder());
        final class SettingsFinder extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return WordPlayerComponent.this.appContext.context;
            }

            SettingsFinder() {
                super(0);
            }
        }
        this.settings = CommonUtilsKt.lazyOf(new SettingsFinder());
        final class ContextFinder extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return WordPlayerComponent.this.fragment.requireContext();
            }

            ContextFinder() {
                super(0);
            }
        }
        this.contextLazy = CommonUtilsKt.lazyOf(new ContextFinder());
        this.stageListener = new ResultCallback2() {
            @Override
            public void onResult(Stage stage) {
                Intrinsics.checkNotNullParameter(stage, "stage");
                // Switches on the stage name; any name other than the four listed is ignored.
                switch (stage.name) {
                    // IDLE and PAUSE both select the play button and PLAYING deselects it, so a
                    // selected button means the player is not playing.
                    case "IDLE":
                        WordPlayerComponent.this.getPlayButton().setSelected(true);
                        return;
                    case "BUFFERING":
                        // A known currentUrl makes the play task seek to it; without one, the task
                        // locates the current line instead.
                        WordPlayerComponent component = WordPlayerComponent.this;
                        String url = component.currentUrl;
                        PlayTaskController service = component.getPlayTaskService();
                        if (url != null) {
                            service.seekToLineId(WordPlayerComponent.this.currentUrl, false);
                            Objects.requireNonNull(WordPlayerComponent.this);
                            return;
                        }
                        service.locateCurrentLine();
                        return;
                    case "PAUSE":
                        WordPlayerComponent.this.getPlayButton().setSelected(true);
                        // PAUSE also pauses the play task's tick.
                        WordPlayerComponent.this.getPlayTaskService().setTickPaused(true);
                        return;
                    case "PLAYING":
                        PlayTaskController service2 = WordPlayerComponent.this.getPlayTaskService();
                        // PLAYING schedules playTask on the controller's handler after 100 ms.
                        service2.getHandler().postDelayed(service2.playTask, 100L);
                        WordPlayerComponent.this.getPlayButton().setSelected(false);
                        return;
                    default:
                        return;
                }
            }
        };
        this.progressListener = new ProgressListener() {
            @Override
            public void onProgress(long currPos, long duration) {
                // Logs every update through appContext.logger at debug level.
                WordPlayerComponent.this.appContext.logger.debug("currPos = " + currPos + ", duration = " + duration);
                // The max is set again only when it differs from duration. Example: max 0 and
                // duration 180000 set the max to 180000, and each update then moves progress to
                // currPos.
                if (getSeekBar(WordPlayerComponent.this).getMax() != duration) {
                    getSeekBar(WordPlayerComponent.this).setMax((int) duration);
                }
                getSeekBar(WordPlayerComponent.this).setProgress((int) currPos);
            }
        };
    }

    /**
     * Resets the shared player, sets an update interval of 200, loads the track and applies the
     * speed param, then re-registers both listeners under getKey(). audioAction must already be
     * assigned: otherwise this throws after the load has started.
     */
    public final void startPlayback(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.currentTrack = it;
        AudioPlayerHolder.getInstance().reset();
        AudioPlayerHolder.getInstance().setUpdateInterval(200, false);
        AudioPlayerHolder.getInstance().load(it);
        AudioPlayerAction action = this.audioAction;
        if (action == null) {
            Intrinsics.throwUninitializedPropertyAccessException("audioPlayerAction");
            throw null;
        }
        Map<String, String> params = action.getParams();
        PlaybackController controller = AudioPlayerHolder.getInstance();
        // A missing speed gives 1.0f; a value that is not a number makes parseFloat throw
        // NumberFormatException.
        String str = params.get("speed");
        controller.setSpeed(true, str != null ? Float.parseFloat(str) : 1.0f);
        // Drops any stage and progress listeners registered under getKey() before adding the
        // current pair.
        AudioPlayerHolder.getInstance().removeStageListener(getKey());
        AudioPlayerHolder.getInstance().removeProgressListener(getKey());
        AudioPlayerHolder.getInstance().addStageListener(this.stageListener, getKey());
        AudioPlayerHolder.getInstance().addProgressListener(this.progressListener, getKey());
    }

    /**
     * Wires the click and seek handlers onto the inflated views, so it must run after
     * inflateAndAttach. It also adds the progress listener under getKey(), without the removal
     * that startPlayback performs first.
     */
    public void bindListeners() {
        Object value = this.layoutClickCount.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-layoutClickCount>(...)");
        ((View) value).setOnClickListener(new LayoutClickListener(this));
        Object value2 = this.imgExpandMore.getValue();
        Intrinsics.checkNotNullExpressionValue(value2, "<get-imgExpandMore>(...)");
        ((AppCompatImageButton) value2).setOnClickListener(new ExpandMoreClickListener(this));
        Object value3 = this.seekBarPro.getValue();
        Intrinsics.checkNotNullExpressionValue(value3, "<get-seekBarPro>(...)");
        ((SeekBar) value3).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // When the user releases the thumb, the current line is located once, after the
                // seeks made during the drag.
                getPlayTaskService().locateCurrentLine();
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                // Only changes made by the user seek the player and notify observers. Calls from
                // the progress listener's setProgress arrive here with false and are ignored, so
                // they cause no extra seek.
                if (z) {
                    AudioPlayerHolder.getInstance().control.seekToProgress(i, false);
                    for (ProgressObserver observer : progressListeners) {
                        observer.onSeek(i, false);
                    }
                }
            }
        });
        AudioPlayerHolder.getInstance().addProgressListener(this.progressListener, getKey());
        getPlayButton().setOnClickListener(new PlayClickListener(this));
        Object value4 = this.btnSeekPrev.getValue();
        Intrinsics.checkNotNullExpressionValue(value4, "<get-btnSeekPrev>(...)");
        ((AppCompatImageButton) value4).setOnClickListener(new SeekPrevClickListener(this));
        Object value5 = this.btnSeekNext.getValue();
        Intrinsics.checkNotNullExpressionValue(value5, "<get-btnSeekNext>(...)");
        ((AppCompatImageButton) value5).setOnClickListener(new SeekNextClickListener(this));
    }

    /**
     * true pauses the tick and the player and deselects the play button; false unpauses the tick
     * and selects the button. Both cases remove the listeners registered under getKey().
     */
    @Override
    public void setActive(boolean z) {
        getPlayTaskService().setTickPaused(z);
        if (z) {
            AudioPlayerHolder.getInstance().control.pause();
        }
        syncStateToService();
        getPlayButton().setSelected(!z);
    }

    public final Context getContext() {
        return (Context) this.contextLazy.getValue();
    }

    /**
     * Throws UninitializedPropertyAccessException until playTaskService has been assigned.
     */
    public final PlayTaskController getPlayTaskService() {
        PlayTaskController service = this.playTaskService;
        if (service != null) {
            return service;
        }
        Intrinsics.throwUninitializedPropertyAccessException("playTaskService");
        throw null;
    }

    /**
     * Stores the count in the view's k field, repeats it in the content description, and
     * invalidates the view so it redraws.
     */
    public final void updateTabCount(int i) {
        Object value = this.tabsButton.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-tabsButton>(...)");
        TabCountView tabCountView = (TabCountView) value;
        tabCountView.k = i;
        tabCountView.setContentDescription(String.valueOf(i));
        tabCountView.invalidate();
    }

    /**
     * Static accessor used by the progress listener; reading it forces the lazy seek bar lookup.
     */
    public static final SeekBar getSeekBar(WordPlayerComponent component) {
        Object value = component.seekBarPro.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-seekBarPro>(...)");
        return (SeekBar) value;
    }

    @Override
    public String getPrefix() {
        return "WordPlayerComponent";
    }

    /**
     * Sets playerView, which every lazy lookup reads, so it must run before any of them. The bar
     * is added full width with wrap-content height, pinned to the parent's bottom with 12 dp side
     * and bottom margins. This component is then registered with the fragment, and the tab count
     * is shown.
     */
    public void inflateAndAttach() {
        View inflateView = CommonUtilsKt.inflateView(this.parentLayout, R.layout.word_player, false, 2);
        this.playerView = inflateView;
        ConstraintLayout constraintLayout = this.parentLayout;
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(-1, -2);
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        int dpToPx = CommonUtilsKt.dpToPx(context, 12);
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        int dpToPx2 = CommonUtilsKt.dpToPx(context2, 12);
        Context context3 = getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "context");
        layoutParams.setMargins(dpToPx, 0, dpToPx2, CommonUtilsKt.dpToPx(context3, 12));
        constraintLayout.addView(inflateView, layoutParams);
        BaseFragmentPage page = this.fragment;
        Objects.requireNonNull(page);
        Intrinsics.checkNotNullParameter(this, "baseComponent");
        page.getListeners().add(this);
        // Starts in the selected state, the same state that IDLE and PAUSE set.
        getPlayButton().setSelected(true);
        updateTabCount(this.appContext.getTabsManager().getAllTabs().size());
    }

    /**
     * Pauses the tick and drops this component's player listeners; startPlayback or bindListeners
     * must run again before updates arrive.
     */
    @Override
    public void refresh() {
        getPlayTaskService().setTickPaused(true);
        syncStateToService();
    }

    public final AppCompatImageButton getPlayButton() {
        Object value = this.btnSeekPlay.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-btnSeekPlay>(...)");
        return (AppCompatImageButton) value;
    }

    /**
     * Only unregisters the stage and progress listeners keyed by getKey(); no state is passed to
     * the play task service.
     */
    public final void syncStateToService() {
        AudioPlayerHolder.getInstance().removeStageListener(getKey());
        AudioPlayerHolder.getInstance().removeProgressListener(getKey());
    }
}
