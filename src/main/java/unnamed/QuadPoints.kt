package unnamed

// A box's corner points as a flat x,y list (8 floats, or 12 for a six-point outline), read as
// extensions by the crop view.

fun List<Float>.computeCenterY(): Float = centerY(this)

fun List<Float>.computeQuadWidth(): Float = boxWidth(this)

fun List<Float>.isPointInsideQuad(x: Float, y: Float): Boolean = containsPoint(this, x, y)
