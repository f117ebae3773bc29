/*
 * Builds an arc-shaped edge path whose size scales with interpolation: for radius 10 and
 * interpolation 0.5 the path starts at (0, 5) and the arc fits a 10×10 box.
 */
package unnamed;

public class ArcEdgeShape extends EdgeShape {

    @Override
    public void getEdgePath(ShapePathBuilder shapePath, float angle, float interpolation, float radius) {
        shapePath.startAt(0, radius*interpolation, 180, 180-angle);
        float right = radius*2*interpolation;
        shapePath.addArc(0, 0, right, right, 180, angle);
    }
}
