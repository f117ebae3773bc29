/*
 * Callback that receives a view, its insets and padding, and returns insets.
 */
package unnamed;

import android.view.View;

public interface WindowInsetsListener {
    WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper windowInsets,
                                      InsetsPadding insetsPadding);
}
