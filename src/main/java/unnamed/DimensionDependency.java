/*
 * Dependency node for a widget run's width or height. It resolves to one value a single time and
 * then calls link on each registered dependency.
 */
package unnamed;

public class DimensionDependency extends DependencyNode {
    public int margin;

    public DimensionDependency(WidgetRun run) {
        super(run);
        // The run's class decides the type: horizontal runs get the horizontal dimension type, and
        // every other run gets the vertical one.
        type = run instanceof HorizontalWidgetRun ? DependencyNode.Type.HORIZONTAL_DIMENSION : DependencyNode.Type.VERTICAL_DIMENSION;
    }

    @Override
    public void resolve(int value) {
        // Later calls keep the first value and do not call link again.
        if (resolved) {
            return;
        }
        resolved = true;
        this.value = value;
        for (Dependency dependency : dependencies) {
            dependency.link(dependency);
        }
    }
}
