/*
 * MaterialButton that applies the FontHelper typeface for the device's default language, keeping
 * the style given by the android:textStyle XML attribute.
 */
package cn.dortaza.android.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.google.android.material.button.MaterialButton;

import java.util.Locale;

import unnamed.FontHelper;

public class FitButton extends MaterialButton {

    public FitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Drops the extra font padding above and below the text.
        setIncludeFontPadding(false);
        String lang = Locale.getDefault().getLanguage();
        String valueAttribute = attrs.getAttributeValue(
                "http://schemas.android.com/apk/res/android", "textStyle");

        // textStyle is read as a raw string and decoded only in hex form: "0x1" is 1 = BOLD and
        // "0x2" is 2 = ITALIC; every other value, including "0x3", falls back to NORMAL. attrs
        // must be non-null.
        if (valueAttribute != null && valueAttribute.startsWith("0x")) {
            int number = Integer.decode(valueAttribute);
            switch (number) {
                case Typeface.BOLD: {
                    setTypeface(FontHelper.getTypeface(context, lang), Typeface.BOLD);
                    break;
                }
                case Typeface.ITALIC: {
                    setTypeface(FontHelper.getTypeface(context, lang), Typeface.ITALIC);
                    break;
                }
                default: {
                    setTypeface(FontHelper.getTypeface(context, lang), Typeface.NORMAL);
                    break;
                }
            }
        } else {
            setTypeface(FontHelper.getTypeface(context, lang), Typeface.NORMAL);
        }
    }
}
