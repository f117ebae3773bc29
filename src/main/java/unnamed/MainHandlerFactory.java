package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Backs getMainHandler; tasks posted to this handler run on the UI thread.
 */
public final class MainHandlerFactory extends LambdaBase implements LazyInitializer {
    public static final MainHandlerFactory INSTANCE = new MainHandlerFactory();

    @Override
    public Object invoke() {
        return new Handler(Looper.getMainLooper());
    }

    public MainHandlerFactory() {
        super(0);
    }
}
