/*
 * Implements ConfigProvider without declaring any members of its own.
 */
package unnamed;

public class PlaceholderBase implements ConfigProvider {
}
