/*
 * After the default node setup, marks the host's accessibility node as labeled by the EditText
 * from owner.b; with no EditText the node keeps the default info.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

/**
 * 是AccessibilityDelegate的子类，用于设置输入框的标签。
 *
 */
public class LabeledByDelegate extends View.AccessibilityDelegate {
	public final hv2 owner;

	public LabeledByDelegate(hv2 owner) {
		this.owner = owner;
	}

	@Override
	public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
		super.onInitializeAccessibilityNodeInfo(host, info);
		EditText editText = this.owner.b.getEditText();
		if (editText != null) {
			info.setLabeledBy(editText);
		}

	}
}
