/*
 * Read-only Collection view over a short array whose entries are presented as unsigned 16-bit
 * values. Only UShortValue objects can be found, and they are matched by comparing their stored
 * short bits with each array entry, so a Short or Integer is never contained. Size, emptiness and
 * hashing read the array directly, and each mutating method throws UnsupportedOperationException.
 * The constructor keeps the given array without copying it, so later writes to that array are
 * visible through this view.
 */
package app.unsigned;

import app.collections.ArrayConversions;
import app.intrinsics.Checks;
import app.iterators.PrimitiveArrayIterator;
import app.markers.CollectionMarker;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class UShortArrayCollection implements Collection, CollectionMarker {
    /**
     * Holds each unsigned value as its raw 16 bits, so values from 32768 to 65535 are stored as
     * negative shorts; for example, 65535 is stored as -1.
     */
    public final short[] storage;

    @Override
    public boolean contains(Object element) {
        // Matching is on the raw bits, so the unsigned value 65535 and the stored -1 are treated
        // as the same entry.
        if (!(element instanceof UShortValue)) return false;
        short underlying = ((UShortValue) element).value;
        short[] array = storage;
        Checks.checkParamNotNull(array, "<this>");
        for (short item : array) {
            if (item == underlying) return true;
        }
        return false;
    }

    @Override
    public boolean containsAll(Collection elements) {
        Checks.checkParamNotNull(elements, "elements");
        // An empty argument returns true, even when storage is empty.
        if (elements.isEmpty()) return true;
        // Stops at the first miss. For storage {5, 7} and elements [UShortValue 7, UShortValue 9],
        // the value 7 is found, and 9 fails after scanning both entries, so the result is false.
        for (Object e : elements) {
            if (e instanceof UShortValue) {
                short underlying = ((UShortValue) e).value;
                short[] array = storage;
                Checks.checkParamNotNull(array, "<this>");
                boolean found = false;
                for (short item : array) {
                    if (item == underlying) {
                        found = true;
                        break;
                    }
                }
                if (found) continue;
            }
            // Reached both for an element that is not a UShortValue and for a value missing from
            // storage.
            return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UShortArrayCollection && Checks.areEqual(storage,
                ((UShortArrayCollection) other).storage);
    }

    @Override
    public int hashCode() {
        // The hash is computed from the array's contents, so wrappers over arrays with equal
        // contents give the same hash.
        return Arrays.hashCode(storage);
    }

    @Override
    public boolean isEmpty() {
        return storage.length == 0;
    }

    @Override
    public Iterator iterator() {
        return new PrimitiveArrayIterator(storage);
    }

    @Override
    public int size() {
        return storage.length;
    }

    @Override
    public Object[] toArray() {
        return ArrayConversions.toArray(this);
    }

    @Override
    public Object[] toArray(Object[] array) {
        Checks.checkParamNotNull(array, "array");
        return ArrayConversions.copyToArray(this, array);
    }

    @Override
    public final boolean add(Object o) {
        // Each mutator throws regardless of its argument, including calls that would leave the
        // collection unchanged.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean remove(Object o) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(Collection c) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean removeAll(Collection c) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean retainAll(Collection c) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public UShortArrayCollection(short[] storage) {
        super();
        this.storage = storage;
    }

    public String toString() {
        // Arrays.toString prints the signed short values, so an unsigned 65535 appears here as -1.
        return "UShortArray(storage=" + Arrays.toString(storage) + ")";
    }
}
