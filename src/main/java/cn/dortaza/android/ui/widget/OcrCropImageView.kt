/*
 * Draws per-line OCR bitmaps on top of a zoomable image and lets the user select or reshape those
 * lines. Each entry in rectBitmaps stores image coordinates, which are placed on screen as value *
 * scale plus E.x or E.y. focusLine picks a line, can load its quad into cropPoints, and can
 * animate a zoom toward it. onDraw paints the selected entry and, while showBlur is on, every
 * entry. Touch handling either marks entries by dragging (multiTouchSelect) or, on release, saves
 * edited crop points as a new shape bitmap at editLineIndex.
 */
package cn.dortaza.android.ui.widget

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.os.Looper
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import cn.dortaza.android.ui.widget.subscaleview.SubsamplingScaleImageView
import kotlin.math.abs
import kotlin.math.min
import unnamed.BitmapUtils
import unnamed.CircleFillPaintProvider
import unnamed.LineFocusHost
import unnamed.OcrRect
import unnamed.OcrType
import unnamed.TextPaintProvider
import unnamed.computeCenterY
import unnamed.computeQuadWidth
import unnamed.dpIntToPx
import unnamed.encodeUtf8
import unnamed.Timber
import unnamed.isPointInsideQuad
import unnamed.toXYPoints

class OcrCropImageView : CropImageView, LineFocusHost {

	interface TouchListener {
		fun onPressed()
		fun onReleased(text: String, ev: MotionEvent)
	}

	// 触摸事件监听
	var onDrawListener: TouchListener? = null

	// 是否展示裁剪区域
	var showCropRect: Boolean = false
	/**
	 * The line focused last; focusing it again at the same scale zooms further, to the line's own
	 * width.
	 */
	private var lastFocusIndex = 0
	/**
	 * Last pointer position in view pixels; a move is ignored if it shifts by at most 1px on both
	 * axes.
	 */
	private var lastTouchX = 0.0f
	private var lastTouchY = 0.0f
	var editLineIndex: Int = 0
	var showCropPoints = false
	@JvmField
	var rectBitmaps: MutableList<OcrRect> = mutableListOf()
	@JvmField
	var rectBitmapsShown = false

	private val bitmapPaint: Paint = Paint()
	var showBlur = true
	/**
	 * Index of the entry onDraw paints alone; -1 paints none.
	 */
	var position = -1
	/**
	 * Label number given to each entry that a drag marks; nothing here changes it.
	 */
	var autoId = 1
	/**
	 * When true, single-pointer gestures mark entries instead of committing crop-point edits.
	 */
	var multiTouchSelect = true

	constructor(context: Context, attr: AttributeSet?) : super(context, attr)

	private val centerTextPaint: Paint by lazy(TextPaintProvider(this))
	private val centerCirclePaint: Paint by lazy(CircleFillPaintProvider)

	var tempRectBitmapLocation: MutableList<Float>? = null

	override fun focusLine(lineID: String, lineIndex: Int, showPoints: Boolean, animate: Boolean) {

		// 记录裁剪的文本行
		editLineIndex = lineIndex
		currentLineId = lineID

		// 记录是否展示裁剪点
		showCropPoints = showPoints
		// Null when lineIndex is out of range.
		tempRectBitmapLocation = rectBitmaps.getOrNull(lineIndex)?.points
		if (animate) {
			showBlur = false

			if (rectBitmaps.size > lineIndex) {
				val points = rectBitmaps[lineIndex].points
				if (showCropPoints) {
					cropPoints = points.toXYPoints()
				}
				if (rectBitmaps.size > lineIndex) {
					val dm = DisplayMetrics()
					(context as Activity).windowManager.defaultDisplay.getMetrics(dm)
					val screenWidth = dm.widthPixels.toFloat()
					val viewWidth = z()
					val centerX = viewWidth / 2
					val centerY = points.computeCenterY()
					var targetCenter = PointF(centerX.toFloat(), centerY)
					// For example, a 1080px screen and z() of 540 gives 2.0; a zero z() yields
					// scale 0.
					var targetScale = if(viewWidth == 0) 0.0F else screenWidth / viewWidth.toFloat()
					// Second focus on the same line: a quad 270px wide on a 1080px screen gives
					// scale 4, centred between the left x and points[2].
					if (scale == targetScale && lineIndex == lastFocusIndex) {
						targetScale = screenWidth / points.computeQuadWidth()
						val baseX = if (points.size == 8) points[0] else points[8]
						val midX = (points[2] + baseX) * 0.5f
						val midY = points.computeCenterY()
						targetCenter = PointF(midX, midY)
					}
					lastFocusIndex = lineIndex

					// The zoom is built and started only when j0 is true, but position is set
					// either way.
					val animationBuilder: SubsamplingScaleImageView.e? = if (j0) {
						SubsamplingScaleImageView.e(targetScale, targetCenter, this)
					} else {
						null
					}
					animationBuilder?.apply {
						d = 250L
						a()
					}
					position = lineIndex
				}
			}
		} else {
			if (showPoints) {
				cropPoints = rectBitmaps[editLineIndex].points.toXYPoints()
			}
		}
	}


