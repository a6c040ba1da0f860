package androidx.appcompat.widget;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The component container: holds what was registered under each type.
 */
public final class j4_2 {
    private final Map<Class, Set> registered = new HashMap<>();

    public void add(Class type, Object value) {
        registered.computeIfAbsent(type, key -> new HashSet()).add(value);
    }

    /** The set of everything registered under the type; empty when there is none. */
    public Set h(Class type) {
        Set set = registered.get(type);
        return set == null ? Collections.emptySet() : set;
    }
}
