/*
 * Builds Typefaces with the platform Font and FontFamily builders from one of three inputs:
 * content URIs of font files, a single font resource, or a list of resource entries. The URI and
 * entry paths add each font that loads to one family, skip any font that fails with IOException,
 * and take the typeface style from the family font closest to the requested bold and italic bits.
 * Any other failure, or a family left without fonts, yields null instead of an exception. Creating
 * from an InputStream is not supported and always throws.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

public class TypefaceBuilderApi29 extends FontLoader {

    @Override
    public Typeface createFromInputStream(Context context, InputStream is) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    public Typeface createFromFontInfo(final Context context,
                                       final CancellationSignal cancellationSignal, final FontFileInfo[] fonts, final int style) {
        ContentResolver cr =  context.getContentResolver();
        FontFamily.Builder familyBuilder = null;
        try {
            for (FontFileInfo font : fonts) {
                // try-with-resources closes each descriptor once the Font is built from it; a null
                // descriptor is skipped.
                try (ParcelFileDescriptor file =
                             cr.openFileDescriptor(font.uri, "r", cancellationSignal)) {
                    if (file == null) {
                        continue;
                    }
                    Font f = new Font.Builder(file)
                            .setWeight(font.weight)
                            .setSlant(font.italic ? FontStyle.FONT_SLANT_ITALIC
                                    : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(font.ttcIndex)
                            .build();
                    // The first loaded font seeds the builder, because FontFamily.Builder needs a
                    // font to be created; later fonts are added to it.
                    if (familyBuilder == null) {
                        familyBuilder = new FontFamily.Builder(f);
                    } else {
                        familyBuilder.addFont(f);
                    }
                } catch (IOException e) {
                    // Do nothing.
                }
            }
            // No file could be opened or read, so there is no family to build.
            if (familyBuilder == null) {
                return null;
            }
            FontFamily family = familyBuilder.build();
            // The custom fallback typeface takes its style from the best match; for example, BOLD
            // asks for weight 700, upright.
            return new Typeface.CustomFallbackBuilder(family)
                    .setStyle(findBestFont(family, style).getStyle())
                    .build();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Typeface createFromResourceFile(final Context context, final Resources resources,
                                           final int id, final String path,
                                           final int style) {
        try {
            FontFamily family = null;
            // The style argument is not used here; the font's own weight and slant set the
            // Typeface style.
            Font font = new Font.Builder(resources, id).build();
            family = new FontFamily.Builder(font).build();
            return new Typeface.CustomFallbackBuilder(family)
                    .setStyle(font.getStyle())
                    .build();
        } catch (Exception e) {
            // Any failure to build the font or the family returns null.
            return null;
        }
    }

    @Override
    public Typeface createFromResourceEntry(final Context context, final FontFamilyInfo family,
                                            final Resources resources, final int style) {
        try {
            FontFamily.Builder familyBuilder = null;
            for (FontInfo fontInfo : family.entries) {
                try {
                    Font font = new Font.Builder(resources, fontInfo.resourceId)
                            .setWeight(fontInfo.weight)
                            .setSlant(fontInfo.italic ? FontStyle.FONT_SLANT_ITALIC
                                    : FontStyle.FONT_SLANT_UPRIGHT)
                            .setTtcIndex(fontInfo.ttcIndex)
                            .setFontVariationSettings(fontInfo.variationSettings)
                            .build();
                    if (familyBuilder == null) {
                        familyBuilder = new FontFamily.Builder(font);
                    } else {
                        familyBuilder.addFont(font);
                    }
                } catch (IOException e) {
                    // Do nothing.
                }
            }
            if (familyBuilder == null) {
                return null;
            }
            FontFamily fontFamily = familyBuilder.build();
            return new Typeface.CustomFallbackBuilder(fontFamily)
                    .setStyle(findBestFont(fontFamily, style).getStyle())
                    .build();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The family always holds at least one font, because it is built only after a font was added.
     * The search starts from font 0 and replaces the best font only on a strictly smaller
     * distance, so ties keep the earlier font.
     */
    public final Font findBestFont(final FontFamily family, final int style) {
        FontStyle requestedStyle = new FontStyle(
                (style & Typeface.BOLD) == 0 ? FontStyle.FONT_WEIGHT_NORMAL
                        : FontStyle.FONT_WEIGHT_BOLD,
                (style & Typeface.ITALIC) == 0 ? FontStyle.FONT_SLANT_UPRIGHT
                        : FontStyle.FONT_SLANT_ITALIC
        );
        Font bestFont = family.getFont(0);
        int bestScore = styleDistance(requestedStyle, bestFont.getStyle());
        for (int i = 1; i < family.getSize(); ++i) {
            Font candidate = family.getFont(i);
            int candidateScore = styleDistance(requestedStyle, candidate.getStyle());
            if (candidateScore < bestScore) {
                bestScore = candidateScore;
                bestFont = candidate;
            }
        }
        return bestFont;
    }

    /**
     * Weight gap in hundreds plus 2 for a slant mismatch: asking for normal upright (400) and
     * finding bold italic (700) scores 3 + 2 = 5, while semibold upright (600) scores 2 and wins.
     */
    public static int styleDistance(FontStyle a, FontStyle b) {
        return Math.abs(a.getWeight() - b.getWeight()) / 100
                + (a.getSlant() == b.getSlant() ? 0 : 2);
    }
}
