/*
 * Callback receiving a ready Context together with its DataProvider.
 */
package unnamed;

import android.content.Context;

@Deprecated
public interface ContextCallback {
  void onContextReady(
      Context context,
      DataProvider data_provider
  );
}
