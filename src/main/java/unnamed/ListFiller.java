/*
 * Generic hook for filling an ArrayList of T, steered by a boolean flag.
 */
package unnamed;

import java.util.ArrayList;

public class ListFiller<T> {
    public void fillList(ArrayList<T> arrayList, boolean flag) {
        throw null;
    }
}
