/*
 * Immutable request data taken from the player library's RequestMetadata. The constructor builds
 * the given builder and keeps its uri, search query and extras, with a Bundle key for each and a
 * creator built with kind 21.
 */
package player;

import android.net.Uri;
import android.os.Bundle;

import app.media.ServiceFactory;

import com.google.android.exoplayer2.MediaItem;

/**
 * What a media entry was requested with: its uri, search query and extras, each possibly null.
 */
public final class RequestInfo implements BundleStorable {
    /**
     * Built from an empty builder, so none of the three values is set.
     */
    public static final RequestInfo EMPTY = new RequestInfo(new MediaItem.RequestMetadata.Builder());
    public static final String KEY_URI = "0", KEY_QUERY = "1", KEY_EXTRAS = "2";
    public static final ServiceFactory CREATOR = new ServiceFactory(21);

    public final Uri mediaUri;
    public final String searchQuery;
    public final Bundle extras;

    public RequestInfo(MediaItem.RequestMetadata.Builder builder) {
        // build runs on each call, so every instance reads from its own RequestMetadata and the
        // builder can be reused.
        MediaItem.RequestMetadata metadata = builder.build();
        mediaUri = metadata.mediaUri;
        searchQuery = metadata.searchQuery;
        extras = metadata.extras;
    }
}
