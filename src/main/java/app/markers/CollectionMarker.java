package app.markers;

/**
 * Marks the app's read-only collections.
 */
public interface CollectionMarker {
}
