package eventstore;

/**
 * A step run against the event store: turns a cursor, database or failure into a result.
 */
public interface StoreFunction {
    Object apply(Object o);
}
