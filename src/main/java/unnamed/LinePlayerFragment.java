/*
 * Plays a program video and keeps it in step with the document's text lines, which a child
 * LineWebFragment shows. onViewCreated attaches that child and the player controls, then either
 * loads the document through the presenter or plays a URL parameter directly. onDocumentLoaded
 * stores the document, passes its lines to the child and starts playback. From there, seekToLine
 * and the shared progressTask form a chain: each seekToLine removes any pending task and posts the
 * next check for when the current line ends. The task, its helper lambdas and the listeners all
 * share currentLineIndex, document, lastSyncTime, singleLoop and userSeeking.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import cn.dortaza.android.R;
import cn.dortaza.android.ui.widget.ToggleImageView;
import cn.dortaza.android.ui.widget.subtitle.ExoSubtitleView;
import cn.dortaza.android.ui.widget.videoview.ExoVideoView;
import cn.dortaza.mpp.model.Line;
import cn.dortaza.mpp.model.ProgramDocument;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executors;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * 播放句子片段 <br>
 * 支持逐句播放、单句循环等播放选项.
 */
public final class LinePlayerFragment extends BaseVideoFragment<ExoVideoView> implements LineListener, ProgressObserver, ScrollListener {

    /**
     * Set only by onLineLoading and never reset in this class; seekToLine passes its negation as
     * the third argument to selectLine.
     */
    public boolean loadingFlag;

    /**
     * Holds one property reference for "isUpdating", built in the static block at the end of the
     * class.
     */
    public static final KProperty<Object>[] PROPERTIES;

    /**
     * Controlled by the single-loop toggle; while it is on, PlaybackTimerTask seeks back to the
     * current line's start instead of moving on.
     */
    public boolean singleLoop;

    /**
     * Null until onViewCreated attaches the child fragment, so every use is null-checked.
     */
    public LineWebFragment lineWebFragment;

    /**
     * Index into document.lines of the line being played; PlaybackTimerTask reads index + 1 to
     * find where the next line starts.
     */
    public int currentLineIndex;

    /**
     * Null until onDocumentLoaded runs; the play-state 7 handler and PlaybackCheckAction call
     * requireNonNull on it and throw if it is still null.
     */
    public ProgramDocument document;

    @Override
    public void onLineLoading(int pos, boolean fromUser) {
        // The fab that onViewCreated hides is shown again here.
        loadingFlag = true;
        ((FloatingActionButton)findViewCached(R.id.fab)).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        VideoView oldPlayer;
        if ((oldPlayer = videoView) != null) {
            // The controller is detached first so the player no longer refers to views that are
            // being destroyed.
            oldPlayer.setVideoController(null);
        }
        // The isInitialized check stops a teardown from building a controller only to empty it.
        if (controller.isInitialized()) {
            getVideoController().removeAllControlComponent();
        }
        // Removing the progress listener stops the subtitle view from calling back into this
        // destroyed view.
        getSubtitleView().setVideoProgressChange(null);
        viewCache.clear();
    }

