/*
 * RecyclerView holder that finds an EditText and a RadioGroup in the item view by resource id
 * once, when constructed, and keeps them as final fields.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.radiobutton.MaterialRadioButton;

public final class SettingsViewHolder extends RecyclerView.ViewHolder {

    public final EditText editText;
    public final RadioGroup radioGroup;

    public SettingsViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null for an id absent from this layout.
        editText = itemView.findViewById(2131362193);
        radioGroup = itemView.findViewById(2131362810);
        final MaterialRadioButton buttonOn = itemView.findViewById(2131362794);
        final MaterialRadioButton buttonOff = itemView.findViewById(2131362795);
    }

}
