/*
 * Wraps a string so that equality ignores case, keeping the original text for toString and caching
 * a hash of its root-locale lower-case form so that hashCode agrees with the case-insensitive
 * equals.
 */
package unnamed;

import java.util.Locale;

public final class CaseInsensitiveString {
    public final String content;
    public final int lowerCaseHash;

    public CaseInsensitiveString(String content) {
        Intrinsics.checkNotNullParameter(content, "content");
        this.content = content;
        String lowerCase = content.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        // Lower-casing with Locale.ROOT before hashing gives "Abc" and "ABC" the same hash,
        // whatever the device locale.
        this.lowerCaseHash = lowerCase.hashCode();
    }

    @Override
    public boolean equals(Object object) {
        CaseInsensitiveString other = object instanceof CaseInsensitiveString ? (CaseInsensitiveString) object : null;
        String otherContent = other != null ? other.content : null;
        // A null argument or one of another type leaves otherContent null, so the result is false.
        return otherContent != null && StringsKt.equals(otherContent, this.content, true);
    }

    @Override
    public int hashCode() {
        return this.lowerCaseHash;
    }

    @Override
    public String toString() {
        return this.content;
    }
}
