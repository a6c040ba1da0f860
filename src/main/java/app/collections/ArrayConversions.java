package app.collections;

import java.lang.reflect.Array;
import java.util.Collection;

/**
 * The Collection.toArray contracts, for collections that implement them through iteration.
 */
public final class ArrayConversions {
    private ArrayConversions() {
    }

    /** A fresh Object[] of the elements in iteration order. */
    public static Object[] toArray(Collection collection) {
        return copyToArray(collection, new Object[collection.size()]);
    }

    /**
     * The elements in iteration order, in array if it is large enough (a null then follows them
     * if there is room), else in a new array of array's component type.
     */
    public static Object[] copyToArray(Collection collection, Object[] array) {
        int size = collection.size();
        Object[] result = array.length >= size ? array
                : (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
        int i = 0;
        for (Object element : collection) {
            result[i++] = element;
        }
        if (result.length > size) {
            result[size] = null;
        }
        return result;
    }
}
