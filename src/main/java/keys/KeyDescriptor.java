package keys;

/**
 * Describes a settings key.
 */
public final class KeyDescriptor {
}
