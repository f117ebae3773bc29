/*
 * Stores immutable left, top, right and bottom insets and converts them to and from the platform
 * Insets class. The of factory returns the shared EMPTY instance for all-zero values and a new
 * object otherwise. union takes the larger value of each side. equals and hashCode compare all
 * four sides, so equal values match even when they are different objects.
 */
package unnamed;

import android.graphics.Insets;

public final class InsetsCompat {
    public static final InsetsCompat EMPTY = new InsetsCompat(0, 0, 0, 0);
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    public static class PlatformApi {
        public static Insets of(int i, int i2, int i3, int i4) {
            return Insets.of(i, i2, i3, i4);
        }
    }

    public InsetsCompat(int i, int i2, int i3, int i4) {
        this.left = i;
        this.top = i2;
        this.right = i3;
        this.bottom = i4;
    }

    public static InsetsCompat union(InsetsCompat insetsCompat, InsetsCompat insetsCompat2) {
        // Takes the maximum per side: union of (10,0,5,0) and (4,8,5,0) gives (10,8,5,0).
        return of(Math.max(insetsCompat.left, insetsCompat2.left), Math.max(insetsCompat.top, insetsCompat2.top), Math.max(insetsCompat.right, insetsCompat2.right), Math.max(insetsCompat.bottom, insetsCompat2.bottom));
    }

    public static InsetsCompat of(int i, int i2, int i3, int i4) {
        // Returns EMPTY for all zeros, but the public constructor can still create other all-zero
        // objects, so compare with equals rather than ==.
        if (i == 0 && i2 == 0 && i3 == 0 && i4 == 0) {
            return EMPTY;
        }
        return new InsetsCompat(i, i2, i3, i4);
    }

    public static InsetsCompat fromInsets(Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public Insets toPlatformInsets() {
        return PlatformApi.of(this.left, this.top, this.right, this.bottom);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || InsetsCompat.class != obj.getClass()) {
            return false;
        }
        InsetsCompat insetsCompat = (InsetsCompat) obj;
        if (this.bottom != insetsCompat.bottom || this.left != insetsCompat.left || this.right != insetsCompat.right || this.top != insetsCompat.top) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the sides in the order left, top, right, bottom with multiplier 31; (1,2,3,4)
        // gives ((1*31+2)*31+3)*31+4 = 31810.
        return (((((this.left * 31) + this.top) * 31) + this.right) * 31) + this.bottom;
    }

    public String toString() {
        StringBuilder F = StringBuilderFactory.create("Insets{left=");
        F.append(this.left);
        F.append(", top=");
        F.append(this.top);
        F.append(", right=");
        F.append(this.right);
        F.append(", bottom=");
        return StringBuilderFactory.finish(F, this.bottom, '}');
    }
}
