/*
 * Reads a text appearance style into size, color, shadow, style, font and letter-spacing values,
 * then applies them to a TextPaint. The constructor reads everything once from two attribute sets.
 * The font is resolved either synchronously from a cached font resource, or from the family name
 * or generic family as a fallback, or asynchronously with the result reported through a
 * FontCallback. typeface and fontLoaded are shared by these paths, and once fontLoaded is set,
 * loadTypefaceSync returns the stored typeface.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

/**
 * Represents the attributes defined in a TextAppearance text appearance style.
 */
public class TextAppearance {

    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;

    public float textSize;
    public ColorStateList textColor;

    public final boolean hasLetterSpacing;
    public final float letterSpacing;

    /**
     * Typeface style bits; applyFont fakes any bit that the chosen typeface lacks.
     */
    public final int textStyle;
    /**
     * Selects the generic family in resolveFallbackTypeface: 1 is sans serif, 2 serif, 3
     * monospace, and any other value the default; when the style sets none, it is 1.
     */
    public final int fontFamilyType;
    /**
     * 0 means there is no font resource, which makes isFontAvailable false and lets fetchFontAsync
     * finish at once.
     */
    public final int fontId;
    public final String fontFamily;

    /**
     * Set once a load attempt has ended, whether it succeeded or failed.
     */
    public boolean fontLoaded = false;
    public Typeface typeface;

    public TextAppearance(Context context, int textAppearanceResId) {
        // First set up the main text appearance.
        TypedArray appearance =
                context.obtainStyledAttributes(textAppearanceResId, MaterialStyleable.O);
        textSize = appearance.getDimension(0, 0);
        textColor =
                IntListUtils.H(
                        context, appearance, 3);
        IntListUtils.H(context, appearance, 4);
        IntListUtils.H(context, appearance, 5);
        textStyle = appearance.getInt(2, Typeface.NORMAL);

        fontFamilyType = appearance.getInt(1, 1);
        // Index 12 is used when present, otherwise 10; both the font resource ID and the family
        // name come from the same index.
        int fontFamilyIndex =
                appearance.hasValue(12)
                        ? 12
                        : 10;
        fontId = appearance.getResourceId(fontFamilyIndex, 0);
        fontFamily = appearance.getString(fontFamilyIndex);
        appearance.getBoolean(14, false);
        shadowColor =
                IntListUtils.H(
                        context, appearance, 6);
        shadowDx = appearance.getFloat(7, 0);
        shadowDy = appearance.getFloat(8, 0);
        shadowRadius = appearance.getFloat(9, 0);
        // The TypedArray is handed back for reuse once all values are read and must not be touched
        // afterwards.
        appearance.recycle();
        // Letter spacing is read from a separate attribute set.
        TypedArray letterSpacingAppearance =
                context.obtainStyledAttributes(textAppearanceResId, MaterialStyleable.F);
        // hasLetterSpacing stops applyFont from overwriting the paint's letter spacing when the
        // style sets none.
        hasLetterSpacing = letterSpacingAppearance.hasValue(0);
        letterSpacing = letterSpacingAppearance.getFloat(0, 0);
        letterSpacingAppearance.recycle();
    }

