/*
 * Handles a tap on one radio button in a popup menu group. When the item has a value, the button
 * whose tag equals that value is unchecked; when it has none, the tapped button is checked. The
 * tapped button's text then becomes the item's value, and the item name and value go to the
 * holder's listener, if one is set.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.RadioButton;

import cn.dortaza.android.ui.popup.MenuPopupView;
import cn.dortaza.mpp.model.PopupItem;

public final class RadioItemClickListener implements View.OnClickListener {
    public final PopupItem popupItem;
    public final RadioButton radioButton;
    public final MenuViewHolder owner;

    public RadioItemClickListener(PopupItem popupItem, RadioButton radioButton, MenuViewHolder owner) {
        this.popupItem = popupItem;
        this.radioButton = radioButton;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        PopupItem popupItem = this.popupItem;
        RadioButton radioButton = this.radioButton;
        MenuViewHolder holder = this.owner;
        Intrinsics.checkNotNullParameter(popupItem, "$popupItem");
        Intrinsics.checkNotNullParameter(radioButton, "$radioButton");
        Intrinsics.checkNotNullParameter(holder, "this$0");
        if (popupItem.value == null) radioButton.setChecked(true);
        else ((RadioButton) holder.container.findViewWithTag(popupItem.value)).setChecked(false);
        popupItem.value = radioButton.getText().toString();
        MenuPopupView.OnMenuActionListener onMenuActionListener = holder.listener;
        if (onMenuActionListener != null) {
            String itemName = popupItem.name;
            String selectedValue = popupItem.value;
            // A null name or value is sent as an empty string.
            onMenuActionListener.onMenuSelected(itemName == null ? "" : itemName, selectedValue == null ? "" : selectedValue);
        }
    }
}
