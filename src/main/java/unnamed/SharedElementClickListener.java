/*
 * Click handler for a document row. It tags the row's container view with a per-document
 * transition name and then passes the document and that view to the adapter's item-click callback.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.dortaza.mpp.model.Document;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SharedElementClickListener implements View.OnClickListener{

    public final RecyclerView.ViewHolder holder;

    public final Document document;

    public final DocumentAdapter owner;

    @Override
    public final void onClick(View view){
        RecyclerView.ViewHolder holder=this.holder;
        Document document=this.document;
        DocumentAdapter owner=this.owner;
        Intrinsics.checkNotNullParameter(holder,"$holder");
        Intrinsics.checkNotNullParameter(owner,"this$0");
        // The holder must be an ItemBinding, or the cast throws. The container view may still come
        // back null.
        View containerView=((ItemBinding)holder).getContainerView();
        if(containerView!=null){
            // Builds a name unique per document, such as "shared_element_container_42" for id 42,
            // so the receiving screen can match the same element.
            String transitionName=StringBuilderFactory.newBuilder("shared_element_container_").append(document.id).toString();
            AtomicInteger nextId=new AtomicInteger();
            ViewCompat.setTransitionName(containerView,transitionName);
        }
        Function2<Document,View,Unit>function2=owner.onItemClick;
        Intrinsics.checkNotNullExpressionValue(document,"document");
        // This is called even when containerView is null, so the callback must accept a null view.
        function2.invoke(document,containerView);
    }

    public SharedElementClickListener(RecyclerView.ViewHolder holder,Document document,DocumentAdapter owner){
        this.holder=holder;
        this.document=document;
        this.owner=owner;
    }
	
}
