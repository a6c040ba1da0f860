package player;

import app.media.ServiceFactory;

/**
 * A rating that is either a heart or no heart (rating type 0).
 */
public final class HeartScore extends UserRating {
    public static final String KEY_RATED = "1", KEY_IS_HEART = "2";
    public static final ServiceFactory CREATOR = new ServiceFactory(17);

    public final boolean isHeart;

    public HeartScore() {
        super(false);
        isHeart = false;
    }

    public HeartScore(boolean isHeart) {
        super(true);
        this.isHeart = isHeart;
    }
}
