/*
 * Holds two fixed arrays of attribute ids, one for lookups and one for state.
 */
package unnamed;

/**
 * Attribute id arrays.
 */
public final class ThemeAttrs2 {

  public static final int[] lookupAttrs = {2130969420, 2130970341};

  public static final int[] stateAttrs = {16842931, 2130969441, 2130969442, 2130969443, 2130969492, 2130969505, 2130969506};
}
