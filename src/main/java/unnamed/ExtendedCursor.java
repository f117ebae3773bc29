/*
 * Marker interface that adds no members to Cursor.
 */
package unnamed;

import android.database.Cursor;

public interface ExtendedCursor extends Cursor {
}
