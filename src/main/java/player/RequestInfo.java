package player;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.session.k_2;

import app.media.ServiceFactory;

/**
 * What a media entry was requested with: its uri, search query and extras, each possibly null.
 */
public final class RequestInfo implements BundleStorable {
    public static final RequestInfo EMPTY = new RequestInfo(new k_2(12));
    public static final String KEY_URI = "0", KEY_QUERY = "1", KEY_EXTRAS = "2";
    public static final ServiceFactory CREATOR = new ServiceFactory(21);

    public final Uri mediaUri;
    public final String searchQuery;
    public final Bundle extras;

    public RequestInfo(k_2 builder) {
        mediaUri = builder.c;
        searchQuery = (String) builder.d;
        extras = builder.e;
    }
}
