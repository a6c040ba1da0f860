package player;

/**
 * Controls playback; a new one is made for each request.
 */
public final class PlaybackController {
}
