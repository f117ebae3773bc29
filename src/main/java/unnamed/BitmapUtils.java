/*
 * Static bitmap helpers with no shared state. The shape path turns a flat x,y list into a filled
 * polygon bitmap. The four-argument saveShapeBitmap supplies the default paint through
 * saveShapeBitmapWithDefaults. The main saveShapeBitmap traces and offsets the polygon and draws
 * it into a bitmap sized to its box, and compressToFile writes it to the crop directory. Other
 * helpers rotate bitmaps, build paints and read the screen size.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.DisplayMetrics;

import cn.dortaza.android.ui.widget.CropImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

public final class BitmapUtils {

	// 压缩bitmap 输出到 file
	public static boolean compressToFile(Bitmap bitmap, String file, Bitmap.CompressFormat format, boolean recycle, int defaults) {
		boolean result = false;
		// Bit 2 replaces format with PNG and bit 4 forces recycling; saveShapeBitmap passes 6
		// (2|4) with a null format, so its bitmaps are written as PNG and then recycled.
		if ((defaults & 2) != 0) {
			format = Bitmap.CompressFormat.PNG;
		}
		if ((defaults & 4) != 0) {
			recycle = true;
		}

		OutputStream fileOutputStream = null;
		try {
			try {
				// If the file can't be opened or compress throws IOException, the trace is
				// printed, false is returned and the bitmap is not recycled.
				fileOutputStream = new BufferedOutputStream(new FileOutputStream(file));
				result = bitmap.compress(format, 100, fileOutputStream);
				if (recycle && !bitmap.isRecycled()) {
					bitmap.recycle();
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
			}
		} catch (IOException e) {
			// a failing close() propagates unchecked
			throw sneakyThrow(e);
		}

		return result;
	}

	/**
	 * Returns a new filtered bitmap sized to the rotated bounds; when recycle is true the source
	 * must not be used afterwards.
	 */
	public static final Bitmap rotateBitmap(Bitmap bitmap, int degrees, boolean recycle) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
		if (recycle) {
			bitmap.recycle();
		}

		return bitmap2;
	}


	public static final String saveShapeBitmap(Context context, String filename, List<Float> points, boolean cover, Paint paint) {
		// 文件对应的缓存路径属性
		String path = CommonUtilsKt.getCropDirectory(context) + '/' + filename;
		// 文件存在?
		if (new File(path).exists() && (!cover)) {
			// 直接返回
			return path;
		}

		float width;
		float height;

		// 线屑
		Path pathItem = new Path();
		// moveTo runs before the size check, so a list with fewer than two values fails with
		// IndexOutOfBoundsException rather than the IllegalArgumentException below.
		pathItem.moveTo(points.get(0), points.get(1));

		if (points.size() == 8) {
			width = CommonUtilsKt.boxWidth(points);
			height = CommonUtilsKt.boxHeight(points);
			// 2 until 8 step 2 gives i = 2, 4, 6: three lineTo calls after the moveTo, then the
			// offset puts the first point at the origin.
			IntProgression progression = RangesKt.step(RangesKt.until(2, points.size()), 2);
			int i = progression.getFirst();
			int last = progression.getLast();
			int step = progression.getStep();
			if (step > 0 && i <= last || step < 0 && last <= i) {
				while (true) {
					pathItem.lineTo(points.get(i), points.get(i + 1));
					if (i == last) {
						break;
					}
					i += step;
				}
			}
			pathItem.offset(-points.get(0), -points.get(1));
		} else if (points.size() == 12) {
			width = CommonUtilsKt.boxWidth(points);
			height = CommonUtilsKt.boxHeight(points);
			// i runs 2, 4, 6, 8, 10, and ox, oy hold the previous point while each new one is
			// drawn.
			IntProgression progression = RangesKt.step(RangesKt.until(2, points.size()), 2);
			int i = progression.getFirst();
			int last = progression.getLast();
			int step = progression.getStep();
			if (step > 0 && i <= last || step < 0 && last <= i) {
				float ox = 0f;
				float oy = 0f;
				while (true) {
					float x = points.get(i);
					float y = points.get(i + 1);
					// E.g. previous point (100, 50) and point at index 6 (120, 80) first draw to
					// (120, 50); at index 10 the added corner is (previous x, new y).
					if (i == 6 && x != ox) {
						// 斜边时先补一个直角拐点
						pathItem.lineTo(x, oy);
					} else if (i == 10 && y != oy) {
						// 斜边时先补一个直角拐点
						pathItem.lineTo(ox, y);
					}
					pathItem.lineTo(x, y);
					if (i == last) {
						break;
					}
					i += step;

					ox = x;
					oy = y;
				}
			}

			// x shifts by the smaller of the x values at indices 0 and 8, y by the first y; e.g.
			// x0 = 30 and x8 = 10 shift everything left by 10.
			pathItem.offset(-ArraysKt.minOrNull(new Float[] { points.get(8), points.get(0) }), -points.get(1));
		} else {
			throw new IllegalArgumentException("8 or 12 size array");
		}

		pathItem.close();

		// Size is the absolute box size truncated to int; a zero side makes createBitmap throw
		// IllegalArgumentException.
		Bitmap bitmap = Bitmap.createBitmap((int) (float) Math.abs(width), (int) (float) Math.abs(height), Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas();
		// Flag value 3 adds anti-aliasing and bitmap filtering (1 | 2) to every draw.
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
		canvas.setBitmap(bitmap);
		canvas.drawPath(pathItem, paint);
		canvas.save();

		// The boolean result is ignored, so the path is returned even when writing failed.
		compressToFile(bitmap, path, null, false, 6);

		return path;
	}

	/**
	 * Bit 4 turns overwriting off. Bit 8 replaces the passed paint with the default light fill;
	 * without it the passed paint is used.
	 */
	public static String saveShapeBitmapWithDefaults(Context context, String filename, List<Float> points, boolean cover, Paint paint, int defaults) {
		if ((defaults & 4) != 0) {
			cover = false;
		}

		if ((defaults & 8) != 0) {
			// Same colour as createMaskPaint's but with alpha byte 40 instead of 90, so the saved
			// fill is lighter.
			paint = new Paint(1);
			paint.setColor(Color.parseColor("#40F7DA4B"));
			paint.setStrokeWidth(1.0F);
			paint.setStyle(Paint.Style.FILL);
			paint.setAntiAlias(true);
			paint.setDither(true);
		}

		return saveShapeBitmap(context, filename, points, cover, paint);
	}

	/** Saves with the default light fill paint. */
	public static final String saveShapeBitmap(Context context, String filename, List<Float> points, boolean cover) {
		return saveShapeBitmapWithDefaults(context, filename, points, cover, null, 8);
	}

	public static final Paint createMaskPaint() {
		Paint paint = new Paint(1);
		paint.setColor(Color.parseColor("#90F7DA4B"));
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setDither(true);

		return paint;
	}

	/**
	 * E.g. if dpToPx returns 6 and the view scale is 2, the stroke is 3 in image units and still
	 * shows as 6 pixels.
	 */
	public static final Paint createCropPaint(CropImageView cropImageView) {
		// 3dp 宽的描边, 不随图片缩放变化
		float strokeWidth = CommonUtilsKt.dpToPx(cropImageView.getContext(), 3) / cropImageView.getScale();
		Paint paint = new Paint(1);
		paint.setColor(Color.parseColor("#F7DA4B"));
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setDither(true);

		return paint;
	}

	public static final int[] getScreenSize(Context context) {
		int[] intArray = new int[2];
		// The cast makes any non-Activity context throw ClassCastException; the result is
		// {widthPixels, heightPixels} of the default display.
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);

		int width = dm.widthPixels;
		int height = dm.heightPixels;
		intArray[0] = width;
		intArray[1] = height;

		return intArray;
	}

	/**
	 * T is inferred as RuntimeException at the call site, so a checked exception escapes
	 * undeclared; the return type only lets callers write throw.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
