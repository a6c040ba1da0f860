/*
 * Immutable value type for one track: title, file path, artist, an int image value and a display
 * duration string. Equality, hashing and the string form all use all five fields, so two entries
 * with the same path but different titles are distinct.
 */
package app.player;

import app.hashing.HashCodes;
import app.intrinsics.Checks;
import app.text.StringBuilders;

public final class Audio {

    public final String title;

    public final String path;

    public final String artist;

    public final int img;

    public final String time;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Audio)) {
            return false;
        } else {
            Audio audio = (Audio) other;
            if (!Checks.areEqual(this.title, audio.title)) {
                return false;
            } else if (!Checks.areEqual(this.path, audio.path)) {
                return false;
            } else if (!Checks.areEqual(this.artist, audio.artist)) {
                return false;
            } else if (this.img != audio.img) {
                return false;
            } else {
                return Checks.areEqual(this.time, audio.time);
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with the usual multiplier of 31. Title and time
        // are hashed by calling hashCode on them directly, so a null title or time throws here
        // even though equals accepts nulls.
        int hash = this.title.hashCode() * 31;
        hash = HashCodes.combine(this.path, hash, 31);
        hash = (HashCodes.combine(this.artist, hash, 31) + this.img) * 31;
        return this.time.hashCode() + hash;
    }

    @Override
    public String toString() {
        return StringBuilders.appendAndBuild(new StringBuilder("Audio(title=").append(this.title).append(", path=")
                .append(this.path).append(", artist=").append(this.artist).append(", img=").append(this.img)
                .append(", time="), this.time, ")");
    }

    public Audio(String title, String path, int img, String time) {
        this.title = title;
        this.path = path;
        // Artist is not a constructor parameter: every Audio built here carries the same fixed
        // artist string.
        this.artist = "Zakir Naik";
        this.img = img;
        this.time = time;
    }
}
