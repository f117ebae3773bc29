// Stand-in for the image picker's singleton (library not served). It holds the configuration and
// the application context, and hands picked images to the host activity as the picker would.
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public final class oc3 {
    private static oc3 instance;

    public pc3 a = new pc3();
    public Context b;

    private oc3(Context context) {
        this.b = context;
    }

    public static synchronized oc3 c() {
        if (instance == null) {
            instance = new oc3(currentApplication());
        }
        return instance;
    }

    /** Gives the host the picked files, in the result form the host reads. */
    public void d(qi3 host, ArrayList<String> paths) {
        ArrayList<hj3> media = new ArrayList<>();
        for (String path : paths) {
            media.add(new hj3(path));
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra("extra_result_media", media);
        host.B(new ti3.c(-1, data));
    }

    private static Context currentApplication() {
        try {
            Class<?> thread = Class.forName("android.app.ActivityThread");
            return (Context) thread.getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
