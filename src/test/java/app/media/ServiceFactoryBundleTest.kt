/*
 * Checks that each bundle creator rebuilds its object from a bundle. Values present in the bundle
 * come through, absent keys fall back to defaults, and unknown or out-of-range values throw
 * IllegalArgumentException. Nested objects (colour info, ratings, clipping, live settings, request
 * info) are passed as child bundles, so the tests also cover how a parent creator hands them to
 * the child creators. The tests run under Robolectric because Bundle and Uri need an Android
 * runtime.
 */
package app.media

import android.net.Uri
import android.os.Bundle
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import player.BundleCreator
import player.ClippingRange
import player.ClippingSettings
import player.HeartScore
import player.LiveSettings
import player.MediaDetails
import player.MediaEntry
import player.PercentScore
import player.RequestInfo
import player.StarScore
import player.ThumbScore
import player.TrackFormat
import player.UserRating
import video.ColorSettings

@RunWith(RobolectricTestRunner::class)
class ServiceFactoryBundleTest {
    /**
     * Picks the putter that matches each value's runtime type; a value of any type not listed is
     * skipped, so only these types can appear in test bundles.
     */
    private fun b(vararg p: Pair<String, Any>) = Bundle().apply {
        for ((k, v) in p) when (v) {
            is Int -> putInt(k, v)
            is Long -> putLong(k, v)
            is Float -> putFloat(k, v)
            is Boolean -> putBoolean(k, v)
            is String -> putString(k, v)
            is ByteArray -> putByteArray(k, v)
            is Bundle -> putBundle(k, v)
            is Uri -> putParcelable(k, v)
        }
    }

    /**
     * Asserts that the creator rejects the bundle with IllegalArgumentException, and returns the
     * exception so callers can check its message.
     */
    private fun fails(c: BundleCreator, bundle: Bundle) = assertThrows(IllegalArgumentException::class.java) { c.fromBundle(bundle) }

    @Test
    fun formatKeepsValuesAndDefaults() {
        // Colour range is left out, so the nested creator's -1 default shows up in the check
        // below.
        val colour = b(ColorSettings.KEY_COLOR_SPACE to 6, ColorSettings.KEY_COLOR_TRANSFER to 7, ColorSettings.KEY_HDR_STATIC_INFO to byteArrayOf(1))
        val src = b(TrackFormat.KEY_ID to "id", TrackFormat.KEY_WIDTH to 640, TrackFormat.KEY_SUBSAMPLE_OFFSET_US to 5L,
            TrackFormat.KEY_FRAME_RATE to 30f, TrackFormat.KEY_CRYPTO_TYPE to 1, TrackFormat.KEY_COLOR_INFO to colour)
        // Each initialization entry sits under its own key whose suffix is the index in base 36,
        // so index 10 is stored under _a.
        for (i in 0..10) src.putByteArray(TrackFormat.KEY_INITIALIZATION_DATA + "_" + i.toString(36), byteArrayOf(i.toByte()))
        // Because _b is absent, reading stops at the gap; the list must hold exactly the eleven
        // entries 0 through 10 and nothing from _c.
        src.putByteArray(TrackFormat.KEY_INITIALIZATION_DATA + "_c", byteArrayOf(99)) // after the gap at _b
        val f = TrackFormat.CREATOR.fromBundle(src) as TrackFormat
        assertEquals(listOf("id", 640, 5L, 30f, 1), listOf(f.id, f.width, f.subsampleOffsetUs, f.frameRate, f.cryptoType))
        assertEquals((0..10).toList(), f.initializationData.map { it[0].toInt() })
        assertEquals(listOf(6, -1, 7), listOf(f.colorInfo.colorSpace, f.colorInfo.colorRange, f.colorInfo.colorTransfer))
        assertArrayEquals(byteArrayOf(1), f.colorInfo.hdrStaticInfo)
        // Defaults for absent keys: label and drm data are null, height and sample rate are -1,
        // pixel ratio is 1 and rotation is 0.
        assertEquals(listOf(null, -1, 1f, -1, 0, null), listOf(f.label, f.height, f.pixelWidthHeightRatio, f.sampleRate, f.rotationDegrees, f.drmInitData))
        // An empty bundle gives Long.MAX_VALUE for the subsample offset rather than 0, so an
        // absent offset and a zero offset stay distinct.
        assertEquals(Long.MAX_VALUE, (TrackFormat.CREATOR.fromBundle(Bundle()) as TrackFormat).subsampleOffsetUs)
    }

