/*
 * Pairs a success flag with a list of HistoryItem values; the empty constructor leaves them false
 * and null.
 */
package unnamed;

import java.util.ArrayList;

public class ListResult {
    public boolean succeeded;
    public ArrayList<HistoryItem> items;

    public ListResult() {
    }

    public ListResult(boolean succeeded, ArrayList<HistoryItem> items) {
        this.succeeded = succeeded;
        this.items = items;
    }
}
