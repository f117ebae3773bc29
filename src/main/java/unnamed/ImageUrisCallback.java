/*
 * Turns a list of shared items into file paths and opens only the first one. Each Uri entry is
 * resolved through getFilePathFromUri, and entries that are not Uris or resolve to null are
 * dropped. The first remaining path is posted to the UI thread as an OpenSharedFileTask.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.net.Uri;
import android.os.Parcelable;

import cn.dortaza.android.ui.main.MainActivity;

import java.util.ArrayList;

public final class ImageUrisCallback extends Lambda implements Function0 {
    public final ArrayList<Parcelable> uris;
    public final MainActivity activity;

    public ImageUrisCallback(ArrayList<Parcelable> uris, MainActivity activity) {
        super(0);
        this.uris = uris;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        String firstPath = null;
        ArrayList<String> paths;
        ArrayList<Parcelable> uriList = this.uris;
        // A null list yields no paths and nothing is opened; an empty list, or one with no
        // resolvable Uri, ends the same way.
        if (uriList != null) {
            MainActivity mainActivity = this.activity;
            paths = new ArrayList<>();
            for (Parcelable parcelable : uriList) {
                String str = null;
                if (parcelable instanceof Uri) {
                    str = CommonUtilsKt.getFilePathFromUri(mainActivity, (Uri) parcelable);
                }
                if (str != null) {
                    paths.add(str);
                }
            }
        } else {
            paths = null;
        }
        if (paths != null) {
            firstPath = (String) CollectionUtils.firstOrNull(paths);
        }
        if (firstPath != null) {
            MainActivity mainActivity = this.activity;
            // runOnUiThread runs the task at once if already on the UI thread and queues it
            // otherwise.
            mainActivity.runOnUiThread(new OpenSharedFileTask(mainActivity, firstPath));
        }
        return Unit.INSTANCE;
    }
}
