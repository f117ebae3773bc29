package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/** Static helpers shared by several classes. */
public final class PreferencesStore {

    /**
     * Shows values in list, one layoutRes row each, bound by bind (holder, item, position);
     * payloadBind handles partial updates and may be null. A list without a layout manager gets a
     * vertical one. mask is the default-argument mask and is not used.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static <T> SimpleBindingAdapter<T> setupAdapter(RecyclerView list, List<? extends T> values, int layoutRes,
            Function4 payloadBind, Function3 bind, int mask) {
        if (list.getLayoutManager() == null) {
            list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        }
        SimpleBindingAdapter<T> adapter = new SimpleBindingAdapter<T>(values, layoutRes, bind, payloadBind);
        list.setAdapter(adapter);
        return adapter;
    }

    /** Row clicks of a list set up by setupAdapter go to click (values, holder, position). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void setItemClickListener(RecyclerView list, Function3 click) {
        RecyclerView.Adapter adapter = list.getAdapter();
        if (adapter instanceof BaseBindingAdapter) {
            ((BaseBindingAdapter) adapter).itemClick = (Function3<List, RecyclerView.ViewHolder, Integer, Unit>) click;
        }
    }

    /** The app's default preferences (the same file PreferenceManager's default uses). */
    public static android.content.SharedPreferences getPreferences(android.content.Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", android.content.Context.MODE_PRIVATE);
    }
}
