/*
 * Drives the music player activity end to end under Robolectric. It covers the playlist and ads on
 * open, play and pause with the notification, and taps that switch tracks and show an
 * interstitial. It also covers the sliding panel, the exit dialogs on back, media buttons, the
 * notification permission flow and the about screen. The top-level helpers step the simulated
 * clock and deliver media button intents to the session callback, since the test runtime does
 * neither by itself. MainActivity keeps player and ad state in statics that outlive a test, so
 * reset clears the click count and interstitial first.
 */
package uz.music.naik

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.media.session.MediaSession
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ads.AdLoader
import app.player.SongViewHolder
import com.google.android.exoplayer2.Player
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Lets the clock run for ms in small steps, running the main looper's tasks as they fall due, so
 * that the player moves on. Looper.idle() would not return while an endless animation runs.
 */
fun runClock(ms: Long) {
    val looper = shadowOf(Looper.getMainLooper())
    // The clock advances at most 10 ms per step and never past the end; for example, ms of 25
    // gives steps of 10, 10 and 5.
    val end = SystemClock.uptimeMillis() + ms
    while (SystemClock.uptimeMillis() < end) {
        // Runs one due task at a time and advances the clock only when the looper is idle, so
        // tasks due at a moment run before time moves past it.
        if (!looper.isIdle) looper.runOneTask()
        else ShadowSystemClock.advanceBy(Duration.ofMillis(minOf(10, end - SystemClock.uptimeMillis())))
    }
}

/** Lets the panel's slide run to its end: Robolectric draws no frames that would step it. */
fun settle(activity: MainActivity) = repeat(100) {
    // Each round lets 20 ms of tasks run, then computeScroll moves the slide one step as a drawn
    // frame would; the 100 rounds span 2 seconds.
    runClock(20)
    activity.slidingLayout.computeScroll()
}

/**
 * Robolectric has no media session service: MediaButtonNotification forwards the key to the
 * session's controller, and this hands the intent on to the session's callback as that service would.
 */
