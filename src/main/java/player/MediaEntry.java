package player;

import app.media.ServiceFactory;

/**
 * A stored media item: its id, clipping, live settings, details and request info.
 */
public final class MediaEntry implements BundleStorable {
    public static final String KEY_MEDIA_ID = "0", KEY_LIVE_SETTINGS = "1", KEY_METADATA = "2", KEY_CLIPPING = "3", KEY_REQUEST_INFO = "4";
    public static final ServiceFactory CREATOR = new ServiceFactory(18);

    public final String mediaId;
    public final ClippingRange clipping;
    public final LiveSettings liveSettings;
    public final MediaDetails details;
    public final RequestInfo requestInfo;

    /** The third argument is not kept. */
    public MediaEntry(String mediaId, ClippingRange clipping, Object unused, LiveSettings liveSettings, MediaDetails details, RequestInfo requestInfo) {
        this.mediaId = mediaId;
        this.clipping = clipping;
        this.liveSettings = liveSettings;
        this.details = details;
        this.requestInfo = requestInfo;
    }
}
