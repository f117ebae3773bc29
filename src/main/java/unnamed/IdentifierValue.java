/*
 * Identifier that holds one non-null value. Equality and hashing depend only on that value, and it
 * equals any Identifier whose getValue is equal.
 */
package unnamed;

public final class IdentifierValue extends Identifier {

  public final Object value;

  public IdentifierValue(Object value) {
    if (value == null) {
      throw new NullPointerException("Null value");
    }
    this.value = value;
  }

  @Override
  public Object getValue() {
    return value;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Identifier) {
      Identifier that = (Identifier) o;
      return this.value.equals(that.getValue());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Example: a value whose hashCode is 5 gives 1000003 ^ 5 = 1000006.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.value.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "Identifier{"
        + "value=" + value
        + "}";
  }

}
