/*
 * Holds two fixed arrays of attribute ids, with twelve entries in the primary set and ten in the
 * secondary.
 */
package unnamed;

public final class ThemeAttrs {
    public static final int[] primaryAttrIds = {2130968639, 2130968640, 2130969103, 2130969104, 2130969105, 2130969214, 2130969215, 2130969416, 2130969613, 2130970277, 2130970278, 2130970279};
    public static final int[] secondaryAttrIds = {2130969440, 2130969495, 2130969496, 2130969497, 2130969508, 2130969509, 2130969510, 2130969511, 2130969513, 2130969517};
}
