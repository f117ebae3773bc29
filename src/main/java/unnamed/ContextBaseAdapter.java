/*
 * Adds nothing to DimensionDependency; the constructor only hands the graph to it.
 */
package unnamed;

public class ContextBaseAdapter extends DimensionDependency {
    public ContextBaseAdapter(DependencyGraph circularDependencyGraph) {
        super(circularDependencyGraph);
    }
}
