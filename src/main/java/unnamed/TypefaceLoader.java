/*
 * Creates Typefaces for font families and resources and caches them, keyed by buildCacheKey. A
 * static block picks one FontLoader by SDK level. createFromFontFamily handles provider families
 * by trying a named system font first and then fetching through FontFetcher: blocking (directly or
 * with a timeout) or asynchronous, where waiting requests for the same key are merged. Resource
 * families load directly through IMPL. Results reach the caller as the return value and through
 * the callback, posted on a handler or called with it.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class TypefaceLoader {
    /**
     * Only non-null typefaces are stored, under the key from buildCacheKey.
     */
    public static final LruMap<String, Typeface> CACHE = new LruMap<>(16);
    public static final FontLoader IMPL;

    public static class ResultHolder extends TypefaceCallback {
        public ResourceLoader.ResultCallback callback;

        public ResultHolder(ResourceLoader.ResultCallback callback) {
            this.callback = callback;
        }
    }

    static {
        int sdk = Build.VERSION.SDK_INT;
        FontLoader impl;
        // The highest matching level wins: 29+, 28, then 26.
        if (sdk >= 29) {
            impl = new TypefaceImplApi29();
        } else if (sdk >= 28) {
            impl = new TypefaceImplApi28();
        } else if (sdk >= 26) {
            impl = new TypefaceImplApi26();
        } else {
            Method addFontMethod = TypefaceImplApi24.addFontMethod;
            if (addFontMethod == null) {
                Log.w("TypefaceCompatApi24Impl",
                        "Unable to collect necessary private methods.Fallback to legacy implementation.");
            }
            // Below 26, the API 24 loader is used only if its reflected addFont method was found;
            // otherwise the base loader is used after a warning.
            impl = addFontMethod != null ? new TypefaceImplApi24() : new TypefaceImplBase();
        }
        IMPL = impl;
    }

    public static Typeface createFromFontFamily(Context context, FontFamilyBase fontFamily, Resources resources, int id, String fontPath, int ttcIndex, int weight, ResourceLoader.ResultCallback fontCallback, Handler handler, boolean isRequestFont) {
        Typeface typeface;
        done: {
            if (fontFamily instanceof ProviderFontFamily) {
                ProviderFontFamily fontFamilyData = (ProviderFontFamily) fontFamily;
                String providerName = fontFamilyData.systemFontFamilyName;
                typeface = null;
                boolean blocking = false;
                Typeface systemTypeface;
                if (providerName != null && !providerName.isEmpty()) {
                    systemTypeface = Typeface.create(providerName, 0);
                    Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, 0);
                    // A name that resolves to the same typeface as the default style counts as not
                    // found, so fetching goes ahead.
                    if (systemTypeface == null || systemTypeface.equals(defaultTypeface)) {
                        systemTypeface = null;
                    }
                } else {
                    systemTypeface = null;
                }
                if (systemTypeface != null) {
                    if (fontCallback != null) {
                        fontCallback.onTypefaceReady(systemTypeface, handler);
                    }
                    // A system font found here returns at once, skipping the cache put at the end.
                    return systemTypeface;
                }
                // For a request font, blocking depends on fetchStrategy being 0; otherwise a call
                // with no callback blocks, so isRequestFont false with a null fontCallback is
                // blocking.
                if (isRequestFont ? fontFamilyData.fetchStrategy == 0 : fontCallback == null) {
                    blocking = true;
                }
                // Only request fonts get a timeout; -1 means the fetch runs directly on this
                // thread.
                int timeoutMs = isRequestFont ? fontFamilyData.timeoutMs : -1;
                Handler newHandler = ResourceLoader.ResultCallback.resolveHandler(handler);
                ResultHolder typefaceResult = new ResultHolder(fontCallback);
                FontQuery request = fontFamilyData.request;
                TypefaceResultDispatcher fontRequestCallback = new TypefaceResultDispatcher(typefaceResult, newHandler);
                if (blocking) {
                    // The key joins the request's cacheId and the weight with a dash.
                    String cacheKey = request.cacheId + "-" + weight;
                    Typeface cached = FontFetcher.CACHE.get(cacheKey);
                    // On a cache hit the callback is posted on the handler, while the typeface is
                    // also returned directly.
                    if (cached != null) {
                        TypefaceCallback callback = fontRequestCallback.callback;
                        fontRequestCallback.handler.post(new TypefaceReadyTask(fontRequestCallback, callback, cached));
                        typeface = cached;
                    } else if (timeoutMs == -1) {
                        FontFetcher.Result result = FontFetcher.fetchSync(cacheKey, context, request, weight);
                        fontRequestCallback.onResult(result);
                        typeface = result.typeface;
                    } else {
                        // The task runs on FontFetcher's executor, and this thread waits up to
                        // timeoutMs.
                        SyncFontTask task = new SyncFontTask(cacheKey, context, request, weight);
                        try {
                            Future future = FontFetcher.EXECUTOR.submit(task);
                            long timeout = timeoutMs;
                            Object value;
                            try {
                                value = future.get(timeout, TimeUnit.MILLISECONDS);
                            } catch (ExecutionException e) {
                                // Execution errors are rethrown unchecked, and a timeout becomes
                                // an InterruptedException, so the outer catch posts failure code
                                // -3 and typeface stays null.
                                throw new RuntimeException(e);
                            } catch (InterruptedException e) {
                                throw e;
                            } catch (TimeoutException e) {
                                throw new InterruptedException("timeout");
                            }
                            FontFetcher.Result result = (FontFetcher.Result) value;
                            fontRequestCallback.onResult(result);
                            typeface = result.typeface;
                        } catch (InterruptedException e) {
                            TypefaceCallback callback = fontRequestCallback.callback;
                            fontRequestCallback.handler.post(new TypefaceFailureTask(fontRequestCallback, callback, -3));
                        }
                    }
                } else {
                    String cacheKey = request.cacheId + "-" + weight;
                    Typeface cached = FontFetcher.CACHE.get(cacheKey);
                    if (cached != null) {
                        TypefaceCallback callback = fontRequestCallback.callback;
                        fontRequestCallback.handler.post(new TypefaceReadyTask(fontRequestCallback, callback, cached));
                        typeface = cached;
                    } else {
                        // On a miss, the forwarder is filed under the key in PENDING_REPLIES while
                        // LOCK is held, so only the first request for a key starts a fetch.
                        ResultForwarder forwarder = new ResultForwarder(fontRequestCallback);
                        synchronized (FontFetcher.LOCK) {
                            CompactMap<String, ArrayList<ValueConsumer<FontFetcher.Result>>> pendingReplies = FontFetcher.PENDING_REPLIES;
                            ArrayList<ValueConsumer<FontFetcher.Result>> existing = pendingReplies.getOrDefault(cacheKey, null);
                            if (existing != null) {
                                // a request for this key is already running; wait for its reply
                                existing.add(forwarder);
                                // Leaving the labeled block returns null with nothing cached; the
                                // typeface reaches this caller only through its callback.
                                break done;
                            }
                            ArrayList<ValueConsumer<FontFetcher.Result>> replies = new ArrayList<>();
                            replies.add(forwarder);
                            pendingReplies.put(cacheKey, replies);
                        }
                        // A new fetch starts on the executor, with the dispatcher given the key of
                        // the pending list it serves.
                        AsyncFontTask task = new AsyncFontTask(cacheKey, context, request, weight);
                        Executor executor = FontFetcher.EXECUTOR;
                        PendingReplyDispatcher dispatcher = new PendingReplyDispatcher(cacheKey);
                        // Replies go to this thread's looper, or to the main looper if the thread
                        // has none.
                        Handler replyHandler = Looper.myLooper() == null ? new Handler(Looper.getMainLooper())
                                : new Handler();
                        executor.execute(new HandlerReplyTask<>(replyHandler, task, dispatcher));
                    }
                }
            } else {
                // Resource families load through IMPL, and the callback gets either the typeface
                // or failure code -3.
                typeface = IMPL.createFromResourceEntry(context, (FontFamilyInfo) fontFamily, resources, weight);
                if (fontCallback != null) {
                    if (typeface != null) {
                        fontCallback.onTypefaceReady(typeface, handler);
                    } else {
                        fontCallback.onTypefaceFailed(-3, handler);
                    }
                }
            }
        }
        if (typeface != null) {
            // This is the loader's own CACHE, separate from FontFetcher.CACHE, which is keyed by
            // request id.
            CACHE.put(buildCacheKey(resources, id, fontPath, ttcIndex, weight), typeface);
        }
        return typeface;
    }

    public static Typeface createFromResources(Context context, Resources resources, int id, String fontPath, int ttcIndex, int weight) {
        // Loads one font file resource through IMPL and caches a non-null result under the same
        // key scheme.
        Typeface typeface = IMPL.createFromResourceFile(context, resources, id, fontPath, weight);
        if (typeface != null) {
            CACHE.put(buildCacheKey(resources, id, fontPath, ttcIndex, weight), typeface);
        }
        return typeface;
    }

    public static String buildCacheKey(Resources resources, int id, String fontPath, int ttcIndex, int weight) {
        // With package pkg, path res/font/a.ttf, ttc index 0, id 7 and weight 400, the key is
        // pkg-res/font/a.ttf-0-7-400.
        return resources.getResourcePackageName(id) + '-' + fontPath + '-' + ttcIndex + '-' + id + '-' + weight;
    }
}
