/*
 * Adapter that hands each bind to callbacks supplied by the caller. A plain bind always goes to
 * bindCallback. A bind with payloads goes to payloadCallback only when one was given, and
 * otherwise does nothing.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class SimpleBindingAdapter<T> extends BaseBindingAdapter<T> {

    public final Function3<CachedViewHolder, T, Integer, Unit> bindCallback;

    /**
     * May be null, in which case binds that carry payloads leave the holder unchanged.
     */
    public final Function4<CachedViewHolder, T, Integer, List<Object>, Unit> payloadCallback;

    public SimpleBindingAdapter(List<? extends T> values, int layoutRes, Function3<CachedViewHolder, T, Integer, Unit> bindCallback, Function4<CachedViewHolder, T, Integer, List<Object>, Unit> payloadCallback) {
        super(values, layoutRes);
        this.bindCallback = bindCallback;
        this.payloadCallback = payloadCallback;
    }

    @Override
    public void bindViewHolder(CachedViewHolder holder, T item, int position) {
        // Only the holder is checked; the item is passed to the callback without a null check.
        Intrinsics.checkNotNullParameter(holder, "holder");
        this.bindCallback.invoke(holder, item, position);
    }

    @Override
    public void bindViewHolderWithPayloads(CachedViewHolder holder, T item, int position, List payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Payloads must be non-null even when no payload callback is set.
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        if (this.payloadCallback != null) {
            this.payloadCallback.invoke(holder, item, position, payloads);
        }
    }
}
