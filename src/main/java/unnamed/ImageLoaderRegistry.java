/*
 * Static registry filled at app start. setApplication stores the Application and creates the
 * PlaybackManagerHolder once, and the flags and named interceptors are recorded alongside it.
 * initialize runs at most once, and only after an application is set; it registers an
 * ActivityTracker and builds the Glide-backed ImageLoader. imageLoader only returns that loader,
 * so callers depend on initialize having run. ImageLoader loads a URL as a bitmap and reports
 * either the bitmap or the error drawable to its callback.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * The shared player's global setup, done once in App.onCreate: the application, flags, the
 * interceptors and the holder of the player. initialize also starts tracking activities, so the
 * player is reset when one is destroyed.
 */
public final class ImageLoaderRegistry {

    public static final ImageLoaderRegistry instance = new ImageLoaderRegistry();

    public static Application application;
    public static boolean isDebug;
    public static boolean isTestBuild;
    public static boolean isOffline;
    public static boolean recycleEnabled;
    public static boolean initialized;
    /**
     * addInterceptor appends to this list in call order, and duplicates are kept.
     */
    public static final List<Pair<Interceptor, String>> interceptors = new ArrayList<>();
    public static PlaybackManagerHolder playbackManagerHolder;
    public static ImageLoader loader;

    private ImageLoaderRegistry() {
    }

    public static void setApplication(Application app) {
        application = app;
        // A later setApplication keeps the first holder, even when it is given a different
        // application.
        if (playbackManagerHolder == null) {
            playbackManagerHolder = new PlaybackManagerHolder(app);
        }
    }

    public static void setRecycleEnabled(boolean enabled) {
        recycleEnabled = enabled;
    }

    public static void addInterceptor(Interceptor interceptor, String name) {
        interceptors.add(new Pair<>(interceptor, name));
    }

    public static void initialize() {
        // A call made before setApplication returns without setting initialized, so a later call
        // can still run.
        if (initialized || application == null) {
            return;
        }
        initialized = true;
        application.registerActivityLifecycleCallbacks(new ActivityTracker());
        loader = new ImageLoader(application);
    }

    /** The cover image loader; null before initialize. */
    public static ImageLoader imageLoader() {
        return loader;
    }

    /** Loads cover images with Glide. */
    public static final class ImageLoader {
        public final Context context;

        public ImageLoader(Context context) {
            // The application context is kept, so the loader holds no reference to an activity.
            this.context = context.getApplicationContext();
        }

        public void load(String url, final ImageLoadCallback2 callback) {
            Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    callback.onBitmapLoaded(resource);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    // A failed load passes Glide's error drawable, which is null when no error
                    // drawable was set.
                    callback.onDrawableLoaded(errorDrawable);
                }
            });
        }
    }
}
