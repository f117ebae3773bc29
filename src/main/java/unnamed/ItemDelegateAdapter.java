/*
 * Turns a BaseItemAdapter into a single-layout list adapter. The constructor registers one
 * delegate that accepts every item and binds it with one layout. Subclasses supply only convert,
 * which fills a holder for each item.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public abstract class ItemDelegateAdapter<T> extends BaseItemAdapter<T>{

    /**
     * This is read each time the delegate's getLayoutId runs, so a value assigned after
     * construction still reaches later layout lookups.
     */
    public int layoutId;

    public ItemDelegateAdapter(List<? extends T> data,int layoutId){
        super(data);
        Intrinsics.checkNotNullParameter(data,"data");
        this.layoutId=layoutId;
        AdapterDelegate<T> itemViewDelegate=new AdapterDelegate<T>(){

            @Override
            public boolean isForViewType(T item,int position){
                // Returning true for every item and position means this delegate is chosen for all
                // rows, so the list has a single view type.
                return true;
            }


            @Override
            public int getLayoutId(){
                return ItemDelegateAdapter.this.layoutId;
            }


            @Override
            public void bind(DelegateViewHolder holder,T item,int position){
                Intrinsics.checkNotNullParameter(holder,"holder");
                convert(holder,item,position);
            }


            @Override
            public void bindWithPayloads(DelegateViewHolder holder,T item,int position,List<? extends Object> payloads){
                Intrinsics.checkNotNullParameter(holder,"holder");
                Intrinsics.checkNotNullParameter(payloads,"payloads");
                Intrinsics.checkNotNullParameter(holder,"holder");
                Intrinsics.checkNotNullParameter(payloads,"payloads");
                // Payloads are checked but not used: a partial update binds the whole item again,
                // just as a full bind does.
                convert(holder,item,position);
            }
        };
        Intrinsics.checkNotNullParameter(itemViewDelegate,"itemViewDelegate");
        ItemDelegateManager<T> delegateManager=this.delegateManager;
        Objects.requireNonNull(delegateManager);
        Intrinsics.checkNotNullParameter(itemViewDelegate,"delegate");
        // The delegate is registered under the next free view type.
        int viewType=delegateManager.delegates.size();
        delegateManager.delegates.put(viewType,itemViewDelegate);
    }

    /**
     * Called for both full and payload binds, with the item at its adapter position.
     */
    public abstract void convert(DelegateViewHolder holder,T item,int position);
}
