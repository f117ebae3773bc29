/*
 * Builds Typefaces from font data and picks the closest style match among candidates. The stream
 * and resource loaders both copy their data into a temporary file from FontFileUtils, load it with
 * Typeface.createFromFile, and delete the file in a finally block. selectBestMatch scores each
 * candidate by weight and italic difference through a FontAttributes extractor.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

public class FontLoader
{
	@SuppressLint({ "BanConcurrentHashMap" })
	public ConcurrentHashMap<Long, FontFamilyInfo> cache;
	
	public FontLoader() {
		this.cache = new ConcurrentHashMap<>();
	}
	
	public Typeface createFromResourceEntry(Context context, FontFamilyInfo font, Resources res, int style) {
		throw null;
	}
	
	public Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal, FontFileInfo[] preferredFont, int style) {
		throw null;
	}
	
	/**
	 * Returns null when no temp file can be made, when copying fails, or when createFromFile
	 * throws a RuntimeException; once created, the temp file is deleted on every path.
	 */
	public Typeface createFromInputStream(Context context, InputStream inputStream) {
		File tempFile = FontFileUtils.createTempFile(context);
		if (tempFile == null) {
			return null;
		}
		try {
			if (!FontFileUtils.copyStreamToFile(tempFile, inputStream)) {
				return null;
			}
			Typeface createFromFile = Typeface.createFromFile(tempFile.getPath());
			return createFromFile;
		} catch (RuntimeException e) {
			return null;
		} finally {
			tempFile.delete();
		}
	}
	
	/**
	 * Same flow as createFromInputStream, but the file is filled from the resource id; path and
	 * style are not used here.
	 */
	public Typeface createFromResourceFile(Context context, Resources resources, int id, String path, int style) {
		File tempFile = FontFileUtils.createTempFile(context);
		if (tempFile == null) {
			return null;
		}
		try {
			if (!FontFileUtils.copyResourceToFile(tempFile, resources, id)) {
				return null;
			}
			Typeface createFromFile = Typeface.createFromFile(tempFile.getPath());
			return createFromFile;
		} catch (RuntimeException e) {
			return null;
		} finally {
			tempFile.delete();
		}
	}
	
	/**
	 * Bit 1 of style asks for weight 700 (otherwise 400), and bit 2 asks for italic. Score is
	 * twice the weight gap plus 1 for an italic mismatch, so weight outweighs slant, and on a tie
	 * the earlier font wins. For style 3, a 700 upright font scores 1 and beats a 400 italic one
	 * at 600. An empty array returns null.
	 */
	public static <T> T selectBestMatch(T[] fonts, int style, FontAttributes<T> attrExtractor) {
		boolean isItalic;
		int targetWeight = (style & 1) == 0 ? 400 : 700;
		isItalic = (style & 2) != 0;
		int closestWeight = Integer.MAX_VALUE;
		T closestFont = null;
		for (T font : fonts) {
			int distanceWeight = Math.abs(attrExtractor.getWeight(font) - targetWeight) * 2;
			int distance = distanceWeight + (attrExtractor.isItalic(font) == isItalic ? 0 : 1);
			if (closestFont == null || closestWeight > distance) {
				closestFont = font;
				closestWeight = distance;
			}
		}
		return closestFont;
	}
	
	public interface FontAttributes<T>
	{
		boolean isItalic(T font);
		int getWeight(T font);
	}
}
