/*
 * Holds ChipTag, an empty nested class with no fields or methods.
 */
package unnamed;

public class ChipHelper {

    public static class ChipTag {

    }
}