fun deliverToSession(intent: Intent) {
    // Reads a private field by reflection, since the session's callback chain is not exposed.
    fun field(owner: Any, name: String) = owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner)
    // The platform session holds a handler in mCallback, and that handler holds the app's
    // MediaSession.Callback in its own mCallback.
    val handler = field(MainActivity.mediaSession!!.mediaSession as MediaSession, "mCallback")
    (field(handler, "mCallback") as MediaSession.Callback).onMediaButtonEvent(intent)
}

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var activity: MainActivity
    /**
     * Fails with a null error once the static player has been released, for example after the
     * activity has been left.
     */
    private val player get() = MainActivity.exoPlayer!!

    @Before
    fun reset() {
        // These are statics on MainActivity, so without this reset one test's taps or loaded ad
        // would carry into the next.
        MainActivity.clickCount = 0
        MainActivity.interstitialAd = null
    }

    private fun idle(ms: Long = 100) = runClock(ms)
    /**
     * Waits until the player is ready, so every test starts from a prepared first track.
     */
    private fun open() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { activity = it; until { player.playbackState == Player.STATE_READY } }
    /**
     * Polls in 100 ms steps and returns silently after 501 polls, about 50 seconds of simulated
     * time; the assertions that follow then fail instead.
     */
    private fun until(done: () -> Boolean) { for (i in 0..500) if (done()) return else idle() }

    /**
     * Lets the list lay out for 50 ms first; a row that is off screen has no holder, and the cast
     * then fails.
     */
    private fun row(i: Int) = idle(50).let { activity.mainRecycler.findViewHolderForAdapterPosition(i) as SongViewHolder }
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun icon() = shadowOf(activity.playPauseButton.drawable).createdFromResId
    private fun prefs(name: String) = RuntimeEnvironment.getApplication().getSharedPreferences(name, 0)

    @Test
    fun opensThePlayerWithItsListAdsAndTopic() {
        open()
        // The playlist has 20 tracks, and the position label counts from 1.
        assertEquals(20, activity.mainRecycler.adapter!!.itemCount)
        assertEquals("1/20", text(R.id.tvPosition))
        assertEquals(MainActivity.playlist[0].title, text(R.id.tvSong))
        assertEquals("Zakir Naik", text(R.id.tvTitleBottomArtist))
        assertEquals(MainActivity.playlist[0].img, shadowOf(activity.playerImage.drawable).createdFromResId)
        // Opening prepares the first track but does not start playback.
        assertFalse(player.playWhenReady)
        assertNotNull(((activity.application as MyApplication).adLoaderLazy.value as AdLoader).interstitialAd)
        assertNotNull(MainActivity.interstitialAd)
        assertNotNull(activity.nativeAd)
        assertEquals(1, activity.findViewById<ViewGroup>(R.id.frameLayout).childCount)
        // Opening also records a subscription flag in the fcmm preferences.
        assertTrue(prefs("fcmm").getBoolean("subscribed", false))
    }

    @Test
    fun playAndPausePostTheNotification() {
        open()
        activity.playPauseButton.performClick()
        // Clicking play swaps in the pause icon, marks the adapter as playing, shows the equalizer
        // in row 0 and starts the artwork rotation.
        assertEquals(R.drawable.ic_pause, icon())
        assertTrue(activity.songAdapter!!.playing)
        assertEquals(View.VISIBLE, row(0).equalizerView.visibility)
        assertTrue(activity.rotationAnimator!!.isRunning)
        val manager = shadowOf(activity.getSystemService(NotificationManager::class.java))
        // The player notification is posted under id 97 with previous, pause and next actions;
        // pausing later relabels the middle action to Play.
        val notification = manager.getNotification(97)
        assertEquals(MainActivity.playlist[0].title, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Zakir Naik", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(listOf("Previous", "Pause", "Next"), notification.actions.map { it.title.toString() })
        activity.playPauseButton.performClick()
        assertEquals(R.drawable.ic_play, icon())
        assertTrue(activity.rotationAnimator!!.isPaused)
        assertEquals("Play", manager.getNotification(97).actions[1].title.toString())
    }

    @Test
    fun tapsSwitchTracksAndEverySecondShowsTheAd() {
        open()
        // Tapping row 3 selects the fourth track, which updates the position label, the bottom
        // title and the adapter's selection.
        row(3).itemView.findViewById<View>(R.id.rel).performClick()
        assertEquals("4/20", text(R.id.tvPosition))
        assertEquals(MainActivity.playlist[3].title, text(R.id.tvTitleBottomSong))
        assertEquals(3, activity.songAdapter!!.selectedPosition)
        until { player.isPlaying }
        // The second tap brings up the interstitial, which keeps playback paused until its dialog
        // is dismissed.
        row(1).itemView.findViewById<View>(R.id.rel).performClick()
        idle()
        assertFalse(player.playWhenReady)
        ShadowDialog.getLatestDialog().dismiss()
        idle()
        assertTrue(player.playWhenReady)
    }

    @Test
    fun panelSlidesAndBackCollapsesIt() {
        open()
        // Setting the state only starts the slide; settle runs it to the end before the state is
        // read.
        activity.slidingLayout.panelState = PanelState.EXPANDED
        settle(activity)
        assertEquals(PanelState.EXPANDED, activity.panelState)
        assertEquals(View.VISIBLE, activity.collapseButton.visibility)
        // Back on an expanded panel collapses it instead of leaving the activity.
        activity.onBackPressed()
        settle(activity)
        assertEquals(PanelState.COLLAPSED, activity.panelState)
        assertEquals(View.VISIBLE, activity.bottomSheetImage.visibility)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun backWithAStoredTitleShowsTheExitDialog() {
        val app = prefs("app")
        // The stored type decides where OK leads: package opens a store details link built from
        // app_url, url opens app_url itself, and any other type restarts MainActivity.
        for ((type, target) in listOf("package" to "market://details?id=x.y", "url" to "x.y", "" to null)) {
            app.edit().putString("title", "T").putString("message", "M").putString("app_url", "x.y").putString("type", type).commit()
            open().onBackPressed()
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals("M", dialog.findViewById<TextView>(R.id.tvAppDescExitDialog).text.toString())
            dialog.findViewById<View>(R.id.btnOK).performClick()
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(target, started.data?.toString())
            if (target == null) assertEquals(MainActivity::class.java.name, started.component!!.className)
            // Showing the dialog clears the stored title, so the dialog appears only once.
            assertEquals("", app.getString("title", null))
        }
        app.edit().putString("title", "T").commit()
        // Cancel on the exit dialog finishes the activity and releases the static player.
        open().onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnCancel).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(null, MainActivity.exoPlayer)
        assertEquals("", app.getString("title", null))
    }

    @Test
    fun backWithANativeAdShowsItElseLeaves() {
        open().onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        // With a native ad loaded, back shows the ad in the dialog's card; cancel keeps the
        // activity open, while exit finishes it.
        assertEquals(1, dialog.findViewById<ViewGroup>(R.id.cardAd).childCount)
        dialog.findViewById<View>(R.id.tvCancel).performClick()
        assertFalse(dialog.isShowing || activity.isFinishing)
        activity.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvExit).performClick()
        assertTrue(activity.isFinishing)
        // Without a native ad, back finishes the activity at once.
        open().nativeAd = null
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertEquals(null, MainActivity.exoPlayer)
    }

    @Test
    fun mediaButtonsDriveThePlayer() {
        open()
        // Sends play and then pause, checking playWhenReady after each key.
        for ((code, playing) in listOf(KeyEvent.KEYCODE_MEDIA_PLAY to true, KeyEvent.KEYCODE_MEDIA_PAUSE to false)) {
            val intent = Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, code))
            // The receiver forwards the key to the session's controller, and deliverToSession then
            // does the part the missing session service would do.
            MainActivity.MediaButtonNotification().onReceive(activity, intent)
            deliverToSession(intent)
            idle()
            assertEquals(playing, player.playWhenReady)
        }
    }

    @Test
    fun notificationPermissionIsAskedAndRecorded() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        open()
        val request = shadowOf(activity).lastRequestedPermission
        // Denying the request (result -1) counts one refusal and stamps the time it happened.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
        shadowOf(activity).clearNextStartedActivities()
        val theme = prefs("theme_prefs_key")
        assertEquals(1, theme.getInt("notify_not_allowed_count", 0))
        assertTrue(theme.getLong("notify_not_allowed_time", 0) > 0)
        // After the stored time is zeroed and the rationale flag is set, reopening shows a dialog
        // whose positive button opens the app's notification settings.
        theme.edit().putLong("notify_not_allowed_time", 0).commit()
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS, true)
        open()
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        idle()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.action)
        assertEquals(app.packageName, settings.getStringExtra(android.provider.Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun toolbarOpensTheAboutScreen() {
        // The info menu item starts InfoActivity.
        open().toolBar.menu.performIdentifierAction(R.id.menuInfo, 0)
        assertEquals(InfoActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val info = Robolectric.buildActivity(InfoActivity::class.java).setup().get()
        info.findViewById<View>(R.id.btnRate).performClick()
        assertEquals("market://details?id=uz.music.naik", shadowOf(info).nextStartedActivity.data.toString())
        // With activity checks on and only the web listing resolvable, the same rate tap falls
        // back to an https address.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        shadowOf(info.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW,
            android.net.Uri.parse("https://play.google.com/store/apps/details?id=uz.music.naik")), android.content.pm.ResolveInfo())
        info.findViewById<View>(R.id.btnRate).performClick()
        assertEquals("https", shadowOf(info).nextStartedActivity.data!!.scheme)
        info.findViewById<View>(R.id.btnBack).performClick()
        assertTrue(info.isFinishing)
    }
}
