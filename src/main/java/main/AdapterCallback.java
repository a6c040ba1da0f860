package main;

/**
 * Marks the screen that owns a TrackAdapter; the adapter keeps it as its callback.
 */
public interface AdapterCallback {
}
