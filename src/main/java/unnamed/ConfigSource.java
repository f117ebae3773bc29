package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** The adapter a list page sets on its RecyclerView (the inner adapter with load-more rows). */
public interface ConfigSource {
    RecyclerView.Adapter<?> getAdapter();
}
