/*
 * Resolves a Uri to a file path and, when a path is found, posts it to the activity's UI thread. A
 * null path ends the task without any callback. It returns Unit, which fits a Kotlin no-result
 * function.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.net.Uri;

import cn.dortaza.android.ui.main.MainActivity;

public final class UriResolveTask extends Lambda implements Function0 {

   public final MainActivity activity;
   public final Uri uri;

   @Override
   public Object invoke() {
      String path = CommonUtilsKt.getFilePathFromUri(this.activity, this.uri);
      if (path != null) {
         this.activity.runOnUiThread(new ResolvedPathRunnable(this.activity, path));
      }
      return Unit.INSTANCE;
   }

   public UriResolveTask(MainActivity activity, Uri uri) {
      super(0);
      this.activity = activity;
      this.uri = uri;
   }
}
