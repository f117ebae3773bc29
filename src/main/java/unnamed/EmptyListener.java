/*
 * LifecycleListener whose three callbacks d, k and m all do nothing.
 */
package unnamed;

public class EmptyListener implements LifecycleListener {
    @Override
    public void d() {
    }

    @Override
    public void k() {
    }

    @Override
    public void m() {
    }
}
