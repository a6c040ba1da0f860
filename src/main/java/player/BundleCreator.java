package player;

import android.os.Bundle;

/**
 * Rebuilds a stored object from the Bundle it was saved to.
 */
public interface BundleCreator {
    BundleStorable fromBundle(Bundle bundle);
}
