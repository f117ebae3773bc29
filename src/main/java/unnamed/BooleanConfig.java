/*
 * Built from a boolean, but the constructor stores nothing, so an instance holds no fields.
 */
package unnamed;

public final class BooleanConfig {
  public BooleanConfig(boolean value) {
  }
}
