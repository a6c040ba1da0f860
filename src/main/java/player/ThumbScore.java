/*
 * A thumbs rating with a Bundle creator that accepts only bundles marked as rating type 3.
 */
package player;

import checks.Conditions;

/**
 * A thumbs up or thumbs down rating (rating type 3).
 */
public final class ThumbScore extends UserRating {
    public static final String KEY_RATED = "1", KEY_IS_THUMBS_UP = "2";
    public static final BundleCreator CREATOR = b -> {
        // A missing type reads as -1, so it throws IllegalArgumentException, as any type other
        // than 3 does.
        Conditions.checkArgument(b.getInt(KEY_RATING_TYPE, -1) == 3);
        // An unrated bundle gives the no-argument form and never reads KEY_IS_THUMBS_UP.
        return b.getBoolean(KEY_RATED, false) ? new ThumbScore(b.getBoolean(KEY_IS_THUMBS_UP, false)) : new ThumbScore();
    };

    public final boolean isThumbsUp;

    public ThumbScore() {
        super(false);
        isThumbsUp = false;
    }

    public ThumbScore(boolean isThumbsUp) {
        super(true);
        this.isThumbsUp = isThumbsUp;
    }
}
