package player;

import app.media.ServiceFactory;

/**
 * Base of the heart, percent, star and thumb ratings; the stored rating type picks which.
 */
public abstract class UserRating implements BundleStorable {
    public static final String KEY_RATING_TYPE = "0";
    public static final ServiceFactory CREATOR = new ServiceFactory(28);

    public final boolean isRated;

    UserRating(boolean isRated) {
        this.isRated = isRated;
    }
}
