package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A data class to hold all the necessary styling needed for dates in a calendar view.
 */
public final class CalendarItemStyle {

  public final Rect insets;
  public final ColorStateList textColor;
  public final ColorStateList backgroundColor;
  public final ColorStateList strokeColor;
  public final int strokeWidth;

  public final ShapeAppearanceModel shapeAppearance;

  /**
   * @param styleResId The style resource id that contains all the styling to apply to the dates in
   *     a view.
   * @param context The context to get styling values from.
   * @return An instance parsed from the given style resource.
   */
  public static CalendarItemStyle create(Context context, int styleResId) {
    // A style id of 0 names no style, so it is rejected before any attribute is read.
    Preconditions.f(styleResId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0");

    TypedArray styleAttributes =
        context.obtainStyledAttributes(styleResId, MaterialStyleable.calendarItem);
    // Indices follow the calendarItem attribute array, in which right (1) comes before top (2).
    // Insets that are missing default to 0 px.
    int leftInset =
        styleAttributes.getDimensionPixelOffset(
            0, 0);
    int topInset =
        styleAttributes.getDimensionPixelOffset(
            2, 0);
    int rightInset =
        styleAttributes.getDimensionPixelOffset(
            1, 0);
    int bottomInset =
        styleAttributes.getDimensionPixelOffset(
            3, 0);
    // Each Rect field holds an inset amount, not a coordinate.
    Rect insets = new Rect(leftInset, topInset, rightInset, bottomInset);

    ColorStateList backgroundColor =
        IntListUtils.getColorStateList(
            context, styleAttributes, 4);
    ColorStateList textColor =
        IntListUtils.getColorStateList(
            context, styleAttributes, 9);
    ColorStateList strokeColor =
        IntListUtils.getColorStateList(
            context, styleAttributes, 7);
    int strokeWidth =
        styleAttributes.getDimensionPixelSize(
            8, 0);

    // An id of 0 means the attribute is absent. A FixedCornerSize of 0 is passed alongside these
    // ids.
    int shapeStyleId = styleAttributes.getResourceId(5, 0);
    int radiusStyleId = styleAttributes.getResourceId(6, 0);
    ShapeAppearanceModel shapeAppearanceModel =
        ShapeAppearanceModel.a(context, shapeStyleId, radiusStyleId, new FixedCornerSize(0)).a();
    // Recycled only after every attribute has been read, because the TypedArray must not be used
    // after recycle().
    styleAttributes.recycle();
    return new CalendarItemStyle(
        backgroundColor, textColor, strokeColor, strokeWidth, shapeAppearanceModel, insets);
  }

  /**
   * The insets Rect is stored without a copy, so later changes by the caller show through.
   */
  public CalendarItemStyle(
      ColorStateList backgroundColor,
      ColorStateList textColor,
      ColorStateList strokeColor,
      int strokeWidth,
      ShapeAppearanceModel shapeAppearanceModel,
      Rect insets) {
    Preconditions.h(insets.left);
    Preconditions.h(insets.top);
    Preconditions.h(insets.right);
    Preconditions.h(insets.bottom);

    this.insets = insets;
    this.textColor = textColor;
    this.backgroundColor = backgroundColor;
    this.strokeColor = strokeColor;
    this.strokeWidth = strokeWidth;
    this.shapeAppearance = shapeAppearanceModel;
  }

  /**
   * Applies all the styling in this instance to the given {@link TextView} by setting its text
   * color and an inset background.
   *
   * @param textView The {@link TextView} to apply this instance's styling to.
   */
  public void applyTo(TextView textView) {
    MaterialShapeDrawable backgroundDrawable = new MaterialShapeDrawable();
    // This drawable has the same shape but is used only as the ripple mask, which keeps the ripple
    // inside the shape.
    MaterialShapeDrawable rippleMaskDrawable = new MaterialShapeDrawable();

    backgroundDrawable.setShapeAppearanceModel(shapeAppearance);
    rippleMaskDrawable.setShapeAppearanceModel(shapeAppearance);
    backgroundDrawable.r(backgroundColor);
    backgroundDrawable.x(strokeWidth, strokeColor);
    textView.setTextColor(textColor);
    // The ripple uses the text colour at alpha 30 of 255, about 12% opacity. textColor must not be
    // null here.
    RippleDrawable ripple =
        new RippleDrawable(
            textColor.withAlpha(30), backgroundDrawable, rippleMaskDrawable);

    Rect insets = this.insets;
    // Draws the ripple and background inset from the view's edges by the style's amounts.
    InsetDrawable inset = new InsetDrawable(ripple, insets.left, insets.top, insets.right, insets.bottom);
    AtomicInteger nextId = ViewCompat.a;
    ViewCompat.d.q(textView, inset);

  }
}
