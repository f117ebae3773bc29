/*
 * Zero-argument Kotlin function that builds a Paint for centred white text on the given
 * OcrCropImageView, sized from the view's display metrics. Each invoke returns a new Paint.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;

import cn.dortaza.android.ui.widget.OcrCropImageView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TextPaintProvider extends Lambda<Paint> implements Function0<Paint> {
    public final OcrCropImageView view;

    @Override
    public Paint invoke() {
        Paint paint = new Paint();
        OcrCropImageView ocrCropImageView = this.view;
        paint.setColor(-1);
        Context context = ocrCropImageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Intrinsics.checkNotNullParameter(context, "<this>");
        // This is 16 scaled pixels converted to pixels plus half a pixel. With a scaledDensity of
        // 2.0 the size is 32.5, since the float is passed on unrounded.
        paint.setTextSize((context.getResources().getDisplayMetrics().scaledDensity * 16.0f) + 0.5f);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    public TextPaintProvider(OcrCropImageView ocrCropImageView) {
        super(0);
        this.view = ocrCropImageView;
    }
}