    @Override
    public BasePresenter createPresenter() {
        // The lazy value means each call, including the one in onViewCreated, gets the same
        // presenter.
        return presenter.getValue();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            VideoView player;
            if((player = videoView) != null){
                player.pause();
            }
        }else {
            VideoView player;
            if((player = videoView) != null){
                player.resume();
            }
        }
    }

    @Override
    public void clearCachedViews() {
        viewCache.clear();
    }

    /**
     * Looks the id up in viewCache first and searches the root view only on a miss. Only views
     * that are found get cached, so a lookup made before the view exists returns null and a later
     * call tries again.
     */
    public View findViewCached(int id) {
        Map<Integer, View> cache = viewCache;
        View view = cache.get(id);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        stopped = true;
        VideoView player;
        if ((player = videoView)!=null) {
            player.pause();
        }
        if (getMainActivity() != null) {
        }
    }

    /**
     * Built on first use with this fragment as the view and the app store as its data source.
     */
    public final Lazy<LinePresenter> presenter = CommonUtilsKt.lazyOf(new Function0<LinePresenter>() {
        @Override
        public LinePresenter invoke() {
            return new LinePresenter(LinePlayerFragment.this, getAppStore());
        }
    });

    /**
     * Does nothing for null. A URL starting with "http" goes through a local caching proxy, while
     * any other string, such as a file path, is passed to the player unchanged. The proxy is
     * created once, stored with CommonUtilsKt.setProxy and reused by later calls.
     */
    public final void playUrl(String url){
        if(url == null) return;
        if(StringUtils.startsWith(url, "http", false, 2)) {
            Context context = requireContext();
            VideoCacheProxy proxy = CommonUtilsKt.getProxy();
            if (proxy == null) {
                CacheInfoStorage infoStorage = new CacheInfoStorage(context);
                File cacheDir;
                // The cache directory falls back in order: external cache if storage is mounted,
                // then the internal cache dir, then a path built from the package name.
                if ("mounted".equals(Environment.getExternalStorageState())) {
                    cacheDir = context.getExternalCacheDir();
                } else {
                    cacheDir = null;
                }
                if (cacheDir == null) {
                    cacheDir = context.getCacheDir();
                }
                if (cacheDir == null) {
                    cacheDir = new File("/data/data/" + context.getPackageName() + "/cache/");
                }
                File cacheRoot = new File(cacheDir, "video-cache");
                Executors.newSingleThreadExecutor();
                HashNameGenerator nameGenerator = new HashNameGenerator();
                EmptyHeaderSource headerSource = new EmptyHeaderSource();
                SizeLimitedDiskUsage diskUsage = new SizeLimitedDiskUsage(536870912L);
                CacheConfig newConfig = new CacheConfig(cacheRoot, nameGenerator, diskUsage, infoStorage, headerSource);
                proxy = new VideoCacheProxy(newConfig, null);
                CommonUtilsKt.setProxy(proxy);
            }
            CacheConfig config = proxy.config;
            // A cache hit is detected by the generated file name under the cache root, and the
            // player is then given the local file URI.
            if (new File(config.cacheRoot, config.fileNameGenerator.generate(url)).exists()) {
                CacheConfig cachedConfig = proxy.config;
                File cachedFile = new File(cachedConfig.cacheRoot, cachedConfig.fileNameGenerator.generate(url));
                // refresh the file's position in the LRU cache
                LruUsageTracker usageTracker = (LruUsageTracker) proxy.config.diskUsage;
                usageTracker.executor.submit(usageTracker.new TouchTask(cachedFile));
                url = Uri.fromFile(cachedFile).toString();
            } else {
                String encodedUrl;
                try {
                    encodedUrl = URLEncoder.encode(url, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException("Error encoding url", e);
                }
                url = String.format(Locale.US, "http://%s:%d/%s", "127.0.0.1", proxy.port, encodedUrl);
            }
        }
        final VideoView videoView1 = videoView;
        if (videoView1!= null) {
            // Looping is set on the whole video, so playback goes on past the last line.
            videoView1.setLooping(true);
        }
        VideoView videoView2;
        if ((videoView2 = videoView)!=null) {
            videoView2.setUrl(url);
        }
        VideoView videoView3;
        if ((videoView3 = videoView)!=null) {
            videoView3.start();
        }
        // Starts the line-tracking chain 100 ms after playback begins.
        getMainHandler().postDelayed(progressTask, 100);

    }

    @Override
    public void onResume() {
        super.onResume();
        stopped = true;
        VideoView player;
        if ((player = videoView)!=null) {
            player.resume();
        }
        if (getMainActivity() != null) {
        }
    }

    /**
     * A single instance is used so that removeCallbacks in seekToLine can cancel whichever run is
     * pending.
     */
    public final PlaybackTimerTask progressTask = new PlaybackTimerTask(this);

    /**
     * When true, PlaybackTimerTask keeps advancing through lines even with singleLoop on.
     */
    public boolean userSeeking;

    /**
     * Wall-clock milliseconds of the last sync, set by seekToLine and by every PlaybackTimerTask
     * run.
     */
    public long lastSyncTime = CommonUtilsKt.getNowEpochMillis();

    public final void seekToLine(int pos, boolean fromUser) {
        // Removing the pending task first leaves at most the one check posted below.
        getMainHandler().removeCallbacks(progressTask);
        this.lastSyncTime = CommonUtilsKt.getNowEpochMillis();
        this.currentLineIndex = pos;
        LineWebFragment lineWebFragment;
        if((lineWebFragment = this.lineWebFragment) != null){
            lineWebFragment.selectLine(pos, false, !this.loadingFlag);
        }
        ProgramDocument document;
        List<Line> list;
        if((document = this.document) != null) {
            if((list = document.lines) != null){
                Line line;
                // list.get throws if pos is outside the document's lines.
                if((line = list.get(this.currentLineIndex)) != null){
                    Objects.requireNonNull(this.getSubtitleView());
                    int duration = line.videoEnd;
                    long startMs = line.videoStart;
                    // The user branch seeks and posts no task; the next check comes from a later
                    // seekToLine with fromUser false, such as the one play state 7 triggers.
                    if(fromUser){
                        VideoView videoView;
                        if((videoView = this.videoView) != null){
                            // seekTo is dropped until the player is prepared; it then starts here.
                            videoView.skipPositionWhenPlay((int) startMs);
                            videoView.seekTo(startMs);
                        }
                    }else {
                        // With the line running from 1000 to 4000 and lastSyncTime set a moment
                        // ago, the delay is about 3000 ms, so the next check runs as the line
                        // ends.
                        long delay = duration - startMs - (CommonUtilsKt.getNowEpochMillis()-this.lastSyncTime);
                        this.getMainHandler().postDelayed(this.progressTask, delay);
                    }
                }
            }
        }

    }

    public final StandardVideoController getVideoController() {
        // The first call creates the controller with requireContext, so it must not run before the
        // fragment is attached.
        return controller.getValue();
    }

    @Override
    public void onItemSelected(int textPos, boolean z) {
        // A line picked in the web view seeks straight to its start; restarting progress and
        // showing the controller keeps the controls in step after the jump.
        this.seekToLine(textPos, true);
        StandardVideoController videoController = this.getVideoController();
        videoController.startProgress();
        this.getVideoController().show();
    }

   @Override
   public void resumeVideo() {
       VideoView videoView;
       if ((videoView = this.videoView) != null) {
           videoView.pause();
       }
    }

    @Override
    public void onDocumentLoaded(ProgramDocument it) {
        // The document is stored before playUrl because the progress task and the listeners read
        // this.document.
        this.document = it;
        LineWebFragment lineWebFragment;
        if ((lineWebFragment = this.lineWebFragment) != null) {
            // Lines are appended to the child's list and then set up on the main thread; if the
            // child is not attached, it receives no lines.
            lineWebFragment.lines.addAll(it.lines);
            BaseFragmentPage.runOnMain(lineWebFragment, null, new VideoWebViewSetup(lineWebFragment), 1, null);
        }
        ProgramDocument document;
        playUrl((document = this.document) !=null ? document.videoUrl : null);
    }

    /**
     * Each of the three argument suppliers reads its string parameter once, on first use, and
     * gives "" when the parameter is absent.
     */
    public final Lazy<String> lineIdArg = AppUtils.lazyOf(new LineIdSupplier());

    private class LineIdSupplier implements Function0<String> {

        @Override
        public String invoke() {
            String value = LinePlayerFragment.this.getStringParam("lineID");
            return value == null ? "" : value;
        }
    }

    public final Lazy<String> searchArg = AppUtils.lazyOf(new SearchSupplier());

    private class SearchSupplier implements Function0<String> {

        @Override
        public String invoke() {
            String value = LinePlayerFragment.this.getStringParam("search");
            return value == null ? "" : value;
        }
    }

    public final Lazy<String> docIdArg = AppUtils.lazyOf(new DocIdSupplier());


    private class DocIdSupplier implements Function0<String> {

        @Override
        public String invoke() {
            String value = LinePlayerFragment.this.getStringParam("docID");
            return value == null ? "" : value;
        }
    }


    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        ExoVideoView player;
        StandardVideoController controller;
        FragmentManager fm = this.getChildFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        fm = this.getChildFragmentManager();
        LineWebFragment webFragment;
        // An existing "LineWeb" child is reused only if it still has a view. A viewless one is
        // removed and replaced by a fresh fragment that receives docID, lineID and search both as
        // its arguments bundle and as its params map.
        Fragment existing = fm.findFragmentByTag("LineWeb");
        if (existing != null && existing.getView() != null) {
            webFragment = (LineWebFragment)existing;
        } else {
            if (existing != null) {
                trans.remove(existing);
            }
            String docId = this.getDocId();
            String lineId = (String)this.lineIdArg.getValue();
            String search = (String)this.searchArg.getValue();
            webFragment = new LineWebFragment();
            Pair[] args = {new Pair<>("docID", docId), new Pair<>("lineID", lineId), new Pair<>("search", search)};
            webFragment.setArguments(BundleKt.bundleOf(Arrays.copyOf(args, 3)));
            webFragment.params = MapsKt.mutableMapOf(Arrays.copyOf(args, 3));
            // The scroll callback is set only on a fresh fragment, while the lineCallback below is
            // set on both paths.
            webFragment.onScrollChangedCallback = this;
            trans.add(R.id.line_web_container, webFragment, "LineWeb");
        }

        this.lineWebFragment = webFragment;
        webFragment.lineCallback = this;

        trans.commit();
        View view;
        this.videoView = (view = getView()) != null ? (ExoVideoView)view.findViewById(R.id.exoplayer) : null;
        // The player library is initialized before the controller is attached to the player.
        PlayerInitializer.init(this.requireContext());
        if ( (player = this.videoView) != null) {
            getVideoController().setEnableInNormal(true);
            controller = getVideoController();
            ProgramDocument document = this.document;
            // Unless a document was loaded earlier, the document is still null here, so the title
            // is null.
            String title = document != null ? document.title : null;
            CompleteView completeView = new CompleteView(controller.getContext());
            ErrorView errorView = new ErrorView(controller.getContext());
            PrepareView prepareView = new PrepareView(controller.getContext());
            prepareView.setClickStart();
            TitleView titleComponent = new TitleView(controller.getContext());
            titleComponent.setTitle(title);
            controller.addControlComponent(completeView, errorView, prepareView, titleComponent);
            controller.addControlComponent(new VodControlView(controller.getContext()));
            controller.addControlComponent(new GestureView(controller.getContext()));
            controller.setCanChangePosition(true);
            // The subtitle view and the custom title view are added as controller components,
            // which is how the subtitle listener below receives progress.
            getVideoController().addControlComponent(getSubtitleView());
            getVideoController().addControlComponent(this.titleView.getValue());

            player.setVideoController(getVideoController());
            player.setCacheEnabled(true);

            VideoView.OnStateChangeListener exoPlayerListener = new VideoView.OnStateChangeListener() {
                @Override
                public void onPlayerStateChanged ( int playerState) {
                }

                @Override
                public void onPlayStateChanged(int playState) {
                    // Of the play states, only 3, 4 and 7 do anything: 3 and 4 clear or set the
                    // selected state of ib_select, and 7 finds the line at the current position.
                    switch(playState){
                        case -1:
                            break;
                        case 0:
                            break;
                        case 1:
                            break;
                        case 2:
                            break;
                        case 3:
                            findViewCached(R.id.ib_select).setSelected(false);
                            break;
                        case 4:
                            findViewCached(R.id.ib_select).setSelected(true);
                            break;
                        case 5:
                            break;
                        case 6:
                            break;
                        case 7:
                            VideoView videoView;
                            if ((videoView = LinePlayerFragment.this.videoView) != null) {
                                long currentPosition = videoView.getCurrentPosition();
                                LineFinder lineFinder = getAppStore().getLineFinder();
                                ProgramDocument document = LinePlayerFragment.this.document;
                                Objects.requireNonNull(document);
                                // SeekToLineCallback runs seekToLine with fromUser false, which
                                // posts the next progress check without seeking.
                                lineFinder.findLine(document.lines, currentPosition, new SeekToLineCallback(LinePlayerFragment.this));
                            }
                            break;
                        case 8:
                            break;
                        default:
                            break;
                    }
                }
            };
            player.addOnStateChangeListener(exoPlayerListener);
        }


        // The line at the player's position shows as the subtitle, each time the controller
        // reports progress.
        getSubtitleView().setVideoProgressChange(new ExoSubtitleView.VideoProgressChangeListener() {
            @Override
            public void onProgressChanged(int duration, int position) {
                ProgramDocument loaded = LinePlayerFragment.this.document;
                // Progress that arrives before a document has loaded is ignored.
                if (loaded == null) {
                    return;
                }
                getAppStore().getLineFinder().findLine(loaded.lines, position, (line, index) -> {
                    // When no line matches the position, the subtitle is cleared.
                    getSubtitleView().setSubtitle(line != null ? ((Line) line).words : null);
                    return kotlin.Unit.INSTANCE;
                });
            }
        });

        // "FoundContainer" loads the document through the presenter, and onDocumentLoaded then
        // plays it. Otherwise an empty docId plays the videoUrl parameter and returns early, which
        // leaves the fab as it was.
        if("FoundContainer".equals(getStringParam("fromIntent"))) {
            LinePresenter linePresenter = presenter.getValue();
            String docId = getDocId();
            KotlinUtils.launch(linePresenter, null, null, new LoadDocumentTask(linePresenter, docId, null), 3, null);
        }else {
            if (android.text.TextUtils.isEmpty(getDocId())) {
                playUrl(getStringParam("videoUrl"));
                return;
            }
        }
        FloatingActionButton floatingActionButton = (FloatingActionButton) findViewCached(R.id.fab);
        // The fab stays hidden until onLineLoading shows it.
        floatingActionButton.hide();

    }

    public final Lazy<StandardVideoController> controller = CommonUtilsKt.lazyOf(new ControllerSupplier());

    private class ControllerSupplier implements Function0<StandardVideoController> {

        @Override
        public StandardVideoController invoke() {
            return new StandardVideoController(LinePlayerFragment.this.requireContext());
        }
    }

    /**
     * Created on first use; the same instance is added to the controller.
     */
    public final Lazy<cn.dortaza.android.ui.video.component.TitleView> titleView = AppUtils.lazyOf(new TitleViewSupplier());

    private class TitleViewSupplier implements Function0<cn.dortaza.android.ui.video.component.TitleView> {

        @Override
        public cn.dortaza.android.ui.video.component.TitleView invoke() {
            return new cn.dortaza.android.ui.video.component.TitleView(LinePlayerFragment.this.requireContext());
        }
    }

    /**
     * A single instance serves both as a controller component and as the target of setSubtitle in
     * the progress listener.
     */
    public final Lazy<ExoSubtitleView> subtitleView = AppUtils.lazyOf(new SubtitleViewSupplier());

    private class SubtitleViewSupplier implements Function0<ExoSubtitleView> {

        @Override
        public ExoSubtitleView invoke() {
            return new ExoSubtitleView(LinePlayerFragment.this.requireContext());
        }
    }

    @Override
    public void setListeners() {
        // findViewCached returns null if a view is missing, so this needs the layout from
        // getLayoutId to contain all five ids.
        findViewCached(R.id.fab).setOnClickListener(new FabClickListener(this));
        ((ToggleImageView) findViewCached(R.id.yindao_icon_single_loop)).setOnCheckedChangeListener(new ToggleImageView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ToggleImageView buttonView, boolean isChecked) {
                // The new value takes effect at the next PlaybackTimerTask run.
                LinePlayerFragment.this.singleLoop = isChecked;
                LinePlayerFragment.this.showMessage(isChecked ? "单句循环开启" : "单句循环关闭");

            }

        });
        findViewCached(R.id.ib_select).setOnClickListener(new SelectButtonListener(this));
        findViewCached(R.id.yindao_iv_prev).setOnClickListener(new PrevLineClickListener(this));
        findViewCached(R.id.yindao_iv_next).setOnClickListener(new NextLineClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return layoutRes;
    }

    public int layoutRes = R.layout.line_player_fragment;

    public final String getDocId() {
        return (String)this.docIdArg.getValue();
    }

    public final ExoSubtitleView getSubtitleView() {
        return (ExoSubtitleView)this.subtitleView.getValue();
    }

    /**
     * Maps view ids to views found in the current view; it must be cleared whenever the view is
     * destroyed, or stale views would be returned.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    static {
        KProperty[] properties = new KProperty[]{new PropertyReference1Impl(LinePlayerFragment.class, "isUpdating", "isUpdating()Z", 0)};
        PROPERTIES = properties;

    }


}
