/*
 * Adapts a WindowInsetsListener to InsetsListener. Each applyInsets call gives the listener a new
 * InsetsPadding built from the stored padding.
 */
package unnamed;

import android.view.View;

public class InsetsApplier implements InsetsListener {

    public final WindowInsetsListener listener;
    public final InsetsPadding padding;

    public InsetsApplier(WindowInsetsListener listener, InsetsPadding padding) {
        this.listener = listener;
        this.padding = padding;
    }

    @Override
    public WindowInsetsWrapper applyInsets(View view, WindowInsetsWrapper windowInsets) {
        // Built fresh on every call, so whatever the listener does to it stays out of the stored
        // padding object.
        InsetsPadding p = new InsetsPadding(padding);
        return listener.onApplyInsets(view, windowInsets, p);
    }

}