    @Test
    fun ratingsKeepValues() {
        // Every rating bundle carries its type under this key; below, 0 is heart, 1 is percent, 2
        // is star and 3 is thumb.
        val type = UserRating.KEY_RATING_TYPE
        val heart = HeartScore.CREATOR.fromBundle(b(type to 0, HeartScore.KEY_RATED to true, HeartScore.KEY_IS_HEART to true)) as HeartScore
        // Without the rated flag the heart reads as unrated and its heart value as false, even
        // though the bundle says true.
        val noHeart = HeartScore.CREATOR.fromBundle(b(type to 0, HeartScore.KEY_IS_HEART to true)) as HeartScore
        assertEquals(listOf(true, true, false, false), listOf(heart.isRated, heart.isHeart, noHeart.isRated, noHeart.isHeart))
        val pct = PercentScore.CREATOR.fromBundle(b(type to 1, PercentScore.KEY_PERCENT to 40f)) as PercentScore
        // A percent rating has no separate rated flag: a stored percent marks it rated, and an
        // absent one gives -1 and unrated.
        val noPct = PercentScore.CREATOR.fromBundle(b(type to 1)) as PercentScore
        assertEquals(listOf(true, 40f, false, -1f), listOf(pct.isRated, pct.percent, noPct.isRated, noPct.percent))
        val star = StarScore.CREATOR.fromBundle(b(type to 2, StarScore.KEY_MAX_STARS to 10, StarScore.KEY_STAR_RATING to 7.5f)) as StarScore
        val noStar = StarScore.CREATOR.fromBundle(b(type to 2)) as StarScore
        // An empty star bundle falls back to 5 maximum stars and a rating of -1.
        assertEquals(listOf(true, 10, 7.5f, false, 5, -1f), listOf(star.isRated, star.maxStars, star.starRating, noStar.isRated, noStar.maxStars, noStar.starRating))
        // The base CREATOR reads the type and dispatches to the matching subtype, here 3 to
        // ThumbScore; rated without the thumbs-up key reads as thumbs-down.
        val thumb = UserRating.CREATOR.fromBundle(b(type to 3, ThumbScore.KEY_RATED to true)) as ThumbScore
        val thumbUp = UserRating.CREATOR.fromBundle(b(type to 3, ThumbScore.KEY_RATED to true, ThumbScore.KEY_IS_THUMBS_UP to true)) as ThumbScore
        assertEquals(listOf(true, false, true), listOf(thumb.isRated, thumb.isThumbsUp, thumbUp.isThumbsUp))
    }

    @Test
    fun badValuesThrow() {
        // A subtype creator rejects a bundle whose stored type belongs to a different rating.
        fails(HeartScore.CREATOR, b(UserRating.KEY_RATING_TYPE to 1))
        fails(ThumbScore.CREATOR, b(UserRating.KEY_RATING_TYPE to 2))
        assertEquals("Unknown RatingType: 7", fails(UserRating.CREATOR, b(UserRating.KEY_RATING_TYPE to 7)).message)
        // A missing type reads as -1 and is reported as unknown, like any other unlisted number.
        assertEquals("Unknown RatingType: -1", fails(UserRating.CREATOR, Bundle()).message)
        // A negative start is rejected, and so is an end of -5, though the clipping test below
        // shows Long.MIN_VALUE is accepted as an end.
        fails(ClippingSettings.CREATOR, b(ClippingSettings.KEY_START_POSITION to -1L))
        fails(ClippingSettings.CREATOR, b(ClippingSettings.KEY_END_POSITION to -5L))
    }

    @Test
    fun clippingKeepsValues() {
        val c = ClippingSettings.CREATOR.fromBundle(b(ClippingSettings.KEY_START_POSITION to 10L, ClippingSettings.KEY_END_POSITION to 20L,
            ClippingSettings.KEY_RELATIVE_TO_LIVE_WINDOW to true, ClippingSettings.KEY_STARTS_AT_KEY_FRAME to true)) as ClippingRange
        // relativeToDefaultPosition was not put, so it defaults to false while the other two flags
        // come through.
        assertEquals(listOf(10L, 20L, true, false, true), listOf(c.startPositionMs, c.endPositionMs, c.relativeToLiveWindow, c.relativeToDefaultPosition, c.startsAtKeyFrame))
        val d = ClippingSettings.CREATOR.fromBundle(b(ClippingSettings.KEY_END_POSITION to Long.MIN_VALUE)) as ClippingRange
        // With no start key, the start defaults to 0.
        assertEquals(listOf(0L, Long.MIN_VALUE), listOf(d.startPositionMs, d.endPositionMs))
    }

