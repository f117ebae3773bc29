/*
 * Holds search parameters: query text, a modification time and two flags. equals, hashCode and
 * toString all use the four fields. The mask constructor lets a caller skip arguments, and the
 * no-argument constructor uses it to fill every field with a default.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SearchDocParam {

    public String query;
    public long lastModifyTime;
    public boolean includeDocType;
    public boolean refresh;

    public SearchDocParam() {
        // Mask 15 sets all four bits, so the values passed here are ignored. The result is an
        // empty query, the current epoch millis, includeDocType true and refresh false.
        this((String) null, 0L, false, false, 15);
    }

    // Each set bit in mask replaces the matching argument with its default value
    public SearchDocParam(String query, long lastModifyTime, boolean includeDocType,
                          boolean refresh, int mask) {
        // With bit 1 set the query is always an empty string; a null query can only get through
        // when bit 1 is clear.
        if ((mask & 1) != 0) {
            query = "";
        }
        this.query = query;
        // The current time is read at construction, so two instances built this way can differ in
        // lastModifyTime and compare unequal.
        this.lastModifyTime = (mask & 2) != 0 ? CommonUtilsKt.getNowEpochMillis() : lastModifyTime;
        this.includeDocType = (mask & 4) != 0 ? true : includeDocType;
        this.refresh = (mask & 8) != 0 ? false : refresh;
    }

    @NotNull
    @Override
    public String toString() {
        return "SearchDocParam(query=" + this.query + ", lastModifyTime=" + this.lastModifyTime + ", includeDocType=" + this.includeDocType + ", refresh=" + this.refresh + ')';
    }

    @Override
    public int hashCode() {
        // Throws NullPointerException if query is null, which only a mask without bit 1 allows.
        int result = this.query.hashCode();
        result = result * 31 + Long.hashCode(this.lastModifyTime);
        result = result * 31 + (this.includeDocType ? 1 : 0);
        result = result * 31 + (this.refresh ? 1 : 0);
        return result;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SearchDocParam)) {
            return false;
        } else {
            SearchDocParam param = (SearchDocParam) other;
            // Intrinsics.areEqual accepts a null query on either side without throwing.
            if (!Intrinsics.areEqual(this.query, param.query)) {
                return false;
            } else if (this.lastModifyTime != param.lastModifyTime) {
                return false;
            } else if (this.includeDocType != param.includeDocType) {
                return false;
            } else {
                return this.refresh == param.refresh;
            }
        }
    }
}
