/*
 * One shared static array of thirteen int attribute ids in fixed order.
 */
package unnamed;

public final class ThemeAttributes {
  public static final int[] ATTRS = {16843071, 16843072, 2130968789, 2130968790, 2130968792, 2130968794, 2130968795,
          2130968797, 2130968957, 2130968958, 2130968960, 2130968961, 2130968963};
}
