/*
 * Immutable collection holding one element, with its hash cached after first use. contains
 * delegates to the element's equals, iteration yields the single item, and asList wraps it in a
 * one-item ReadOnlyList.
 */
package unnamed;

import com.google.errorprone.annotations.concurrent.LazyInit;

import java.util.Iterator;
import java.util.Objects;

/**
 * A set with exactly one element.
 */
public final class SingleElementSet<E> extends ImmutableCollectionBase<E> {
    public final transient E element;
    @LazyInit
    public transient int hashCode;

    public SingleElementSet(E element) {
        this.element = Objects.requireNonNull(element);
    }

    /**
     * Takes a precomputed hash and, unlike the other constructor, does not reject a null element.
     */
    public SingleElementSet(E element, int hashCode) {
        this.element = element;
        this.hashCode = hashCode;
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public boolean contains(Object target) {
        return element.equals(target);
    }

    @Override
    public Iterator<E> iterator() {
        return readOnlyIterator();
    }

    @Override
    public ReadOnlyIterator<E> readOnlyIterator() {
        return new SingleItemIterator(element);
    }

    @Override
    public String toString() {
        return '[' + element.toString() + ']';
    }

    /**
     * 0 marks the hash as not yet computed, so an element whose hash is 0 is rehashed on every
     * call and isHashCodeFast stays false.
     */
    @Override
    public final int hashCode() {
        int code = hashCode;
        return (code != 0) ? code : (hashCode = element.hashCode());
    }

    @Override
    public boolean isHashCodeFast() {
        return hashCode != 0;
    }

    @Override
    public boolean isPartialView() {
        return false;
    }

    /**
     * Writes at offset and returns the next free index; e.g. offset 3 fills dst[3] and returns 4.
     */
    @Override
    public int copyIntoArray(Object[] dst, int offset) {
        dst[offset] = element;
        return offset + 1;
    }

    @Override
    public ReadOnlyList<E> asList() {
        return ReadOnlyList.of(element);
    }
}
