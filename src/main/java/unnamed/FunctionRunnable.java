package unnamed;

import kotlin.jvm.functions.Function0;

/** Runs a Kotlin function as a Runnable (for runOnUiThread and handlers). */
public final class FunctionRunnable implements Runnable {
    public final Function0<?> function;

    public FunctionRunnable(Function0<?> function) {
        this.function = function;
    }

    @Override
    public void run() {
        function.invoke();
    }
}
