package player;

import app.media.ServiceFactory;

/**
 * A rating given as a percentage (rating type 1); -1 when unrated.
 */
public final class PercentScore extends UserRating {
    public static final String KEY_PERCENT = "1";
    public static final ServiceFactory CREATOR = new ServiceFactory(23);

    public final float percent;

    public PercentScore() {
        super(false);
        percent = -1f;
    }

    public PercentScore(float percent) {
        super(true);
        this.percent = percent;
    }
}
