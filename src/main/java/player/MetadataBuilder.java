/*
 * Mutable holder whose public fields are set directly and then passed to the MediaDetails
 * constructor, which copies each one. Reassigning fields after that does not affect details
 * already built.
 */
package player;

import android.net.Uri;
import android.os.Bundle;

/**
 * Collects a media item's details; every field left null is unknown.
 */
public final class MetadataBuilder {
    public CharSequence title, artist, albumTitle, albumArtist, displayTitle, subtitle, description, writer, composer, conductor, genre, compilation, station;
    public byte[] artworkData;
    /**
     * Boxed so that an unset number stays null instead of 0.
     */
    public Integer artworkDataType, trackNumber, totalTrackCount, folderType, recordingYear, recordingMonth, recordingDay, releaseYear, releaseMonth, releaseDay, discNumber, totalDiscCount, mediaType;
    public Uri artworkUri;
    public Bundle extras;
    public UserRating userRating, overallRating;
    public Boolean isBrowsable, isPlayable;
}
