/*
 * Drives an audio player panel for one line of text. The panel's seek bar and its play, next and
 * previous buttons are looked up in an inflated player view on first use. Listeners held here copy
 * the player's progress and stage onto that bar and button, and the player from AudioPlayerHolder
 * is stopped or paused as the page is hidden or activated. The player view must be set, directly
 * or through contentView and withContentView, before any button is first read. Line, query and
 * word id come from bind or setLine.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.ViewGroup;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.dortaza.android.R;
import cn.dortaza.mpp.model.Line;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WordPlayerComponent2 extends AppCacheKeyProvider {
    public final BaseFragmentPage fragment;
    public final ConstraintLayout parentViewGroup;
    public View playerView;
    public final Lazy seekBarProDelegate;
    public final Lazy btnSeekPlayDelegate;
    public final Lazy btnNextDelegate;
    public final Lazy btnPrevDelegate;
    public final Lazy contextDelegate;
    public final ProgressListener progressListener;
    public final ResultCallback2 stageListener;
    /**
     * Null until bind runs; getLanguage allows for that.
     */
    public Line line;
    public List<Line> lines;
    /**
     * Empty until bind replaces them.
     */
    public String query;
    public String wordId;
    public AudioPlayerAction playerAction;

    /**
     * Reads the play button through its lazy delegate; this throws if playerView was null on first
     * read, and a missing view id fails the not-null check.
     */
    public final AppCompatImageButton getBtnSeekPlay() {
        Object value = this.btnSeekPlayDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-btnSeekPlay>(...)");
        return (AppCompatImageButton) value;
    }

    /**
     * Same null-checked lookup as getBtnSeekPlay, applied to the seek bar of the given component.
     */
    public static final SeekBar getSeekBarPro(WordPlayerComponent2 component) {
        Object value = component.seekBarProDelegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-seekBarPro>(...)");
        return (SeekBar) value;
    }

    public final Context getContext() {
        return (Context) this.contextDelegate.getValue();
    }

    @Override
    public String getName() {
        return "WordPlayerComponent";
    }

    /**
     * Resets the player, then removes this component's progress and stage listeners under its key;
     * detachListeners does the same removal without the reset.
     */
    @Override
    public void release() {
        AudioPlayerHolder.getInstance().reset();
        AudioPlayerHolder.getInstance().removeProgressListener(getAppComponent());
        AudioPlayerHolder.getInstance().removeStageListener(getAppComponent());
    }

    /**
     * Stops playback on hide and removes the listeners on every change. It then marks the play
     * button selected while shown and unselected while hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            AudioPlayerHolder.getInstance().controller.stop();
        }
        detachListeners();
        getBtnSeekPlay().setSelected(!hidden);
    }

    public WordPlayerComponent2(BaseFragmentPage fragment, ConstraintLayout parentViewGroup, AppComponent appContext) {
        super(appContext);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(parentViewGroup, "parentViewGroup");
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        this.fragment = fragment;
        this.parentViewGroup = parentViewGroup;
        // Each view initializer below looks its id up in playerView and throws
        // UninitializedPropertyAccessException while playerView is still null.
        final class SeekBarProInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                View view = WordPlayerComponent2.this.playerView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playerView");
                    throw null;
                }
                return (SeekBar) view.findViewById(R.id.seekBar_pro);
            }

            public SeekBarProInitializer() {
                super(0);
            }
        }
        this.seekBarProDelegate = CommonUtilsKt.lazy(new SeekBarProInitializer());
        final class BtnSeekPlayInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                View view = WordPlayerComponent2.this.playerView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playerView");
                    throw null;
                }
                return (AppCompatImageButton) view.findViewById(R.id.btn_seek_play);
            }

            public BtnSeekPlayInitializer() {
                super(0);
            }
        }
        this.btnSeekPlayDelegate = CommonUtilsKt.lazy(new BtnSeekPlayInitializer());
        final class BtnNextInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                View view = WordPlayerComponent2.this.playerView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playerView");
                    throw null;
                }
                return (AppCompatImageButton) view.findViewById(R.id.btn_seek_next);
            }

            public BtnNextInitializer() {
                super(0);
            }
        }
        this.btnNextDelegate = CommonUtilsKt.lazy(new BtnNextInitializer());
        final class BtnPrevInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                View view = WordPlayerComponent2.this.playerView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("playerView");
                    throw null;
                }
                return (AppCompatImageButton) view.findViewById(R.id.btn_seek_prev);
            }

            public BtnPrevInitializer() {
                super(0);
            }
        }
        this.btnPrevDelegate = CommonUtilsKt.lazy(new BtnPrevInitializer());
        final class ContextInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return WordPlayerComponent2.this.fragment.requireContext();
            }

            public ContextInitializer() {
                super(0);
            }
        }
        this.contextDelegate = CommonUtilsKt.lazy(new ContextInitializer());
        this.progressListener = new ProgressListener() {
            @Override
            public void onProgress(long position, long duration) {
                // setMax runs only when the duration changed: a duration of 90000 sets max to
                // 90000 once, and later ticks only move progress. Values above Integer.MAX_VALUE
                // wrap on the int cast.
                if (((long) WordPlayerComponent2.getSeekBarPro(WordPlayerComponent2.this).getMax()) != duration) {
                    WordPlayerComponent2.getSeekBarPro(WordPlayerComponent2.this).setMax((int) duration);
                }
                WordPlayerComponent2.getSeekBarPro(WordPlayerComponent2.this).setProgress((int) position);
            }
        };
        this.stageListener = new ResultCallback2() {
            @Override
            public void onResult(Stage stage) {
                Intrinsics.checkNotNullParameter(stage, "stage");
                // PAUSE returns early with the button selected; for any other stage, selected is
                // true only when the name is IDLE, and every other name clears it.
                if (Intrinsics.areEqual(stage.name, "PAUSE")) {
                    WordPlayerComponent2.this.getBtnSeekPlay().setSelected(true);
                    return;
                }
                WordPlayerComponent2.this.getBtnSeekPlay().setSelected(Intrinsics.areEqual("IDLE", stage.name));
            }
        };
        // Defaults keep these fields non-null before bind is called.
        this.lines = new ArrayList<>();
        this.query = "";
        this.wordId = "";
        // The page adds the player view to the parent view group.
        this.container = parentViewGroup;
    }

    /**
     * Stores the line and its search values without touching views or the player; a null argument
     * throws from the not-null parameter checks.
     */
    public final void bind(Line line, String query, String wordId) {
        Intrinsics.checkNotNullParameter(line, "line");
        Intrinsics.checkNotNullParameter(query, "query");
        Intrinsics.checkNotNullParameter(wordId, "wordId");
        this.query = query;
        this.wordId = wordId;
        this.line = line;
    }

    public final void detachListeners() {
        AudioPlayerHolder.getInstance().removeProgressListener(getAppComponent());
        AudioPlayerHolder.getInstance().removeStageListener(getAppComponent());
    }

    // The names LinePlayFragment uses for this component's members.

    /** The view group the player view is added to. */
    public ViewGroup container;

    /** The inflated player view; the buttons are looked up in it. */
    public View contentView;

    /** The page that supplies the voice and speed of playback. */
    public AudioPlayerAction audioPlayerAction;

    /** Texts of the lines to play and their audio sources, by index. */
    public final List<String> texts = new ArrayList<>();
    public final List<String> audioItems = new ArrayList<>();

    /**
     * Calls withContentView before resolving the seek bar, so reads through this delegate work
     * once contentView is set.
     */
    public final Lazy seekBarPro$delegate = CommonUtilsKt.lazyOf(new Function0<Object>() {
        @Override
        public Object invoke() {
            return getSeekBarPro(WordPlayerComponent2.this.withContentView());
        }
    });

    /**
     * Same as the seek bar delegate but resolves the previous button; the next-button delegate
     * below does the same for the next button.
     */
    public final Lazy btnSeekPrev$delegate = CommonUtilsKt.lazyOf(new Function0<Object>() {
        @Override
        public Object invoke() {
            return WordPlayerComponent2.this.withContentView().btnPrevDelegate.getValue();
        }
    });

    public final Lazy btnSeekNext$delegate = CommonUtilsKt.lazyOf(new Function0<Object>() {
        @Override
        public Object invoke() {
            return WordPlayerComponent2.this.withContentView().btnNextDelegate.getValue();
        }
    });

    /** The view set as contentView becomes the player view the lazy buttons read. */
    public final WordPlayerComponent2 withContentView() {
        // contentView is copied only while playerView is null, so a later contentView does not
        // replace a player view already set.
        if (this.playerView == null) {
            this.playerView = this.contentView;
        }
        // Falls back to the constructor's parent view group whenever container is null.
        if (this.container == null) {
            this.container = this.parentViewGroup;
        }
        // Returns this so a lookup can be chained on it.
        return this;
    }

    /**
     * Unlike getBtnSeekPlay, first adopts contentView as the player view.
     */
    public final AppCompatImageButton getBtnPlay() {
        return withContentView().getBtnSeekPlay();
    }

    /** Takes the line to play; its text is the one text of the component. */
    public final void setLine(Line line, String query, String wordId) {
        bind(line, query, wordId);
        // texts is rebuilt from the line: words "hello" give ["hello"], and null words leave it
        // empty, so it holds at most one entry.
        this.texts.clear();
        if (line.words != null) {
            this.texts.add(line.words);
        }
    }

    /** The language of the line, or "" before a line is set. */
    public final String getLanguage() {
        // Also "" when the line's lang is null.
        return this.line != null && this.line.lang != null ? this.line.lang : "";
    }

    /** The key this component's player listeners are kept under. */
    public final String getAppComponent() {
        // release and detachListeners remove listeners under this key.
        return getKey();
    }

    @Override
    public String getPrefix() {
        return "WordPlayerComponent2";
    }

    @Override
    public void refresh() {
    }

    /**
     * Activating pauses the player; deactivating leaves it as it is.
     */
    @Override
    public void setActive(boolean active) {
        if (active) {
            AudioPlayerHolder.getInstance().control.pause();
        }
    }
}
