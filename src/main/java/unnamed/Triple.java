/*
 * Immutable, serializable value holding three possibly null values, compared, hashed and printed
 * by all three positions.
 */
package unnamed;

import java.io.Serializable;

public final class Triple<A, B, C> implements Serializable {

    public final A first;
    public final B second;
    public final C third;

    public Triple(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Triple)) {
            return false;
        }
        Triple triple = (Triple) obj;
        // Two triples are equal only when first, second and third each compare equal, checked in
        // that order.
        return Intrinsics.areEqual(this.first, triple.first) && Intrinsics.areEqual(this.second, triple.second) && Intrinsics.areEqual(this.third, triple.third);
    }

    @Override
    public int hashCode() {
        A a = this.first;
        int i = 0;
        // The hash is (h1 * 31 + h2) * 31 + h3, with a null counting as 0. For example, hashes 1,
        // 2 and 3 give (31 + 2) * 31 + 3 = 1026.
        int hashCode = (a != null ? a.hashCode() : 0) * 31;
        B b = this.second;
        int hashCode2 = (hashCode + (b != null ? b.hashCode() : 0)) * 31;
        C c = this.third;
        if (c != null) {
            i = c.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        // Appends the three values separated by ", " and closes the text with ')'.
        return StringBuilderFactory.newBuilder('(').append(this.first).append(", ").append(this.second).append(", ").append(this.third).append(')').toString();
    }
}
