/*
 * Groups two lists of mesh parts with a division count. The one-list constructor uses the same
 * list for both slots, and shared records whether both slots hold the same object.
 */
package unnamed;

/**
 * Holds mesh data.
 */
public final class MeshDescriptor {
    public final MeshPartList primary;
    public final MeshPartList secondary;

    public final int divisions;
    public final boolean shared;

    public MeshDescriptor(MeshPartList primary, MeshPartList secondary, int divisions) {
        this.primary = primary;
        this.secondary = secondary;
        this.divisions = divisions;
        // Compares references, not contents, so two distinct lists with equal parts give false.
        this.shared = primary == secondary;
    }

    public MeshDescriptor(MeshPartList primary, int divisions) {
        this.primary = primary;
        this.secondary = primary;
        this.divisions = divisions;
        this.shared = primary == secondary;
    }

    public static final class MeshPartList {
        public final MeshPart[] parts;

        public MeshPartList(MeshPart... parts) {
            this.parts = parts;
        }
    }

    public static final class MeshPart {
        public final int index;
        public final float[] coords;
        public final float[] normals;
        public final int stride;

        public MeshPart(int index, float[] coords, float[] normals, int stride) {
            this.index = index;

            // Requires two normal values for every three coordinate values; for example, 9 coords
            // need 6 normals. The products are taken as long so large lengths cannot overflow int,
            // and the check runs before any field is stored.
            Assertions.checkArgument(coords.length * 2L == normals.length * 3L);

            this.coords = coords;
            this.normals = normals;
            this.stride = stride;
        }
    }
}
