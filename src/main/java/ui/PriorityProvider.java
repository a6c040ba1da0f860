package ui;

/**
 * Gives a priority.
 */
public interface PriorityProvider {
    int priority();
}
