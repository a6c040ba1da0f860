package app.ui

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.yandex.mobile.ads.interstitial.InterstitialAd
import app.player.SongViewHolder
import app.player.TrackAdapter
import uz.music.naik.MainActivity

/**
 * action decides how target and extra are cast: 0 means a Dialog and a Function0 callback, 1 a
 * Dialog and a MainActivity, anything else a TrackAdapter and a SongViewHolder. A mismatched pair
 * throws ClassCastException only at click time.
 */
class DialogActionListener(
    @JvmField val target: Any?,
    @JvmField val action: Int,
    @JvmField val extra: Any?
) : View.OnClickListener {

    /**
     * The order swaps here: the dialog becomes target and the activity extra, matching the casts
     * for action 1.
     */
    constructor(activity: MainActivity, dialog: Dialog) : this(dialog, 1, activity)

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val dialog = target as Dialog
                val onDialogClosed = extra as Function0<*>
                dialog.dismiss()
                onDialogClosed.invoke()
            }
            1 -> MainActivity.confirmExit(extra as MainActivity, target as Dialog)
            else -> {
                val adapter = target as TrackAdapter
                val holder = extra as SongViewHolder
                // Counted on every click, even with no ad loaded. If the ad is missing at click 2,
                // the track switches and the next ad chance is click 4.
                MainActivity.clickCount++
                // Every second click shows the interstitial ad instead of switching the track
                if (MainActivity.interstitialAd != null && MainActivity.clickCount % 2 == 0) {
                    // This branch requires exoPlayer to be set. The track-switch branch below
                    // tolerates null.
                    val player = MainActivity.exoPlayer!!
                    val playing = player.isPlaying
                    val context = adapter.context
                    if (playing) {
                        MainActivity.exoPlayer?.playWhenReady = false
                        MainActivity.adShown = true
                    } else {
                        MainActivity.adShown = false
                    }
                    val ad: InterstitialAd? = MainActivity.interstitialAd
                    if (ad != null) {
                        ad.show(context as Activity)
                    }
                } else if (adapter.songList != null) {
                    // adapterPosition is RecyclerView.NO_POSITION (-1) while the holder is
                    // unbound, and it is passed on as is.
                    val adapterPosition = holder.adapterPosition
                    val exoPlayer = MainActivity.exoPlayer
                    if (exoPlayer != null) {
                        exoPlayer.seekTo(adapterPosition, 0L)
                        exoPlayer.playWhenReady = true
                    }
                }
            }
        }
    }
}
