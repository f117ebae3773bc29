package unnamed

import android.graphics.Color
import android.graphics.Paint

/** Fill paint of the round badge behind a box's group number (OcrCropImageView). */
object CircleFillPaintProvider : () -> Paint {
    override fun invoke(): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#E67E00")
        style = Paint.Style.FILL
    }
}
