/*
 * A singleton whose e method returns the static field ju4.b on every call.
 */
package unnamed;

public final class StaticValueLambda extends zg4 implements pf4 {
    public static final StaticValueLambda INSTANCE = new StaticValueLambda();

    public StaticValueLambda() {
        super(0);
    }

    @Override
    public Object e() {
        ju4 instance = ju4.a;
        return ju4.b;
    }
}
