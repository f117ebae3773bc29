/*
 * Builds the path of one edge that stays flat except for a rounded cut-out, appending its segments
 * into a ShapePath from left to right. getEdgePath draws a plain line when edgeLength is zero or
 * the computed vertical offset reaches the half width. Otherwise it draws a flat run, a corner
 * arc, the cradle arc or arcs, a mirrored corner arc and a flat run to the end. The public fields
 * feed that computation directly, and horizontalEdgeOffset picks between a single symmetric cradle
 * arc and a split two-arc cradle.
 */
package unnamed;

/**
 * Edge treatment that cuts a cradle out of the top edge.
 */
public class CradleEdgeShape extends EdgeTreatment implements Cloneable {
    /**
     * Zero means no cradle, and getEdgePath then draws only a straight line.
     */
    public float edgeLength;
    public float cradleVerticalOffset;
    public float horizontalShift;
    /**
     * The default -1 selects the embedded, single-arc cradle; any value whose double is within 0.1
     * of edgeLength does the same.
     */
    public float horizontalEdgeOffset = -1.0F;
    public float cradleWidth;
    public float cradleRadius;

    public CradleEdgeShape(
            final float cradleRadius,
            final float cradleWidth,
            final float cradleVerticalOffset
    ) {
        this.cradleRadius = cradleRadius;
        this.cradleWidth = cradleWidth;
        this.setCradleVerticalOffset(cradleVerticalOffset);
        this.horizontalShift = 0.0F;
    }

    /**
     * Appends the lines and arcs of this edge to the shape path.
     */
    @Override
    public void getEdgePath(
            float length,
            float cradleHorizontalOffset,
            float interpolation,
            final ShapePath shapePath
    ) {
        float edgeLength = this.edgeLength;
        if (edgeLength == 0.0F) {
            shapePath.lineTo(length, 0.0F);
            return;
        }

        // Radius plus half the edge length: for cradleRadius 10 and edgeLength 20 this is (20 +
        // 20) / 2 = 20.
        float halfCradleWidth = (this.cradleRadius * 2.0F + edgeLength) / 2.0F;
        float cornerOffset = interpolation * this.cradleWidth;
        float middle = cradleHorizontalOffset + this.horizontalShift;
        float verticalOffset =
                StringBuilderFactory.mix(1.0F, interpolation, halfCradleWidth, this.cradleVerticalOffset * interpolation);

        // Once the offset reaches the half width the cut-out would not meet the edge, so a flat
        // line is drawn; staying below it also keeps the square root argument below positive.
        if (verticalOffset / halfCradleWidth >= 1.0F) {
            shapePath.lineTo(length, 0.0F);
            return;
        }

        float edgeOffset = this.horizontalEdgeOffset;
        float cornerSize = edgeOffset * interpolation;

        boolean isEmbedded = edgeOffset == -1.0F || Math.abs(edgeOffset * 2.0F - edgeLength) < 0.1F;

        float rightRadiusPaddingOffset;

        // In the split mode the vertical offset is dropped and 1.75 degrees is added to the cradle
        // angle.
        if (!isEmbedded) {
            rightRadiusPaddingOffset = 1.75F;
            verticalOffset = 0.0F;
        } else {
            rightRadiusPaddingOffset = 0.0F;
        }

        float distanceToCenter = halfCradleWidth + cornerOffset;
        float leftOffset = verticalOffset + cornerOffset;

        // Horizontal distance from the cradle center to where the cut-out meets the edge.
        float cradleXOffset = (float) Math.sqrt(distanceToCenter * distanceToCenter - leftOffset * leftOffset);

        // Example: half width 20, cornerOffset 5 and verticalOffset 10 give sqrt(25 * 25 - 15 *
        // 15) = 20, so the flat runs end 20 either side of middle.
        float leftFlatStartX = middle - cradleXOffset;
        float rightFlatStartX = middle + cradleXOffset;

        // With the numbers above, atan(20 / 15) is about 53.13 degrees, giving a cradleAngle of
        // 36.87 plus the padding.
        float angle = (float) Math.toDegrees(Math.atan(cradleXOffset / leftOffset));

        float cradleAngle = 90.0F - angle + rightRadiusPaddingOffset;

        shapePath.lineTo(leftFlatStartX, 0.0F);

        float cornerDiameter = cornerOffset * 2.0F;

        // The left corner arc is bounded by a square of side 2 * cornerOffset centred on
        // leftFlatStartX; it starts at 270 degrees and sweeps angle degrees.
        shapePath.addArc(
                leftFlatStartX - cornerOffset,
                0.0F,
                leftFlatStartX + cornerOffset,
                cornerDiameter,
                270.0F,
                angle
        );

        if (isEmbedded) {
            // Semicircular arc
            shapePath.addArc(
                    middle - halfCradleWidth,
                    -halfCradleWidth - verticalOffset,
                    middle + halfCradleWidth,
                    halfCradleWidth - verticalOffset,
                    180.0F - cradleAngle,
                    cradleAngle * 2.0F - 180.0F
            );
        } else {
            // Angled arc on the left side of the cradle
            float radius = this.cradleRadius;
            float cornerSizeDiameter = cornerSize * 2.0F;
            float xLeft = middle - halfCradleWidth;

            shapePath.addArc(
                    xLeft,
                    -(cornerSize + radius),
                    xLeft + (radius + cornerSizeDiameter),
                    radius + cornerSize,
                    180.0F - cradleAngle,
                    (cradleAngle * 2.0F - 180.0F) / 2.0F
            );

            float xRight = middle + halfCradleWidth;
            float radius1 = this.cradleRadius;

            shapePath.lineTo(xRight - (radius1 / 2.0F + cornerSize), radius1 + cornerSize);

            // Arc that completes the cradle on the right side.
            float radius2 = this.cradleRadius;

            shapePath.addArc(
                    xRight - (cornerSizeDiameter + radius2),
                    -(cornerSize + radius2),
                    xRight,
                    radius2 + cornerSize,
                    90.0F,
                    cradleAngle + -90.0F
            );
        }

        // Right vertical arc
        shapePath.addArc(
                rightFlatStartX - cornerOffset,
                0.0F,
                rightFlatStartX + cornerOffset,
                cornerDiameter,
                270.0F - angle,
                angle
        );

        // Top edge flat line to the right edge of the view.
        shapePath.lineTo(length, 0.0F);
    }

    /**
     * Sets the vertical offset of the arc cut into the edge.
     */
    public void setCradleVerticalOffset(float cradleVerticalOffset) {
        // Negative offsets are rejected; zero is accepted.
        if (cradleVerticalOffset < 0.0F) {
            throw new IllegalArgumentException("cradleVerticalOffset must be positive.");
        }
        this.cradleVerticalOffset = cradleVerticalOffset;
    }
}
