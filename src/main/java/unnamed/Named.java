/*
 * Declares a named element that can test whether a given object is accepted.
 */
package unnamed;

public interface Named<T> extends DeclarationContainer, AnnotatedElement {
    String getName();

    boolean accepts(Object obj);
}
