/*
 * Boots MainActivity under Robolectric, then reads the actions system property as space-separated
 * words and performs each one on whichever activity is current. After each action it advances the
 * clock and prints a report: started activities, visible texts or player state, the showing
 * dialog, and notification 97. The screen field follows any InfoActivity that gets started and
 * falls back to main once that activity finishes. At the end it draws the top dialog, or else the
 * current screen, into target/start.png.
 */
package uz.music.naik

import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.player.SongViewHolder
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

/**
 * The start: boots the app in Robolectric (MyApplication, then MainActivity), plays the user's part
 * for each action in -Dactions, and prints what the screen shows after each. Run it as the README
 * says; it is the host's part, not a test.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var main: MainActivity
    /**
     * The activity that actions and reports go to: main, or an InfoActivity built in show.
     */
    private lateinit var screen: Activity
    /**
     * Text of notification 97 as last printed, so an unchanged notification is not printed again.
     */
    private var posted = ""

    @Test
    fun start() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        screen = main
        run(0.5)
        show("start")
        val words = System.getProperty("actions", "").split(" ").filter { it.isNotBlank() }.iterator()
        for (word in words) {
            // These three words consume the next word as their argument; if one comes last, next()
            // throws.
            val arg = if (word in listOf("tap-row", "media-button", "wait")) words.next() else ""
            act(word, arg)
            // A wait has already advanced the clock by its own amount, so it gets no extra 0.2 s.
            if (word != "wait") run(0.2)
            show("$word $arg".trim())
        }
        val top = dialog()?.window?.decorView ?: screen.window.decorView
        // Bitmap.createBitmap rejects a zero width or height, so a view that was never laid out
        // gets a 1×1 bitmap.
        val bitmap = Bitmap.createBitmap(top.width.coerceAtLeast(1), top.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        top.draw(Canvas(bitmap))
        // Resolved against the working directory.
        val png = File("target/start.png").absoluteFile
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $png")
    }

    private fun act(word: String, arg: String) {
        when (word) {
            "play" -> main.playPauseButton.performClick()
            "tap-row" -> main.mainRecycler.run {
                scrollToPosition(arg.toInt())
                // Advances the clock after scrolling so the row is laid out; a position with no
                // bound holder gives null, and the cast then throws.
                runClock(50)
                (findViewHolderForAdapterPosition(arg.toInt()) as SongViewHolder).itemView.findViewById<View>(R.id.rel).performClick()
            }
            "expand", "collapse" -> {
                main.slidingLayout.panelState = if (word == "expand") PanelState.EXPANDED else PanelState.COLLAPSED
                settle(main)
            }
            "back" -> {
                // Goes to the current screen, so back can close an InfoActivity rather than main.
                screen.onBackPressed()
                settle(main)
            }
            "menu" -> main.toolBar.menu.performIdentifierAction(R.id.menuInfo, 0)
            "rate" -> screen.findViewById<View>(R.id.btnRate).performClick()
            "close" -> screen.findViewById<View>(R.id.btnBack).performClick()
            "media-button" -> mediaButton(when (arg) {
                "play" -> KeyEvent.KEYCODE_MEDIA_PLAY
                "next" -> KeyEvent.KEYCODE_MEDIA_NEXT
                "previous" -> KeyEvent.KEYCODE_MEDIA_PREVIOUS
                else -> KeyEvent.KEYCODE_MEDIA_PAUSE
            })
            "dismiss-ad", "dialog-ok", "dialog-cancel" -> dialog()?.let { click(it, word) }
            "wait" -> run(arg.toDouble())
            else -> println("unknown action: $word")
        }
    }

    private fun click(dialog: Dialog, word: String) {
        // Dismisses the latest dialog directly, without clicking any of its buttons.
        if (word == "dismiss-ad") return dialog.dismiss()
        // The app's own button ids come first, then the platform AlertDialog buttons; the first id
        // found is clicked, and if none is found nothing happens.
        val ids = if (word == "dialog-ok") listOf(R.id.btnOK, R.id.tvExit, android.R.id.button1) else listOf(R.id.btnCancel, R.id.tvCancel, android.R.id.button2)
        ids.firstNotNullOfOrNull { dialog.findViewById<View>(it) }?.performClick()
    }

    // The broadcast reaches MediaButtonNotification; the host then plays the media session service.
    private fun mediaButton(code: Int) {
        val intent = Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, code))
        // A copy carrying an explicit component goes to the receiver, and the component-free
        // original goes to the session.
        app.sendBroadcast(Intent(intent).setComponent(ComponentName(app, MainActivity.MediaButtonNotification::class.java)))
        run(0.05)
        if (MainActivity.mediaSession != null) deliverToSession(intent)
    }

    /**
     * For example, 0.2 becomes 200 ms.
     */
    private fun run(seconds: Double) = runClock((seconds * 1000).toLong())

    /**
     * Gives null once the latest dialog has been dismissed.
     */
    private fun dialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /**
     * Collects the non-blank text of shown TextViews, depth first in child order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.isShown }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun show(action: String) {
        println("> $action")
        while (true) {
            // Drains every activity started since the previous report; only InfoActivity is
            // actually built, and the others are just printed.
            val started = shadowOf(app).nextStartedActivity ?: break
            println("  started: action=${started.action} data=${started.data} component=${started.component?.className}")
            if (started.component?.className == InfoActivity::class.java.name) {
                screen = Robolectric.buildActivity(InfoActivity::class.java, started).setup().get()
            }
        }
        // Once an InfoActivity is finishing, reports go back to main.
        if (screen != main && screen.isFinishing) screen = main
        // Prints whether main is finishing, not the current screen.
        println("  screen: ${screen.javaClass.simpleName}, finishing: ${main.isFinishing}")
        if (screen == main) {
            // Reports pause when the button shows ic_pause, and play for any other drawable.
            val icon = if (shadowOf(main.playPauseButton.drawable).createdFromResId == R.drawable.ic_pause) "pause" else "play"
            println("  ${main.positionText.text}  ${main.songTitleText.text} / ${main.artistText.text}  icon: $icon  panel: ${main.panelState}")
        } else {
            println("  ${texts(screen.window.decorView)}")
        }
        dialog()?.let { println("  dialog: ${texts(it.window!!.decorView)}") }
        // Prints only when title, text or action titles differ from the last print.
        shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(97)?.let {
            val text = "${it.extras.getCharSequence("android.title")} / ${it.extras.getCharSequence("android.text")} ${it.actions.map { a -> a.title }}"
            if (text != posted) println("  notification 97: $text")
            posted = text
        }
    }
}
