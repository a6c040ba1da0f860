/*
 * Wraps a short that holds an unsigned 16-bit number. The stored bits are signed, but printing and
 * ordering read them as 0 to 65535.
 */
package app.unsigned;

import app.intrinsics.Checks;

public final class UShortValue implements Comparable {
    public final short value;

    @Override
    public boolean equals(Object other) {
        return other instanceof UShortValue && value == (((UShortValue) other).value);
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        // Masking with 0xFFFF turns a stored -1 into 65535.
        return String.valueOf(value & 0xFFFF);
    }

    @Override
    public int compareTo(Object other) {
        short otherValue = ((UShortValue) other).value;
        // Masking before comparing orders 0x8000, stored as -32768, above 1; a signed comparison
        // would put it below. An argument that is not a UShortValue makes the cast throw
        // ClassCastException.
        return Checks.compare(this.value & 0xFFFF, otherValue & 0xFFFF);
    }

    public UShortValue(short value) {
        super();
        this.value = value;
    }
}
