/*
 * Applies one tag toggle in the tag editor. A checked tag's trimmed text becomes a new chip and is
 * added to the view model; an unchecked tag's chip is taken out of the text-to-chip map, removed
 * from the chip area, and the tag is dropped from the view model along with the editor's tag list.
 * It returns Unit.
 */
package unnamed;

import cn.dortaza.android.R;
import cn.dortaza.mpp.model.UserTag;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.chip.Chip;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class TagClickHandler extends Lambda implements Function1 {
    public final UserTagEditorFragment owner;

    public TagClickHandler(UserTagEditorFragment fragment) {
        super(1);
        this.owner = fragment;
    }

    @Override
    public Object invoke(Object o) {
        UserTag userTag = (UserTag) o;
        Intrinsics.checkNotNullParameter(userTag, "userTag");
        // Trimming makes " news " and "news" map to the same chip key.
        String tagText = StringsKt.trim(userTag.tag).toString();
        if (userTag.checked) {
            UserTagEditorFragment userTagEditorFragment = this.owner;
            int i2 = UserTagEditorFragment.ZERO_INDEX;
            userTagEditorFragment.addTagChip(tagText);
            this.owner.getViewModel().addTag(tagText);
        } else {
            Chip chip = this.owner.chipsByText.remove(tagText);
            ((FlexboxLayout) this.owner.findViewCached(R.id.cg_chips_area)).removeView(chip);
            this.owner.getViewModel().removeTag(tagText, this.owner.userTags);
        }
        return Unit.INSTANCE;
    }
}
