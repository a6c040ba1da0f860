package versions;

import java.util.Set;

/**
 * Publishes the container's version entries together with the shared registry.
 */
public final class VersionPublisher {
    public final Set entries;
    public final VersionRegistry registry;

    public VersionPublisher(Set entries, VersionRegistry registry) {
        this.entries = entries;
        this.registry = registry;
    }
}