    public void fetchFontAsync(Context context, FontCallback callback) {
        // Loads the font synchronously when it is available, otherwise resolves a fallback
        // typeface and fetches the font asynchronously.
        if (isFontAvailable(context)) {
            loadTypefaceSync(context);
        } else {
            resolveFallbackTypeface();
        }
        // With no font resource there is nothing to fetch, so the typeface resolved above is
        // final.
        if (fontId == 0) {
            fontLoaded = true;
        }
        // The font is already resolved, either just now or earlier, so the callback fires at once
        // with fontResolvedSynchronously set to true.
        if (fontLoaded) {
            callback.onFontRetrieved(typeface, /* fontResolvedSynchronously= */ true);
            return;
        }
        try {
            FontResources.ResourceCallback resourceCallback =
                    new FontResources.ResourceCallback() {

                        @Override
                        public void onFailed(int reason) {
                            fontLoaded = true;
                            callback.onFontRetrievalFailed(reason);
                        }

                        @Override
                        public void onTypefaceRetrieved(Typeface fontTypeface) {
                            // The fetched font is re-created with the style bits and replaces the
                            // fallback typeface.
                            typeface = Typeface.create(fontTypeface, textStyle);
                            fontLoaded = true;
                            callback.onFontRetrieved(typeface, /* fontResolvedSynchronously= */ false);
                        }
                    };
            ThreadLocal<TypedValue> typedValueCache = FontResources.typedValueCache;
            if (context.isRestricted()) {
                // A restricted context skips the lookup and fails the callback with code -4.
                resourceCallback.failAsync(-4, null);
            } else {
                FontResources.getFont(
                        context, fontId, new TypedValue(), 0, resourceCallback, null, false, false);
            }
        } catch (Resources.NotFoundException e) {
            // fontLoaded is also set on every failure path, so later calls stop retrying and keep
            // the fallback typeface.
            fontLoaded = true;
            // If resource is not found then treat typeface as failed.
            callback.onFontRetrievalFailed(1);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + fontFamily, e);
            fontLoaded = true;
            callback.onFontRetrievalFailed(-3);
        }
    }

    /**
     * True only when fontId is set, the context is not restricted, and getFont, called without a
     * callback, returns a typeface.
     */
    public final boolean isFontAvailable(Context context) {
        if (fontId != 0) {
            Typeface typeface = null;
            ThreadLocal<TypedValue> typedValueCache = FontResources.typedValueCache;
            if (!context.isRestricted()) {
                typeface = FontResources.getFont(
                        context, fontId, new TypedValue(), 0, null, null, false, true);
            }
            return typeface != null;
        } else {
            return false;
        }
    }

    public void updateMeasureState(
            Context context, TextPaint textPaint, FontCallback callback) {
        // If the font is available, it is applied directly. Otherwise the paint gets the fallback
        // now, and fetchFontAsync receives a PaintUpdatingFontCallback that wraps the paint and
        // the caller's callback.
        if (isFontAvailable(context)) {
            applyFont(context, textPaint, loadTypefaceSync(context));
        } else {
            resolveFallbackTypeface();
            applyFont(context, textPaint, typeface);
            fetchFontAsync(context, new PaintUpdatingFontCallback(this, context, textPaint, callback));
        }
    }

    public void applyFont(
            Context context, TextPaint textPaint, Typeface typeface) {
        // Prefer the typeface adjusted for the current configuration, if any.
        Typeface resFont = IntListUtils.G0(context.getResources().getConfiguration(), typeface);
        if (resFont != null) {
            typeface = resFont;
        }
        textPaint.setTypeface(typeface);
        // Style bits that are requested but missing from the typeface are faked: BOLD|ITALIC (3)
        // with a bold typeface (1) leaves 2, so only a -0.25 skew is added.
        int fake = textStyle & ~typeface.getStyle();
        textPaint.setFakeBoldText((fake & Typeface.BOLD) != 0);
        textPaint.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25f : 0f);
        textPaint.setTextSize(textSize);
        if (hasLetterSpacing) {
            textPaint.setLetterSpacing(letterSpacing);
        }
    }

    public final void resolveFallbackTypeface() {
        // A typeface that is already resolved is kept; otherwise the named family is tried before
        // the generic one.
        if (typeface == null) {
            if (fontFamily != null) {
                typeface = Typeface.create(fontFamily, textStyle);
            }
        }
        if (typeface == null) {
            switch (fontFamilyType) {
                case 1:
                    typeface = Typeface.SANS_SERIF;
                    break;
                case 2:
                    typeface = Typeface.SERIF;
                    break;
                case 3:
                    typeface = Typeface.MONOSPACE;
                    break;
                default:
                    typeface = Typeface.DEFAULT;
                    break;
            }
            typeface = Typeface.create(typeface, textStyle);
        }
    }

    public Typeface loadTypefaceSync(Context context) {
        // Only the first call loads anything; later calls return whatever that first call settled
        // on.
        if (fontLoaded) {
            return typeface;
        }
        if (!context.isRestricted()) {
            try {
                typeface = FontResources.getCachedFont(context, fontId);
                if (typeface != null) {
                    typeface = Typeface.create(typeface, textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException e) {
                // Expected if it is not a font resource.
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + fontFamily, e);
            }
        }
        // Runs after a successful load as well, but then changes nothing because typeface is
        // already set; after a miss, it supplies the fallback.
        resolveFallbackTypeface();
        fontLoaded = true;
        return typeface;
    }

    /**
     * First sets the text's size using updateMeasureState().
     * Then applies the color and shadow changes to the paint.
     *
     * @param context
     * @param textPaint
     * @param callback
     */
    public void updateDrawState(
            Context context, TextPaint textPaint, FontCallback callback) {
        updateMeasureState(context, textPaint, callback);
        // Without a color list the text is black; with one, the color for the paint's drawable
        // state is used, falling back to the list's default color.
        textPaint.setColor(
                textColor != null
                        ? textColor.getColorForState(textPaint.drawableState, textColor.getDefaultColor())
                        : Color.BLACK);
        float shadowRadius2 = shadowRadius;
        float shadowDx2 = shadowDx;
        float shadowDy2 = shadowDy;
        ColorStateList colorStateList2 = shadowColor;
        // A missing shadow color passes 0, which is fully transparent.
        textPaint.setShadowLayer(
                shadowRadius2,
                shadowDx2,
                shadowDy2,
                colorStateList2 != null
                        ? colorStateList2.getColorForState(
                        textPaint.drawableState, colorStateList2.getDefaultColor())
                        : 0);
    }
}
