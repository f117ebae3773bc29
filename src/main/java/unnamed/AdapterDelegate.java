/*
 * Contract for one view type of a delegating adapter: claims items by position, reports its type
 * id, and binds holders, with or without payloads.
 */
package unnamed;

import java.util.List;

public interface AdapterDelegate<T> {

    boolean isForViewType(T item, int position);

    int getViewType();

     void onBindViewHolder(DelegateViewHolder holder,
                             T item, int position);

     void onBindViewHolderWithPayloads(DelegateViewHolder holder,
                                        T item,
                                        int position,
                                        List<?> payloads);
}
