/*
 * Predicate, shared through one INSTANCE, that accepts every element except TfMessage instances.
 */
package unnamed;

public final class TfExclusionFilter implements Predicate {
    public static final TfExclusionFilter INSTANCE;

    @Override
    public final boolean apply(Object element) {
        return !(element instanceof TfMessage);
    }
    
    static {
        INSTANCE = new TfExclusionFilter();
    }
}
