package unnamed;

import android.os.Bundle;

/** A request for WeChat: the activity to start, the content URI and the request bundle. */
public class LaunchArgs {
    public String targetPackage;
    public String targetClass;
    public String content;
    public Bundle bundle;
}
