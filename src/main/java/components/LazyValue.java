package components;

import suppliers.ValueSupplier;

/**
 * A value made by its supplier on the first get() and kept for every later call.
 */
public final class LazyValue {
    private ValueSupplier supplier;
    private Object value;

    public LazyValue(ValueSupplier supplier) {
        this.supplier = supplier;
    }

    public synchronized Object get() {
        if (supplier != null) {
            value = supplier.get();
            supplier = null;
        }
        return value;
    }
}
