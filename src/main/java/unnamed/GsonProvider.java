/*
 * Builds one shared Gson on the first get call and returns that same instance to every later
 * caller.
 */
package unnamed;

import com.google.gson.Gson;

/** The app's single Gson instance. */
public final class GsonProvider {
    private static volatile Gson gson;

    private GsonProvider() {
    }

    public static Gson get() {
        Gson instance = gson;
        if (instance == null) {
            synchronized (GsonProvider.class) {
                // Checked again under the lock, so two racing first callers never build two
                // instances.
                instance = gson;
                if (instance == null) {
                    instance = new Gson();
                    gson = instance;
                }
            }
        }
        return instance;
    }
}
