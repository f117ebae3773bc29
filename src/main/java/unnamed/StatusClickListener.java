package unnamed;

import android.view.View;

/**
 * A StatusView listener by state: the error view's button (the footer) and the empty view's
 * button (the title).
 */
public interface StatusClickListener extends ViewActionListener {
    void onErrorClick(View view);

    void onEmptyClick(View view);

    @Override
    default void onViewAttached(View view) {
        onEmptyClick(view);
    }

    @Override
    default void onViewDetached(View view) {
        onErrorClick(view);
    }
}
