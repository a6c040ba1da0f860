package player;

import app.media.ServiceFactory;

/**
 * A rating of up to maxStars stars (rating type 2); starRating is -1 when unrated.
 */
public final class StarScore extends UserRating {
    public static final String KEY_MAX_STARS = "1", KEY_STAR_RATING = "2";
    /** Kind 24 is no named fromBundle case, so it reaches the star rating default. */
    public static final ServiceFactory CREATOR = new ServiceFactory(24);

    public final int maxStars;
    public final float starRating;

    public StarScore(int maxStars) {
        super(false);
        this.maxStars = maxStars;
        starRating = -1f;
    }

    public StarScore(int maxStars, float starRating) {
        super(true);
        this.maxStars = maxStars;
        this.starRating = starRating;
    }
}
