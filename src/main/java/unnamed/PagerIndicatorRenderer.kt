/*
 * Draws a horizontal row of page indicator circles on a canvas, then draws the selected indicator
 * over it in the way chosen by indicatorOptions.style. The overlay follows currentPosition and the
 * 0 to 1 progress of the current swipe. Every shape is shifted 3 pixels right and down, which
 * matches the 6 pixels that desiredWidth adds. Slot i is centred at viewSize/2 + (radius +
 * spacing) * i, so the radius option works as each circle's diameter and the drawn radius is
 * radius/2. Styles 4 and 5 blend colours through argbEvaluator, and any style other than 0, 2, 3,
 * 4 or 5 draws only the unselected row.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.RectF

/**
 * Draws a row of circle indicators and animates the selected one according to the slide mode.
 */
class PagerIndicatorRenderer(indicatorOptions: IndicatorOptions) :
    BaseRenderer(indicatorOptions) {
    /**
     * One RectF is reused across draw calls for the style 3 shape.
     */
    private val rect = RectF()
    override fun draw(canvas: Canvas) {
        // With zero or one page nothing is drawn, not even the unselected row.
        if (indicatorOptions.count <= 1) {
            return
        }
        val itemWidth = indicatorOptions.radius
        paint.color = indicatorOptions.normalColor
        // With viewSize 20, radius 10 and spacing 5, slot 2 is drawn at x = 10 + 15 * 2 + 3 = 43.
        for (i in 0 until indicatorOptions.count) {
            canvas.drawCircle(
                viewSize / 2 + (itemWidth + indicatorOptions.spacing) * i + 3,
                viewSize / 2 + 3f,
                indicatorOptions.radius / 2,
                paint
            )
        }
        paint.color = indicatorOptions.selectedColor
        when (indicatorOptions.style) {
            5 -> {
                // the selected colour fades into the next indicator
                val currentPosition = indicatorOptions.currentPosition
                val progress = indicatorOptions.progress
                val selectedCenterX =
                    viewSize / 2 + (itemWidth + indicatorOptions.spacing) * currentPosition
                val selectedCenterY = viewSize / 2
                // As progress goes from 0 to 1, the current circle fades from selectedColor to
                // normalColor while the next circle fades the other way.
                paint.color = argbEvaluator?.evaluate(
                    progress,
                    indicatorOptions.selectedColor,
                    indicatorOptions.normalColor
                ) as Int
                canvas.drawCircle(
                    selectedCenterX + 3,
                    selectedCenterY + 3f,
                    indicatorOptions.radius / 2,
                    paint
                )
                paint.color = argbEvaluator?.evaluate(
                    1 - progress,
                    indicatorOptions.selectedColor,
                    indicatorOptions.normalColor
                ) as Int
                // On the last page the next slot wraps to the first position at viewSize / 2.
                val nextCenterX: Float = if (currentPosition == indicatorOptions.count - 1) {
                    viewSize / 2
                } else {
                    selectedCenterX + indicatorOptions.spacing + indicatorOptions.radius
                }
                canvas.drawCircle(nextCenterX + 3, selectedCenterY + 3f, indicatorOptions.maxRadius / 2, paint)
            }
            4 -> {
                // the selected indicator shrinks while the next one grows
                val currentPosition = indicatorOptions.currentPosition
                val positionProgress = indicatorOptions.progress
                var startX: Float =
                    viewSize / 2 + (itemWidth + indicatorOptions.spacing) * currentPosition
                val indicatorY: Float = viewSize / 2f
                // The shrinking circle goes from maxRadius/2 at progress 0 to radius/2 at progress
                // 1, and it is not drawn once progress reaches 1.
                if (positionProgress < 1) {
                    paint.color = argbEvaluator?.evaluate(
                        positionProgress,
                        indicatorOptions.selectedColor,
                        indicatorOptions.normalColor
                    ) as Int
                    canvas.drawCircle(
                        startX+3,
                        indicatorY+3,
                        indicatorOptions.maxRadius / 2
                                - (indicatorOptions.maxRadius / 2 - indicatorOptions.radius / 2) * positionProgress,
                        paint
                    )
                }
                // On the last page the first slot grows from indicatorSize/2 towards viewSize/2
                // instead, and the return skips the next-slot circle.
                if (currentPosition == indicatorOptions.count - 1) {
                    paint.color = argbEvaluator?.evaluate(
                        positionProgress,
                        indicatorOptions.normalColor,
                        indicatorOptions.selectedColor
                    ) as Int
                    startX = viewSize / 2f
                    val indicatorRadius = indicatorSize / 2
                    canvas.drawCircle(
                        startX+3,
                        indicatorY+3,
                        indicatorRadius + (viewSize / 2f - indicatorRadius) * positionProgress,
                        paint
                    )
                    return
                }
                // The next circle grows from radius/2 to maxRadius/2 and changes towards
                // selectedColor as progress rises.
                if (positionProgress > 0) {
                    paint.color = argbEvaluator?.evaluate(
                        positionProgress,
                        indicatorOptions.normalColor,
                        indicatorOptions.selectedColor
                    ) as Int
                    startX = startX + indicatorOptions.spacing + indicatorOptions.radius
                    val indicatorRadius = indicatorOptions.radius / 2
                    canvas.drawCircle(
                        startX+3,
                        indicatorY+3,
                        indicatorRadius + (indicatorOptions.maxRadius / 2 - indicatorRadius) * positionProgress,
                        paint
                    )
                }
            }
            3 -> {
                // a round rect stretching from the selected indicator towards the next one
                val currentPosition = indicatorOptions.currentPosition
                val progress = indicatorOptions.progress
                val radius = indicatorOptions.radius
                // wormSize is one slot pitch, the distance the shape travels to reach the next
                // slot.
                val wormSize = (indicatorOptions.spacing + itemWidth)
                val itemCenterX: Float =
                    (viewSize / 2) + (indicatorOptions.radius + indicatorOptions.spacing) * currentPosition
                // The right edge moves first and the left edge follows: with wormSize 15, progress
                // 0.25 gives left 0 and right 7.5, and progress 0.75 gives left 7.5 and right 15.
                val leftAnimRadius = ((progress - 0.5f) * wormSize * 2).coerceAtLeast(0f)
                val rectLeftOuter: Float = itemCenterX + leftAnimRadius - indicatorOptions.radius / 2
                val rightAnimRadius =
                    (progress * wormSize * 2).coerceAtMost(wormSize)
                val rectRightOuter: Float = itemCenterX + rightAnimRadius + indicatorOptions.radius / 2
                // The rect spans y from 3 to radius + 3, so its height equals the indicator's
                // diameter.
                rect[rectLeftOuter+3, 3f, rectRightOuter+3] = radius + 3f
                canvas.drawRoundRect(rect, radius, radius, paint)
            }
            0, 2 -> {
                // the selected circle slides towards the next position
                val currentPosition = indicatorOptions.currentPosition
                val selectedX: Float =
                    viewSize / 2f + (itemWidth + indicatorOptions.spacing) * currentPosition
                val cy: Float = viewSize / 2f
                // The modulo wraps the target on the last page: with count 3 at position 2 the
                // target is slot 0, so the offset is minus two pitches and the circle slides back
                // to the start.
                val nextItemX = ((currentPosition + 1) % indicatorOptions.count * (itemWidth + indicatorOptions.spacing) + viewSize / 2) - selectedX
                val cx = selectedX + nextItemX * indicatorOptions.progress
                canvas.drawCircle(cx+3, cy+3, indicatorOptions.maxRadius / 2, paint)
            }
            else -> {}
        }
    }

    /**
     * The six extra pixels cover the 3-pixel shift on both sides.
     */
    override val desiredWidth: Int
        get() = viewSize.toInt()+6
}
