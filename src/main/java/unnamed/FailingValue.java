/*
 * Constructor handle whose construct never returns an object, because every call throws
 * JsonIoFailure with the stored message.
 */
package unnamed;

public class FailingValue implements ConstructorHandle {
    public final String message;

    public FailingValue(ObjectConstructorProvider objectConstructor, String message) {
        this.message = message;
    }

    @Override
    public Object construct() {
        throw new JsonIoFailure(this.message);
    }
}
