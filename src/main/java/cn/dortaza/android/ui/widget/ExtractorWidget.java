/*
 * LinearLayout that holds an Extractor and shows its word field; setExtractor writes the word to
 * the view returned by getTextView, then stores the extractor for getExtractor.
 */
package cn.dortaza.android.ui.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dortaza.mpp.model.Extractor;

/**
 * 显示数据提取器的控件
 */
public final class ExtractorWidget extends LinearLayout {
    public Extractor extractor;

    public final void setExtractor(Extractor extractor) {
        TextView textView = this.getTextView();
        // A null extractor sets the text to null.
        CharSequence charSequence = extractor != null ? extractor.word : null;
        textView.setText(charSequence);
        this.extractor = extractor;
    }

    public final Extractor getExtractor() {
        return this.extractor;
    }

    public final View getRangeView() {
        return null;
    }

    public final TextView getTextView() {
        return null;
    }

    protected ExtractorWidget() {
        super(null);
    }
}
