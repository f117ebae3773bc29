/*
 * Defines a BaseTask whose execute throws a NullPointerException on every call.
 */
package unnamed;

public class PlaceholderTask extends BaseTask {

    @Override
    public void execute() {
        throw null;
    }
}
