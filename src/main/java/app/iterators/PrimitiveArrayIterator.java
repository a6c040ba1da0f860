/*
 * Walks one primitive array with a single index, boxing each element into its unsigned wrapper.
 * The constructor chosen sets exactly one of the two array fields; the other stays null.
 */
package app.iterators;

import app.unsigned.ULongValue;
import app.unsigned.UShortValue;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates a long[] or short[] array, yielding each item as a ULongValue or UShortValue.
 */
public final class PrimitiveArrayIterator implements Iterator {
    private final long[] longs;
    private final short[] shorts;
    /**
     * Next position to return. It starts at 0 and only grows.
     */
    private int index;

    public PrimitiveArrayIterator(long[] array) {
        longs = array;
        shorts = null;
    }

    public PrimitiveArrayIterator(short[] array) {
        longs = null;
        shorts = array;
    }

    @Override
    public boolean hasNext() {
        // A null longs field means the short array was given.
        return index < (longs != null ? longs.length : shorts.length);
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            // The message is the index that ran past the end.
            throw new NoSuchElementException(String.valueOf(index));
        }
        int i = index++;
        return longs != null ? new ULongValue(longs[i]) : new UShortValue(shorts[i]);
    }
}
