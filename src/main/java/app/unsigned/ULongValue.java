package app.unsigned;

/**
 * Wraps a long read as unsigned, 0..2^64-1. equals and hashCode use the raw signed bits.
 */
public final class ULongValue implements Comparable {
    public final long value;

    @Override
    public boolean equals(Object other) {
        return other instanceof ULongValue && value == ((ULongValue) other).value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return Long.toUnsignedString(value);
    }

    @Override
    public int compareTo(Object other) {
        return Long.compareUnsigned(value, ((ULongValue) other).value);
    }

    public ULongValue(long value) {
        this.value = value;
    }
}
