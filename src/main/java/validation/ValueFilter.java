package validation;

/**
 * Says whether a value is kept.
 */
public interface ValueFilter {
    boolean test(Object o);
}