	/**
	 * Paints nothing extra until j0 is true; with showBlur on, the entry at position is drawn
	 * twice.
	 */
	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)
		if (!j0) {
			return
		}
		if (position > -1) {
			if (rectBitmaps.size <= position) {
				return
			}
			val rect = rectBitmaps[position]
			// Left edge is the smaller of the two left x values when present; with scale 2, x 10
			// and E.x 5 it lands at 25.
			val rectX = if (rect.points.size == 8) rect.points[0] else min(rect.points[0], rect.points[8])
			val rectY = rect.points[1]
			val rectLeftX = E.x + (scale * rectX)
			val rectLeftY = E.y + (scale * rectY)

			// Edited entries prefer editedBitmap and may show their number label.
			if (rect.edited) {
				val bitmap = rect.editedBitmap ?: rect.bitmap
				drawRectBitmap(rectLeftX, rectLeftY, bitmap, canvas, bitmapPaint, rect.labelNumber, rect.showLabel)
			} else {
				drawRectBitmap(rectLeftX, rectLeftY, rect.bitmap, canvas, bitmapPaint)
			}
		}
		if (showBlur) {
			for (rect in rectBitmaps) {
				val rectX = if (rect.points.size == 8) rect.points[0] else min(rect.points[0], rect.points[8])
				val rectY = rect.points[1]
				val rectLeftX = E.x + (scale * rectX)
				val rectLeftY = E.y + (scale * rectY)

				if (rect.edited) {
					val bitmap = rect.editedBitmap ?: rect.bitmap
					drawRectBitmap(rectLeftX, rectLeftY, bitmap, canvas, bitmapPaint, rect.labelNumber, rect.showLabel)
				} else {
					drawRectBitmap(rectLeftX, rectLeftY, rect.bitmap, canvas, bitmapPaint)
				}
			}
		}
	}


	/**
	 * Scales the bitmap by the view scale with its top-left at left, top; labels appear only for
	 * numbers above zero with showLabel set.
	 */
	fun drawRectBitmap(left: Float, top: Float, bitmap: Bitmap?, canvas: Canvas, paint: Paint, labelNumber: Int = 0, showLabel: Boolean = false) {
		t0.setScale(scale, scale)
		t0.postTranslate(left, top)

		if (bitmap != null) {

			canvas.drawBitmap(bitmap, t0, paint)

			// draw text and circle
			if (labelNumber > 0 && showLabel) {
				val rect = RectF(left, top, left + (bitmap.width * scale), top + (bitmap.height * scale))
				// Offset from the box centre to the text baseline, so the digits sit vertically
				// centred in the circle.
				val paddingY = centerTextPaint.fontMetrics.run { (bottom - top) / 2 - bottom }
				val textY = rect.centerY() + paddingY

				// Circle radius is 12dp, converted to pixels for this context.
				canvas.drawCircle(rect.centerX(), rect.centerY(), dpIntToPx(context, 12).toFloat(), centerCirclePaint)

				canvas.drawText(labelNumber.toString(), rect.centerX(), textY, centerTextPaint)
			}

		} else {
			// A null bitmap draws nothing and is only logged to each planted tree.
			for (tree in Timber.trees) {
				tree.logMessage("canvasDrawBitmap %s", "bitmap 不能为空")
			}
		}
	}

	override fun onTouchEvent(event: MotionEvent): Boolean {

		// Gestures with more than one pointer are left entirely to the superclass.
		if (event.pointerCount > 1) {
			return super.onTouchEvent(event)
		}

		if (multiTouchSelect) {

			when (event.action) {
				MotionEvent.ACTION_DOWN -> {
					val x = event.x
					val y = event.y
					lastTouchX = x
					lastTouchY = y

					onDrawListener?.onPressed()
				}
				MotionEvent.ACTION_MOVE -> {
					val x = event.x
					val y = event.y
					val oldX = lastTouchX
					val oldY = lastTouchY

					lastTouchX = x
					lastTouchY = y

					val xDis = abs(x - oldX)
					val yDis = abs(y - oldY)
					if ((xDis > 1.0f) || (yDis > 1.0f)) {

						// Maps each entry's points to view pixels and hit-tests the quad; the
						// first match in list order wins.
						val indexOfRect = rectBitmaps.indexOfFirst {
							it.points.mapIndexed { index, value ->
								if (index % 2 == 0) {
									value * scale + E.x
								} else {
									value * scale + E.y
								}
							}
								.isPointInsideQuad(x, y)
						}

						if (indexOfRect > -1) {
							rectBitmaps[indexOfRect].apply {
								// Only the first hit numbers an entry; entries already edited keep
								// their label.
								if (!edited) {
									labelNumber = autoId
									edited = true
								}
							}
						}
						invalidate()
					}

				}
				MotionEvent.ACTION_UP -> {
					onDrawListener?.onReleased("", event)
				}
			}
			// All single-pointer events are consumed here, so the superclass never receives them
			// in this mode.
			return true
		}

		if (event.action == MotionEvent.ACTION_UP) {
			if (rectBitmaps.isNotEmpty() && rectBitmaps.size > editLineIndex) {
				val points = rectBitmaps[editLineIndex].points
				val pointsList = mutableListOf<Float>()
				cropPoints.forEach {
					pointsList.add(it.x)
					pointsList.add(it.y)
				}

				// List equality compares element by element; if the points are unchanged, the
				// listener receives an empty string.
				if (pointsList.isNotEmpty() && points != pointsList) {

					//save new shape Bitmap, and update origin rectBitmaps

					val s = cropPoints.joinToString(separator = ",") { "${it.x},${it.y}" }
					val name = encodeUtf8(s)
					val savePath = BitmapUtils.saveShapeBitmap(context, name, pointsList, true)
					val shapeBitmap = BitmapFactory.decodeFile(savePath)
					rectBitmaps[editLineIndex] = OcrRect(shapeBitmap, pointsList, currentLineId, OcrType.IMAGE_OCR)
					onDrawListener?.onReleased(s, event)
					return super.onTouchEvent(event)
				}
				onDrawListener?.onReleased("", event)
			}
		}
		return super.onTouchEvent(event)
	}


	private var currentLineId = ""


	/**
	 * Calls made off the main thread are dropped without redrawing.
	 */
	override fun invalidate() {
		if (Looper.getMainLooper().thread == Thread.currentThread()) {
			super.invalidate()
		}
	}

	/**
	 * Expects view coordinates; a miss sets position to -1, which hides the single-entry drawing.
	 */
	fun findRectIndex(event: PointF): Int {
		// find the rect containing the point
		val indexOfRect = rectBitmaps.indexOfFirst {
			it.points.mapIndexed { i, fl -> if (i % 2 == 0) fl * scale + E.x else fl * scale + E.y }
				.isPointInsideQuad(event.x, event.y)
		}

		position = indexOfRect
		invalidate()
		return indexOfRect
	}

	/**
	 * Same save as on release, but without notifying the listener; cropPoints is cleared whether
	 * or not anything was saved.
	 */
	fun commitCropPoints() {
		if (rectBitmaps.isNotEmpty() && rectBitmaps.size > editLineIndex) {
			val points = rectBitmaps[editLineIndex].points
			val pointsList = mutableListOf<Float>()
			cropPoints.forEach {
				pointsList.add(it.x)
				pointsList.add(it.y)
			}

			if (pointsList.isNotEmpty() && points != pointsList) {

				//save new shape Bitmap, and update origin rectBitmaps

				val s = cropPoints.joinToString(separator = ",") { "${it.x},${it.y}" }
				val name = encodeUtf8(s)
				val savePath = BitmapUtils.saveShapeBitmap(context, name, pointsList, true)
				val shapeBitmap = BitmapFactory.decodeFile(savePath)
				rectBitmaps[editLineIndex] = OcrRect(shapeBitmap, pointsList, currentLineId, OcrType.IMAGE_OCR)

			}
		}
		cropPoints = arrayOf()
	}

	/** rectBitmaps through accessors, as the Java pages read and replace it. */
	fun getRectBitmaps(): MutableList<OcrRect> = rectBitmaps

	/**
	 * Swaps the list reference without requesting a redraw.
	 */
	fun setRectBitmaps(list: MutableList<OcrRect>) {
		rectBitmaps = list
	}
}
