/*
 * Abstract base that passes the receiver, owner class, name, signature and flags to ReflectiveBase
 * and adds the ValueFuture interface.
 */
package unnamed;

public abstract class BaseReflectiveCall extends ReflectiveBase implements ValueFuture {
    public BaseReflectiveCall(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
