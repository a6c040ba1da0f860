package versions;

/**
 * A library version registered in the component container.
 */
public final class VersionEntry {
}
