/*
 * No-argument function returning UnitValue.INSTANCE when arity is 0 or 1, with ZERO and ONE as
 * shared instances; any other arity makes invoke throw NullPointerException.
 */
package unnamed;

final public class UnitSupplier extends LambdaBase implements NoArgFunction {

  public static final  UnitSupplier ZERO = new UnitSupplier(0);
  public static final UnitSupplier ONE = new UnitSupplier(1);

  public final int arity;

  public UnitSupplier(final int arity) {
    super(0);
    this.arity = arity;
  }

  @Override
  public final Object invoke() {
    switch (this.arity) {
      case 0:
        return UnitValue.INSTANCE;
      case 1:
        return UnitValue.INSTANCE;
      default:
        throw null;
    }
  }

}
