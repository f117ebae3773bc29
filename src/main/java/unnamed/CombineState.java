/*
 * Holds one value slot and one child channel per input, both sized once at construction, plus a
 * remaining counter that starts at zero.
 */
package unnamed;

public final class CombineState {
    public final Context2 scope;
    public final Object[] values;
    public final ValueChannel<Object>[] children;
    public int remaining;

    public CombineState(Context2 scope, int size){
        this.scope = scope;
        this.values = new Object[size];
        this.children = new ValueChannel[size];
    }
}
