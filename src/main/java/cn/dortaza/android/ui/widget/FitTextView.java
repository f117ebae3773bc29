/*
 * Text view that can apply a language-specific typeface and, when its gradient flag is set, fades
 * text that overflows its width. The constructor reads the flag and language from styled
 * attributes and the style from android:textStyle. onSizeChanged builds a gradient for the current
 * width and saves the paint's original shader, and onDraw picks between the two each frame by
 * comparing the measured text width with the view width.
 */
package cn.dortaza.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.FontHelper;
import unnamed.Styleables;

public class FitTextView extends AppCompatTextView {
    public TextPaint paint;
    public LinearGradient gradient;
    public Shader defaultShader;
    public boolean hasGradient = false;

    public int textStyle = Typeface.NORMAL;
    public String lang = "";

    public FitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With one line allowed, long text scrolls horizontally instead of wrapping, so it can
        // overflow and be faded.
        if (getMaxLines() == 1) {
            setHorizontallyScrolling(true);
            setSingleLine(true);
        }
        TypedArray array
                = context.obtainStyledAttributes(attrs, Styleables.fitTextView);
        // Index 1 is read as the gradient flag and index 0 as the language; the string may be
        // null, which the check below and setLang tolerate.
        this.hasGradient = array.getBoolean(1, false);
        this.lang = array.getString(0);
        array.recycle();
        setIncludeFontPadding(false);

        final String androidStyle = "http://schemas.android.com/apk/res/android";
        String valueAttribute = attrs.getAttributeValue(androidStyle, "textStyle");
        // Same hex decoding as the button: "0x2" gives ITALIC, other values NORMAL.
        if (valueAttribute != null && valueAttribute.startsWith("0x")) {
            int number = Integer.decode(valueAttribute);
            switch (number) {
                case Typeface.BOLD: {
                    textStyle = Typeface.BOLD;
                    break;
                }
                case Typeface.ITALIC: {
                    textStyle = Typeface.ITALIC;
                    break;
                }
                default: {
                    textStyle = Typeface.NORMAL;
                    break;
                }
            }
        } else {
            textStyle = Typeface.NORMAL;
        }
        // textStyle must be settled before this call because setLang passes it with the typeface.
        if (lang != null && lang.isEmpty() == false) {
            setLang(this.lang);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (hasGradient == false) {
            return;
        }

        // At width 0 no gradient is built, and onDraw then changes nothing.
        int viewWidth = getMeasuredWidth();
        if (viewWidth > 0) {
            float width = viewWidth;
            // Opaque text color, text color as is, then transparent at positions 0, 2/3 and 1: in
            // a 900 px view text is solid to 600 px and fades out by 900.
            int[] colors = new int[]{
                    Color.argb(255, Color.red(getCurrentTextColor()), Color.green(getCurrentTextColor()), Color.blue(getCurrentTextColor())),
                    getCurrentTextColor(),
                    Color.argb(0, 0, 0, 0)
            };
            float[] positions = new float[]{0, 2f / 3f, 1f};

            gradient = new LinearGradient(0, 0, width, 0,
                colors, positions, Shader.TileMode.CLAMP);
            paint = getPaint();
            // Saved so onDraw can restore the paint when the text fits.
            defaultShader = paint.getShader();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (hasGradient && paint != null && gradient != null) {
            String text = getText().toString();
            float textWidth = paint.measureText(text);
            // Text 1200 px wide in a 900 px view gets the gradient, 500 px gets the saved shader;
            // the paint is shared, so it is reset on every draw.
            if (textWidth > getMeasuredWidth()) {
                paint.setShader( gradient);
            } else {
                paint.setShader(defaultShader);
            }
        }
        super.onDraw(canvas);
    }

    /**
     * Null is ignored; otherwise the typeface is applied with the stored textStyle.
     */
    public void setLang(String lang) {
        if (lang == null) {
            return;
        }
        setTypeface(FontHelper.getTypeface(getContext(), lang), textStyle);
    }
}
