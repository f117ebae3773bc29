/*
 * Single-method callback that receives a ListIterator over Content elements.
 */
package unnamed;

import java.util.ListIterator;

public interface ListIteratorVisitor {

    void visit(ListIterator<Content> listIterator);

}
