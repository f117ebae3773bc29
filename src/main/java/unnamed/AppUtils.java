package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

/** Small view, size and path helpers the Java pages share. */
public final class AppUtils {

    private AppUtils() {
    }

    /** Inflates a layout for parent; bit 2 of mask means attachToRoot takes its default, false. */
    public static View inflate(ViewGroup parent, int layoutId, boolean attachToRoot, int mask) {
        boolean attach = (mask & 2) != 0 ? false : attachToRoot;
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, attach);
    }

    /** The JSON format of the pages: defaults written, unknown keys ignored. */
    public static Json createHttpClient() {
        return JsonKt.Json(Json.Default, builder -> {
            builder.setEncodeDefaults(true);
            builder.setIgnoreUnknownKeys(true);
            return Unit.INSTANCE;
        });
    }

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static <T> Lazy<T> lazyOf(Function0<? extends T> initializer) {
        return LazyKt.lazy(initializer);
    }

    /** True when there is no activity or it is finishing or destroyed. */
    public static boolean isActivityGone(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isNetworkPath(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }

    public static boolean isContentPath(String path) {
        return path != null && path.startsWith("content://");
    }

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
