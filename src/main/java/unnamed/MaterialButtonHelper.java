/*
 * Builds and updates a button's background as a RippleDrawable. Its content is an inset around a
 * two-layer stack (stroke at index 0, background at index 1), and its mask is a white fill.
 * rebuildBackground creates that tree and stores it in layerDrawable. The layer getters walk the
 * tree and return null until it exists, so shape and stroke updates can safely run before it is
 * built. The fields hold the style inputs that each rebuild reads.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;

import java.util.concurrent.atomic.AtomicInteger;

public class MaterialButtonHelper{

	public int insetLeft;
	public int insetRight;
	public int insetTop;
	public int insetBottom;
	public int cornerRadius;
	public ShapeAppearanceModel shapeAppearance;

	public ColorStateList backgroundTint;
	public PorterDuff.Mode backgroundTintMode;
	public ColorStateList strokeTint;
	public int strokeWidth;

	public ColorStateList rippleColor;

	public int elevation;

	public boolean hasStroke = false;
	public boolean ready = false;
	public boolean skipLayout = false;
	public boolean checkable;

	public final MaterialButton button;

	public Drawable fillDrawable;
	public LayerDrawable layerDrawable;

	public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel shapeAppearance){
		this.button = button;
		this.shapeAppearance = shapeAppearance;
	}

	/**
	 * Returns layer 2 when the ripple has more than two layers, otherwise layer 1, which is the
	 * mask fill set by rebuildBackground. With no drawable, or fewer than two layers, it returns
	 * null.
	 */
	public ShapeAppearanceTarget getMaterialShape(){
		return layerDrawable != null && layerDrawable.getNumberOfLayers() > 1
			? (ShapeAppearanceTarget) (layerDrawable.getNumberOfLayers() > 2
			? (ShapeAppearanceTarget) layerDrawable.getDrawable(2)
			: (ShapeAppearanceTarget) layerDrawable.getDrawable(1))
			: null;
	}

	/**
	 * Returns null until rebuildBackground has run; isStroke true selects index 0 of the inner
	 * stack, false selects index 1.
	 */
	public final MaterialShapeDrawable findLayer(boolean isStroke){
		if(layerDrawable == null || layerDrawable.getNumberOfLayers() <= 0){
			return null;
		}
		// Layer 0 is an inset wrapping the stroke and background pair.
		return (MaterialShapeDrawable)((LayerDrawable)((InsetDrawable) layerDrawable.getDrawable(0)).getDrawable()).getDrawable(isStroke ? 0 : 1);
	}


	public MaterialShapeDrawable getBackgroundLayer(){
		return findLayer(false);
	}

	public final MaterialShapeDrawable getStrokeLayer(){
		return findLayer(true);
	}

	/**
	 * Stores the model first so later rebuilds use it, then pushes it into each layer that already
	 * exists and invalidates that layer so it redraws.
	 */
	public void setShapeAppearance(ShapeAppearanceModel shapeAppearance){
		this.shapeAppearance = shapeAppearance;
		if(getBackgroundLayer() != null){
			MaterialShapeDrawable layer = getBackgroundLayer();
			layer.drawableState.shapeAppearanceModel = shapeAppearance;
			layer.invalidateSelf();
		}
		if(getStrokeLayer() != null){
			MaterialShapeDrawable layer = getStrokeLayer();
			layer.drawableState.shapeAppearanceModel = shapeAppearance;
			layer.invalidateSelf();
		}
		if(getMaterialShape() != null){
			getMaterialShape().setShapeAppearanceModel(shapeAppearance);
		}
	}

	/**
	 * Keeps the content in place by growing padding by the inset change: insetTop moving from 4 to
	 * 10, with top padding 12, gives padding 18.
	 */
	public final void updateInsets(int insetTop, int insetBottom){
		AtomicInteger idGenerator = ViewHelper.nextGeneratedId;
		int paddingStart = ((ViewHelper.Impl) null).getPaddingStart(button);
		int paddingTop = button.getPaddingTop();
		int paddingEnd = ((ViewHelper.Impl) null).getPaddingEnd(button);
		int paddingBottom = button.getPaddingBottom();
		int oldInsetTop = this.insetTop;
		int oldInsetBottom = this.insetBottom;
		this.insetTop = insetTop;
		this.insetBottom = insetBottom;
		// The background is rebuilt with the new insets only while ready is false.
		if(!ready){
			rebuildBackground();
		}
		((ViewHelper.Impl) null).setPaddingRelative(button, paddingStart, paddingTop + insetTop - oldInsetTop, paddingEnd, paddingBottom + insetBottom - oldInsetBottom);
	}

	public final void rebuildBackground(){
		MaterialShapeDrawable backgroundDrawable = new MaterialShapeDrawable(shapeAppearance);
		backgroundDrawable.initElevationOverlay(button.getContext());
		DrawableTinting.setTintList(backgroundDrawable, backgroundTint);
		if(backgroundTintMode != null){
			DrawableTinting.setTintMode(backgroundDrawable, backgroundTintMode);
		}
		backgroundDrawable.setStroke(strokeWidth, strokeTint);
		MaterialShapeDrawable strokeDrawable = new MaterialShapeDrawable(shapeAppearance);
		// Stroke-only layer with a transparent fill
		strokeDrawable.setTint(0);
		// With hasStroke false the stroke color is 0, an invisible stroke; with it true, the color
		// comes from the button's theme.
		strokeDrawable.setStroke(
			strokeWidth, hasStroke ? ThemeColors.getColor(button, 2130968933) : 0);
		fillDrawable = new MaterialShapeDrawable(shapeAppearance);
		// Tint -1 is opaque white, which gives a solid mask for the ripple bounds.
		DrawableTinting.setTint(fillDrawable, -1);
		Drawable rippleDrawable = new RippleDrawable(RippleColorUtils.toRippleColor(rippleColor),
			new InsetDrawable(new LayerDrawable(new Drawable[]{strokeDrawable, backgroundDrawable}),
				insetLeft, insetTop, insetRight, insetBottom), fillDrawable);
		// RippleDrawable is a LayerDrawable subclass, so this cast always holds.
		layerDrawable = (LayerDrawable) rippleDrawable;
		button.setInternalBackground(layerDrawable);
		MaterialShapeDrawable materialShapeDrawable = getBackgroundLayer();
		// Elevation must be reapplied after every rebuild, because a new background drawable has
		// replaced the old one.
		if(materialShapeDrawable != null){
			materialShapeDrawable.setElevation(elevation);
		}
	}

	/**
	 * Recolors the strokes in place. With no background layer nothing has been built yet, so the
	 * stroke layer is left untouched as well.
	 */
	public final void updateStrokeTint(){
		MaterialShapeDrawable backgroundLayer = getBackgroundLayer();
		MaterialShapeDrawable strokeLayer = getStrokeLayer();
		if(backgroundLayer != null){
			backgroundLayer.setStroke(strokeWidth, strokeTint);
			if(strokeLayer != null){
				strokeLayer.setStroke(strokeWidth,
					hasStroke ? ThemeColors.getColor(button, 2130968933) : 0);
			}
		}
	}

}
