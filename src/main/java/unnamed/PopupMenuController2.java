/*
 * Connects a HomeFragment's popup menu to its photo actions. The constructor installs a selection
 * listener and sets up two lazies. itemsLazy builds the take_photo/photo list through
 * MenuItemsFactory. adapterLazy builds a ViewModelState holding the list that itemsLazy returns.
 * On selection, the listener stores the chosen value on the matching item, then calls takePhoto or
 * pickPhoto on the fragment.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import cn.dortaza.android.ui.popup.MenuPopupView;
import cn.dortaza.mpp.model.PopupItem;

import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;

public final class PopupMenuController2 {
    public final HomeFragment fragment;

    public final Lazy adapterLazy;

    public final Lazy itemsLazy;

    public PopupMenuController2(HomeFragment fragment, AppComponent appContext) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        this.fragment = fragment;
        fragment.setMenuListener(new MenuPopupView.OnMenuActionListener() {
                    @Override
                    public void onMenuSelected(String name, String value) {
                        Intrinsics.checkNotNullParameter(name, "name");
                        Intrinsics.checkNotNullParameter(value, "value");
                        // itemsLazy is assigned only after this listener is created; that works
                        // because the listener reads it only when a selection arrives.
                        Iterator<PopupItem> it = ((List<PopupItem>)(PopupMenuController2.this.itemsLazy.getValue())).iterator();
						PopupItem item;
						// Linear search for the first item whose name equals the selection. When
						// none matches, item stays null and the value is dropped, but the action
						// below still runs.
						while(true){
							if(!it.hasNext()){
								item = null;
								break;
							}else{
								item = (PopupItem)(it.next());
								if(Intrinsics.areEqual(item.name, name)) break;
							}
						}
						if(item != null){
                            item.value = value;
						}
                        if (Intrinsics.areEqual(name, "take_photo")) {
                            PopupMenuController2.this.fragment.takePhoto();
                        } else if (Intrinsics.areEqual(name, "photo")) {
                            PopupMenuController2.this.fragment.pickPhoto();
						}
                        return;
					}
				});
        final class ViewModelInitializer extends Lambda implements Function0{

            ViewModelInitializer(){
                super(0);
				};

            @Override
            public Object invoke(){
                ViewModelState state0 = new ViewModelState();
                // requireContext throws when the fragment is detached, so adapterLazy must first
                // be read while the fragment is attached.
                Intrinsics.checkNotNullParameter(PopupMenuController2.this.fragment.requireContext(), "<set-?>");
                state0.setItems((List<PopupItem>)(PopupMenuController2.this.itemsLazy.getValue()));
				return state0;
			}
                ;

		}
        adapterLazy = CommonUtilsKt.lazyOf(new ViewModelInitializer());
        itemsLazy = CommonUtilsKt.lazyOf(MenuItemsFactory.INSTANCE);
	}

}