    @Test
    fun liveSettingsKeepValuesOrDefaults() {
        val u = LiveSettings.CREATOR.fromBundle(Bundle()) as LiveSettings
        val l = LiveSettings.CREATOR.fromBundle(b(LiveSettings.KEY_TARGET_OFFSET to 1L, LiveSettings.KEY_MIN_OFFSET to 2L, LiveSettings.KEY_MAX_OFFSET to 3L,
            LiveSettings.KEY_MIN_SPEED to .5f, LiveSettings.KEY_MAX_SPEED to 2f)) as LiveSettings
        // For an empty bundle, unset offsets read as Long.MIN_VALUE + 1 and unset speeds as
        // -Float.MAX_VALUE.
        val unset = Long.MIN_VALUE + 1
        assertEquals(listOf(unset, unset, unset, -Float.MAX_VALUE, -Float.MAX_VALUE), listOf(u.targetOffsetMs, u.minOffsetMs, u.maxOffsetMs, u.minPlaybackSpeed, u.maxPlaybackSpeed))
        assertEquals(listOf(1L, 2L, 3L, .5f, 2f), listOf(l.targetOffsetMs, l.minOffsetMs, l.maxOffsetMs, l.minPlaybackSpeed, l.maxPlaybackSpeed))
    }

    @Test
    fun requestInfoKeepsValues() {
        val uri = Uri.parse("content://media/1")
        val r = RequestInfo.CREATOR.fromBundle(b(RequestInfo.KEY_URI to uri, RequestInfo.KEY_QUERY to "q", RequestInfo.KEY_EXTRAS to b("k" to 1))) as RequestInfo
        // Extras come back as a bundle whose own values stay readable.
        assertEquals(listOf(uri, "q", 1), listOf(r.mediaUri, r.searchQuery, r.extras.getInt("k")))
    }

    @Test
    fun mediaEntryWithAndWithoutNestedBundles() {
        // An empty entry gets an empty id and, for each absent nested bundle, the shared constant
        // instance; this is checked by identity, not equality.
        val e = MediaEntry.CREATOR.fromBundle(Bundle()) as MediaEntry
        assertEquals("", e.mediaId)
        assertSame(LiveSettings.UNSET, e.liveSettings)
        assertSame(MediaDetails.EMPTY, e.details)
        assertSame(ClippingRange.DEFAULT, e.clipping)
        assertSame(RequestInfo.EMPTY, e.requestInfo)
        // Each nested bundle goes to its own creator, so reading one value from each proves the
        // hand-off.
        val f = MediaEntry.CREATOR.fromBundle(b(MediaEntry.KEY_MEDIA_ID to "m", MediaEntry.KEY_LIVE_SETTINGS to b(LiveSettings.KEY_MIN_SPEED to .5f),
            MediaEntry.KEY_METADATA to b(MediaDetails.KEY_TITLE to "t"), MediaEntry.KEY_CLIPPING to b(ClippingSettings.KEY_START_POSITION to 3L),
            MediaEntry.KEY_REQUEST_INFO to b(RequestInfo.KEY_QUERY to "q"))) as MediaEntry
        assertEquals(listOf("m", .5f, "t", 3L, "q"), listOf(f.mediaId, f.liveSettings.minPlaybackSpeed, f.details.title, f.clipping.startPositionMs, f.requestInfo.searchQuery))
    }

    @Test
    fun mediaDetailsKeepValuesRatingsAndNumbers() {
        val art = byteArrayOf(1, 2)
        val d = MediaDetails.CREATOR.fromBundle(b(MediaDetails.KEY_TITLE to "t", MediaDetails.KEY_STATION to "s", MediaDetails.KEY_ARTWORK_DATA to art,
            MediaDetails.KEY_ARTWORK_DATA_TYPE to 0, MediaDetails.KEY_TRACK_NUMBER to 3, MediaDetails.KEY_TOTAL_DISC_COUNT to 2,
            MediaDetails.KEY_RELEASE_YEAR to 1999, MediaDetails.KEY_MEDIA_TYPE to 0, MediaDetails.KEY_IS_PLAYABLE to false,
            MediaDetails.KEY_USER_RATING to b(UserRating.KEY_RATING_TYPE to 0, HeartScore.KEY_RATED to true, HeartScore.KEY_IS_HEART to true),
            MediaDetails.KEY_OVERALL_RATING to b(UserRating.KEY_RATING_TYPE to 2, StarScore.KEY_STAR_RATING to 4f))) as MediaDetails
        // The artwork read back must stay unaffected when the array put in the bundle is written
        // to afterwards.
        art[0] = 9
        assertArrayEquals(byteArrayOf(1, 2), d.artworkData)
        assertEquals(listOf("t", "s", 0, 3, 2, 1999, 0, false), listOf(d.title, d.station, d.artworkDataType, d.trackNumber, d.totalDiscCount, d.releaseYear, d.mediaType, d.isPlayable))
        // Both nested ratings pass through the base rating dispatch: type 0 comes back as a heart
        // and type 2 as a star.
        assertEquals(listOf(true, 4f), listOf((d.userRating as HeartScore).isHeart, (d.overallRating as StarScore).starRating))
        // Keys not put come back null, including the number and flag fields, so those fields hold
        // boxed values rather than primitives.
        assertEquals(listOf(null, null, null, null), listOf(d.artist, d.discNumber, d.isBrowsable, d.extras))
    }
}
