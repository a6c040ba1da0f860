/*
 * Computes a value on the first getValue call and returns that same result afterwards. A sentinel,
 * not null, marks the unset state, so a null result is cached as well.
 */
package app.unsigned;

import kotlin.UNINITIALIZED_VALUE;

import app.functions.Producer;
import app.intrinsics.Checks;

import java.io.Serializable;

public final class UnsafeLazy implements Lazy, Serializable {
    public Producer initializer;

    // holds UNINITIALIZED_VALUE.INSTANCE until the initializer has run
    public Object value;

    @Override
    public Object getValue() {
        if (value == UNINITIALIZED_VALUE.INSTANCE) {
            Producer initializer = this.initializer;
            Checks.checkNotNull(initializer);
            value = initializer.invoke();
            // Dropping the initializer after it succeeds releases whatever it captured. If invoke
            // throws, neither field changes, and the next call runs the initializer again.
            this.initializer = null;
        }

        return value;
    }

    @Override
    public String toString() {
        // The sentinel is checked first, so printing never runs the initializer.
        return value != UNINITIALIZED_VALUE.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    public UnsafeLazy(Producer initializer) {
        super();
        this.initializer = initializer;
        value = UNINITIALIZED_VALUE.INSTANCE;
    }
}
