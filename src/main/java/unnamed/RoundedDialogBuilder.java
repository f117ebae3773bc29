/*
 * Builds alert dialogs whose window background is a themed shape drawable inset by the dialog
 * padding. The constructor wraps the context in the dialog theme and reads four padding sizes from
 * styled attributes. It turns start and end into left and right by layout direction, then prepares
 * the shape with its fill color, an elevation overlay and, on API 28 and up, the platform dialog
 * corner radius. create copies the decor view's elevation onto the shape, sets the inset
 * background on the window and installs a touch listener that gets the same padding. The setters
 * return this builder for chaining.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import java.util.concurrent.atomic.AtomicInteger;

public class RoundedDialogBuilder extends BaseAlertDialog.Builder {
    public final Rect padding;
    public Drawable background;

    public RoundedDialogBuilder(final Context context) {
        // themeResId is resolved here and again inside themedContext; both calls read the same
        // attribute.
        super(themedContext(context), themeResId(context));

        final Context context1 = getContext();
        final Resources.Theme theme = context1.getTheme();
        final int[] attrs = MaterialStyleable.MATERIAL_ALERT_DIALOG;
        final int defStyleAttr = 2130968637;
        final int defStyleRes = 2131952000;
        ThemeChecker.checkCompatibleTheme(context1, null, defStyleAttr, defStyleRes);
        ThemeChecker.checkTextAppearance(context1, null, attrs, defStyleAttr, defStyleRes, new int[0]);
        final TypedArray a = context1.obtainStyledAttributes(null, attrs, defStyleAttr, defStyleRes);
        // Each padding is read by attribute index, with a dimension resource as the fallback when
        // the theme doesn't set it.
        final int paddingStart = a.getDimensionPixelSize(2, context1.getResources().getDimensionPixelSize(2131165681));
        final int paddingTop = a.getDimensionPixelSize(3, context1.getResources().getDimensionPixelSize(2131165682));
        final int paddingEnd = a.getDimensionPixelSize(1, context1.getResources().getDimensionPixelSize(2131165680));
        final int paddingBottom = a.getDimensionPixelSize(0, context1.getResources().getDimensionPixelSize(2131165679));
        a.recycle();
        // 1 is the right-to-left layout direction; there, start maps to the right side and end to
        // the left.
        final boolean isLayoutRtl = context1.getResources().getConfiguration().getLayoutDirection() == 1;
        // Holds absolute left, top, right and bottom values for the InsetDrawable made in create.
        this.padding = new Rect(isLayoutRtl ? paddingEnd : paddingStart, paddingTop, isLayoutRtl ? paddingStart : paddingEnd, paddingBottom);
        final int backgroundColor = IntListUtils.resolveColor(context1, 2130968933, RoundedDialogBuilder.class.getCanonicalName());
        final MaterialShapeDrawable background = new MaterialShapeDrawable(context1, null, defStyleAttr, defStyleRes);
        background.drawableState.elevationOverlayProvider = new ThemeColorAdjuster(context1);
        background.updateZ();
        background.setFillColor(ColorStateList.valueOf(backgroundColor));
        if (Build.VERSION.SDK_INT >= 28) {
            final TypedValue value = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, value, true);
            final float dimension = value.getDimension(getContext().getResources().getDisplayMetrics());
            // Type 5 is TypedValue.TYPE_DIMENSION. Any other type, or a negative size, leaves the
            // shape's corners as they are.
            if (value.type == 5 && dimension >= 0.0f) {
                final ShapeAppearanceModel shapeModel = background.drawableState.shapeAppearanceModel.withCornerSize(dimension);
                // The new model is written back into the drawable's state, and the drawable is
                // invalidated so the corners redraw.
                background.drawableState.shapeAppearanceModel = shapeModel;
                background.invalidateSelf();
            }
        }
        this.background = background;
    }

    /**
     * Wraps the context with the dialog theme overlay. When the theme attribute resolves to a
     * nonzero resource, it wraps that again with it; 0 means the overlay alone is used.
     */
    private static Context themedContext(final Context context) {
        final int themeResId = themeResId(context);
        final Context a = ThemeOverlayUtils.wrap(context, null, 2130968637, 2131952000);
        Context context2;
        if (themeResId == 0) {
            context2 = a;
        }
        else {
            context2 = new ThemedContextWrapper(a, themeResId);
        }
        return context2;
    }

    /**
     * Returns the resolved attribute's data, or 0 when the attribute isn't found in the theme.
     */
    private static int themeResId(final Context context) {
        final TypedValue obtainStyledAttribute = IntListUtils.resolveAttribute(context, 2130969572);

        int data;
        if (obtainStyledAttribute == null) {
            data = 0;
        }
        else {
            data = obtainStyledAttribute.data;
        }

        return data;
    }

    @Override
    public BaseAlertDialog.Builder setCancelable(boolean cancelable) {
        // Writes the flag straight into params instead of calling the parent setter.
        this.params.cancelable = cancelable;
        return this;
    }

    @Override
    public BaseAlertDialog.Builder setNeutralButton(int i, DialogInterface.OnClickListener listener) {
        super.setNeutralButton(i, listener);
        return this;
    }

    @Override
    public BaseAlertDialog create() {
        final BaseAlertDialog create = super.create();
        final Window window = create.getWindow();
        final View decorView = window.getDecorView();
        final Drawable background = this.background;
        // Elevation is copied only when background is a MaterialShapeDrawable, since the field is
        // typed as a plain Drawable.
        if (background instanceof MaterialShapeDrawable) {
            MaterialShapeDrawable shapeDrawable = (MaterialShapeDrawable) background;
            AtomicInteger nextId = ViewCompat.sNextGeneratedId;
            shapeDrawable.setElevation(ViewCompat.Api21Impl.getElevation(decorView));
        }
        // The shape is drawn inside the padding, and the margin around it is left undrawn.
        window.setBackgroundDrawable(new InsetDrawable(this.background, this.padding.left, this.padding.top, this.padding.right, this.padding.bottom));
        // The listener receives the same padding rectangle that insets the background.
        decorView.setOnTouchListener(new DialogInsetTouchListener(create, this.padding));
        return create;
    }

    @Override
    public BaseAlertDialog.Builder setNegativeButton(int id, DialogInterface.OnClickListener listener) {
        // The cast relies on the parent builder returning this same object; otherwise it throws.
        return (RoundedDialogBuilder)super.setNegativeButton(id, listener);
    }

    @Override
    public BaseAlertDialog.Builder setPositiveButton(int id, DialogInterface.OnClickListener listener) {
        return (RoundedDialogBuilder)super.setPositiveButton(id, listener);
    }

    @Override
    public BaseAlertDialog.Builder setTitle(CharSequence text) {
        return (RoundedDialogBuilder)super.setTitle(text);
    }

    @Override
    public BaseAlertDialog.Builder setView(View view) {
        return (RoundedDialogBuilder)super.setView(view);
    }

    /**
     * Same as setTitle, but typed as RoundedDialogBuilder so chained calls keep this class's
     * methods.
     */
    public RoundedDialogBuilder setTitleText(CharSequence text) {
        return (RoundedDialogBuilder)super.setTitle(text);
    }
}
