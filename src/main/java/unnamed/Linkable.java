/*
 * Type that can be linked to another Linkable passed in as the header.
 */
package unnamed;

public interface Linkable {
    void link(Linkable header);
}
