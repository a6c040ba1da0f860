package player;

/**
 * An object that can be stored in a Bundle and rebuilt by a BundleCreator.
 */
public interface BundleStorable {
}
