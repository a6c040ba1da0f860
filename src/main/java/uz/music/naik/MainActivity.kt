/*
 * Plays a fixed list of bundled MP3 tracks. onCreate builds the track list, turns each entry into
 * an asset URI and feeds them all, as one concatenated source, to an ExoPlayer that loops over the
 * whole list. A media session maps transport controls and media-button broadcasts onto that same
 * player. The player, the session, the playlist and the ad state live in the companion object, so
 * listener classes and the broadcast receiver can reach them without an activity reference. The
 * screen shows the current track in both the collapsed bar and the sliding panel, spins the cover
 * while playing, and loads banner, interstitial and native ads. Back press collapses the panel, or
 * shows an exit dialog or the native ad, and releasePlayer runs on the direct exit paths, in
 * confirmExit and in onDestroy.
 */
package uz.music.naik

import android.Manifest
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.firebase.messaging.FirebaseMessaging
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdException
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration
import com.yandex.mobile.ads.nativeads.NativeAdView
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder
import common.BannerListener
import app.ui.DialogActionListener
import common.NativeListener
import common.PrefsResultCallback
import app.player.AdInitListener
import main.AdapterCallback
import app.player.Audio
import app.player.BottomSheetStateHandler
import app.player.ImageSwapAnimationListener
import app.player.InterstitialAdListener
import app.player.PlayerEventListener
import app.player.TrackAdapter
import app.player.UpdateDialogClickListener
import kotlin.math.roundToInt
import kotlin.random.Random

/**
 * Implements AdapterCallback so the TrackAdapter created in onCreate can call back into this
 * instance through its callback field.
 */
class MainActivity : AppCompatActivity(), AdapterCallback {

    /**
     * Created on the first call to updateRotationAnimation and cancelled in onDestroy.
     */
    var rotationAnimator: ObjectAnimator? = null
    var animating = false
    val logTag = "MainActivity"
    var notificationManager: NotificationManager? = null
    lateinit var playerView: PlayerControlView
    /**
     * Written by releasePlayer from the player's window index and position, and read by the seekTo
     * in onCreate. Both start at 0, so a new instance seeks to the start of the first track.
     */
    var saveWindow = 0
    var playBackPosition = 0L
    var eventListener: PlayerEventListener? = null
    lateinit var positionText: TextView
    lateinit var songTitleText: TextView
    lateinit var artistText: TextView
    lateinit var bottomTitleText: TextView
    lateinit var bottomArtistText: TextView
    lateinit var bottomSheetImage: ImageView
    lateinit var playerImage: ImageView
    lateinit var playPauseButton: ImageView
    lateinit var collapseButton: ImageView
    lateinit var slidingLayout: SlidingUpPanelLayout

    @JvmField var panelState: PanelState = PanelState.COLLAPSED
    lateinit var toolBar: Toolbar
    lateinit var mainRecycler: RecyclerView
    /**
     * Stays null until the native ad loader in onCreate delivers an ad. onBackPressed treats null
     * as no ad and exits directly.
     */
    var nativeAd: NativeAd? = null
    var playCount = 0
    var notificationOngoing = false
    /**
     * Built in onCreate from the playlist, with this activity set as its callback.
     */
    var songAdapter: TrackAdapter? = null

    /**
     * Order matters here. An expanded or anchored panel is collapsed first. Next, a stored
     * exit-dialog title takes priority over the native ad. Only when neither applies, or the ad
     * cannot be bound, is the player released and the activity finished at once.
     */
    override fun onBackPressed() {

        if (slidingLayout.panelState == PanelState.EXPANDED || slidingLayout.panelState == PanelState.ANCHORED) {
            slidingLayout.panelState = PanelState.COLLAPSED
        } else {
            // The "app" prefs hold the exit dialog texts. A non-empty "title" makes this dialog
            // win over the native ad, and confirmExit clears that title again.
            val pref = getSharedPreferences("app", Context.MODE_PRIVATE)
            if (pref.getString("title", "")!!.isNotEmpty()) {
                val dialog = Dialog(this@MainActivity)
                with(dialog) {
                    // With no title bar and a transparent window background, only the layout's own
                    // content shows.
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    window?.setBackgroundDrawable(
                        ColorDrawable(
                            Color.TRANSPARENT
                        )
                    )
                    setContentView(R.layout.exit_dialog)
                    findViewById<TextView>(R.id.tvAppNameExitDialog).text =
                        pref.getString("title", "")
                    findViewById<TextView>(R.id.tvAppDescExitDialog).text =
                        pref.getString("message", "")
                    findViewById<TextView>(R.id.bottom_title).text =
                        pref.getString("bottom_title", "")
                    // The OK listener gets this activity, the dialog and the prefs. The cancel
                    // listener gets only the activity and the dialog.
                    findViewById<ImageView>(R.id.btnOK).setOnClickListener(
                        UpdateDialogClickListener(
                            this@MainActivity, dialog, pref
                        )
                    )
                    findViewById<ImageView>(R.id.btnCancel).setOnClickListener(
                        DialogActionListener(
                            this@MainActivity, dialog
                        )
                    )
                    show()
                }
            } else {
                if (nativeAd != null) {
                    // Captured as a lambda so the exit button's listener can run the default back
                    // behaviour later, from inside the dialog.
                    val exitAction = { super.onBackPressed() }
                    // Inflated with no parent, so each back press gets a fresh ad view. It is
                    // attached to the dialog's card further down.
                    val nativeAdView =
                        layoutInflater.inflate(R.layout.yandex_native_adview_main, null) as NativeAdView
                    // Maps each asset of the ad to a view id in the ad layout. bindNativeAd checks
                    // the ad against this mapping.
                    val binder =
                        NativeAdViewBinder.Builder(nativeAdView).setAgeView(nativeAdView.findViewById(R.id.age))
                            .setBodyView(nativeAdView.findViewById(R.id.body))
                            .setCallToActionView(nativeAdView.findViewById(R.id.call_to_action))
                            .setDomainView(nativeAdView.findViewById(R.id.domain))
                            .setFaviconView(nativeAdView.findViewById(R.id.favicon))
                            .setFeedbackView(nativeAdView.findViewById(R.id.feedback))
                            .setIconView(nativeAdView.findViewById(R.id.icon))
                            .setMediaView(nativeAdView.findViewById(R.id.media))
                            .setPriceView(nativeAdView.findViewById(R.id.price))
                            .setRatingView(nativeAdView.findViewById(R.id.rating))
                            .setReviewCountView(nativeAdView.findViewById(R.id.review_count))
                            .setSponsoredView(nativeAdView.findViewById(R.id.sponsored))
                            .setTitleView(nativeAdView.findViewById(R.id.title))
                            .setWarningView(nativeAdView.findViewById(R.id.warning)).build()
                    // bindNativeAd throws NativeAdException when the binder does not fit the ad.
                    // That is logged, and the back press then leaves as it does with no ad.
                    try {
                        nativeAd!!.bindNativeAd(binder)
                        nativeAdView.visibility = View.VISIBLE
                        val dialog = Dialog(this@MainActivity)
                        with(dialog) {
                            requestWindowFeature(Window.FEATURE_NO_TITLE)
                            window?.setBackgroundDrawable(
                                ColorDrawable(
                                    Color.TRANSPARENT
                                )
                            )
                            setContentView(R.layout.exit_ad_dialog)
                            // The exit button's listener receives the dialog, 0 and the captured
                            // exit action.
                            dialog.findViewById<View>(R.id.tvExit).setOnClickListener(
                                DialogActionListener(
                                    dialog, 0, exitAction
                                )
                            )
                            // Cancel dismisses the dialog and detaches the ad view from its card.
                            // The next back press inflates and binds a new view.
                            dialog.findViewById<View>(R.id.tvCancel).setOnClickListener {
                                dialog.dismiss()
                                dialog.findViewById<CardView>(R.id.cardAd).removeAllViews()
                            }

                            // The view is added only after setContentView, because cardAd exists
                            // only once the dialog's layout is set.
                            findViewById<CardView>(R.id.cardAd).addView(nativeAdView)
                            show()
                        }
                    } catch (e: NativeAdException) {
                        Log.d("TAGTAG", "exception: " + e.message)
                        releasePlayer()
                        super.onBackPressed()
                    }
                } else {
                    // No native ad has arrived yet, so the player is released and the activity
                    // leaves at once.
                    releasePlayer()
                    super.onBackPressed()
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must run before the findViewById calls below, or they find nothing.
        setContentView(R.layout.activity_main)

        playerView = findViewById(R.id.playerView)
        positionText = findViewById(R.id.tvPosition)
        songTitleText = findViewById(R.id.tvSong)
        artistText = findViewById(R.id.tvArtist)
        bottomTitleText = findViewById(R.id.tvTitleBottomSong)
        collapseButton = findViewById(R.id.imgDown)
        bottomArtistText = findViewById(R.id.tvTitleBottomArtist)
        bottomSheetImage = findViewById(R.id.imgBottomSheet)
        playerImage = findViewById(R.id.imgPlayer)
        playPauseButton = findViewById(R.id.imgPlayPauseTop)
        slidingLayout = findViewById(R.id.slidingLayout)
        toolBar = findViewById(R.id.toolBar)
        mainRecycler = findViewById(R.id.recMain)
        // One listener instance is registered below as both the event and the analytics listener.
        // releasePlayer removes it from both.
        eventListener = PlayerEventListener(this)

        // The session is tagged with logTag. Its flags let it receive media buttons and transport
        // controls.
        mediaSession = MediaSessionCompat(this@MainActivity, logTag).apply {
            setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)
        }

        // This mask sets which transport actions the session advertises: play, pause, play/pause,
        // previous and next, each handled by the callback below.
        stateBuilder = PlaybackStateCompat.Builder().setActions(
            PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_PLAY_PAUSE or
                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
        )

        // This first published state carries only the action mask. No state or position is set on
        // the builder.
        mediaSession?.let { session ->
            session.setPlaybackState(stateBuilder!!.build())
        }

        // No pending intent is registered for media buttons. The MediaButtonNotification receiver
        // forwards them for as long as the session exists.
        mediaSession?.let { session ->
            session.setMediaButtonReceiver(null)
        }

        // Play and pause map directly onto playWhenReady, next and previous onto the player's skips.
        // A null exoPlayer, as after releasePlayer, makes each a no-op.
        mediaSession?.let { session ->
            session.setCallback(object : MediaSessionCompat.Callback() {
                override fun onPlay() {
                    exoPlayer?.playWhenReady = true
                }

                override fun onPause() {
                    exoPlayer?.playWhenReady = false
                }

                override fun onSkipToNext() {
                    exoPlayer?.seekToNext()
                }

                override fun onSkipToPrevious() {
                    exoPlayer?.seekToPrevious()
                }
            }, null)
        }

        // A session must be active before it receives media buttons and transport controls.
        mediaSession?.let { session ->
            session.isActive = true
        }

        // The player is stored in the companion, so the session callback, the receiver and this
        // activity share one instance. REPEAT_MODE_ALL wraps from the last of the 20 tracks back
        // to the first, so seekToNext on the last track goes to the first.
        exoPlayer = ExoPlayer.Builder(this)
            .setTrackSelector(DefaultTrackSelector(this))
            .setRenderersFactory(DefaultRenderersFactory(this))
            .setLoadControl(DefaultLoadControl())
            .build()
            .apply { repeatMode = Player.REPEAT_MODE_ALL }
        playerView.player = exoPlayer

        // The player is prepared paused. Playback starts only after a tap on play or a play
        // command through the session.
        exoPlayer?.playWhenReady = false
        exoPlayer?.seekTo(saveWindow, playBackPosition)
        // There are ten covers. Each track draws Random.nextInt(10), an index from 0 to 9, so
        // covers can repeat and change on every onCreate.
        val imageList = listOf(
            R.drawable.img1,
            R.drawable.img2,
            R.drawable.img3,
            R.drawable.img4,
            R.drawable.img5,
            R.drawable.img6,
            R.drawable.img7,
            R.drawable.img8,
            R.drawable.img9,
            R.drawable.img10
        )
        // The list order is the player's window order: window i of the concatenated source is
        // playlist[i]. The playlist[currentWindowIndex] lookups below rely on this. Each entry
        // gets a title, an asset file name, a random cover and a fourth string.
        playlist = listOf(
            Audio(
                "A young man argues with Dr. Zakir Naik on various concepts of Islam",
                "youngmanargueswithdrakirnaikonvariousconceptsofislam.mp3",
                imageList[Random.nextInt(imageList.size)],
                "21:10"
            ),
            Audio(
                "An atheist confronts Dr. Zakir Naik",
                "q.mp3",
                imageList[Random.nextInt(imageList.size)],
                "21:41"
            ),
            Audio(
                "Ateist bir gen\u00e7le sohbet",
                "ateistbirgen\u00e7lesohbet.mp3",
                imageList[Random.nextInt(imageList.size)],
                "09:53"
            ),
            Audio(
                "Christian sister",
                "christiansister.mp3",
                imageList[Random.nextInt(imageList.size)],
                "13:00"
            ),
            Audio(
                "Dr. Zakir Naik agrees to Debate with Sadhguru Jaggi Vasudev",
                "zakirnaikagreestodebatewithsadhgurujaggivasudev.mp3",
                imageList[Random.nextInt(imageList.size)],
                "06:44"
            ),
            Audio(
                "Dr. Zakir  Naik Debates with an American atheist",
                "zakirnaikdebateswithanamericanatheist.mp3",
                imageList[Random.nextInt(imageList.size)],
                "10:18"
            ),
            Audio(
                "Dr. Zakir Naik",
                "zakirnaik.mp3",
                imageList[Random.nextInt(imageList.size)],
                "15:44"
            ),
            Audio(
                "Belahodood English copy",
                "belahodoodenglishcopy.mp3",
                imageList[Random.nextInt(imageList.size)],
                "23:54"
            ),
            Audio(
                "Is Christianity leading you to Paradise or Hell",
                "christianityleadingyoutoparadiseorhell.mp3",
                imageList[Random.nextInt(imageList.size)],
                "06:53"
            ),
            Audio(
                "Is tattoo haraam",
                "tattooharaam.mp3",
                imageList[Random.nextInt(imageList.size)],
                "03:33"
            ),
            Audio(
                "Lanka banned Zakir Naik Digvijaya praised him",
                "lankabannedzakirnaikdigvijayapraisedhim.mp3",
                imageList[Random.nextInt(imageList.size)],
                "02:49"
            ),
            Audio(
                "Masturbation is not haraam or sinful but makrooh and discouraged in Islam",
                "masturbationisnotharaamorsinfulbutmakroohanddiscouragedinislam.mp3",
                imageList[Random.nextInt(imageList.size)],
                "21:13"
            ),
            Audio(
                "Sadhguru Destroys Zakir Naik's REFERENCE Branding!",
                "p.mp3",
                imageList[Random.nextInt(imageList.size)],
                "07:16"
            ),
            Audio(
                "Peneliti KRISTEN MENANTANG DR. ZAKIR NAIK Malah DITANTANG BALIK",
                "o.mp3",
                imageList[Random.nextInt(imageList.size)],
                "08:37"
            ),
            Audio(
                "Pertanyaan Non-Muslim yang Tersulit Menurut Dr. Zakir Naik",
                "i.mp3",
                imageList[Random.nextInt(imageList.size)],
                "05:32"
            ),
            Audio(
                "Sadhguru Destroys Zakir Naik's MEAT branding  Non Veg",
                "u.mp3",
                imageList[Random.nextInt(imageList.size)],
                "09:40"
            ),
            Audio(
                "SADHGURU DESTROYS Zakir Naik's SHIRK Branding",
                "y.mp3",
                imageList[Random.nextInt(imageList.size)],
                "10:32"
            ),
            Audio(
                "Several terrorists Attacks in India were done by Non Muslims Dr Zakir Naik",
                "t.mp3",
                imageList[Random.nextInt(imageList.size)],
                "04:06"
            ),
            Audio(
                "Why Zakir Naik Insults Hinduism and Hindus Gods 'Shiva and Ganesha' to Promote Islam",
                "z.mp3",
                imageList[Random.nextInt(imageList.size)],
                "07:07"
            ),
            Audio(
                "Zakir Naik challenges Modi to debate on Hinduism",
                "x.mp3",
                imageList[Random.nextInt(imageList.size)],
                "05:07"
            )
        )

        val list = playlist.map { Uri.parse("asset:///${it.path}") }

        val dataSourceFactory = DefaultDataSourceFactory(this)
        val mediaSourceFactory = ProgressiveMediaSource.Factory(dataSourceFactory)

        val mergedMediaSources: MutableList<MediaSource> = ArrayList()
        for (uri in list) {
            mergedMediaSources.add(mediaSourceFactory.createMediaSource(MediaItem.fromUri(uri)))
        }
        // One concatenated source turns the tracks into windows of a single timeline, so next,
        // previous and repeat-all move between them.
        val concatenatingMediaSource = ConcatenatingMediaSource()
        concatenatingMediaSource.addMediaSources(mergedMediaSources)
        // The signature is prepare(source, resetPosition, resetState). Both flags are false, so
        // the position set by the earlier seekTo is kept and state is not reset.
        exoPlayer?.prepare(concatenatingMediaSource, false, false)

        // The !! holds because eventListener was assigned earlier in this method.
        exoPlayer?.addListener(eventListener!!)
        exoPlayer?.addAnalyticsListener(eventListener!!)

        // At startup the index is 0, which shows "1/20" for the 20 tracks. The same index picks
        // the title, the artist and the cover for both the panel and the bottom bar.
        val playerCurrentIndex = exoPlayer?.currentWindowIndex
        positionText.text =
            "${playerCurrentIndex!! + 1}/${playlist.size}"
        songTitleText.text = playlist[exoPlayer!!.currentWindowIndex].title
        artistText.text = playlist[exoPlayer!!.currentWindowIndex].artist
        bottomTitleText.text = playlist[exoPlayer!!.currentWindowIndex].title
        bottomArtistText.text =
            playlist[exoPlayer!!.currentWindowIndex].artist
        bottomSheetImage.setImageResource(playlist[exoPlayer!!.currentWindowIndex].img)
        playerImage.setImageResource(playlist[exoPlayer!!.currentWindowIndex].img)
        Log.d("hwhw", exoPlayer!!.currentTimeline.windowCount.toString())


        // Each tap toggles playWhenReady: true becomes false and pauses, and false becomes true
        // and plays once ready. Taps do nothing while the player is null.
        playPauseButton.setOnClickListener {
            exoPlayer?.let { player -> player.playWhenReady = !player.playWhenReady }
        }
        slidingLayout.addPanelSlideListener(BottomSheetStateHandler(this))
        // This is the same view as mainRecycler, stored in the companion so it is reachable
        // without this instance. Fixed size means adapter changes do not resize the list.
        songRecycler = findViewById(R.id.recMain)
        songRecycler.setHasFixedSize(true)
        songRecycler.layoutManager = LinearLayoutManager(this)

        songAdapter = TrackAdapter(this@MainActivity, playlist).also { it.callback = this }
        songRecycler.adapter = songAdapter


        // Toolbar menu clicks go to AdInitListener, which gets this activity.
        toolBar.setOnMenuItemClickListener(AdInitListener(this))

        // The interstitial starts loading at launch. The load result goes to
        // InterstitialAdListener with this activity.
        val interstitialAdLoader = InterstitialAdLoader(this)
        interstitialAdLoader.setAdLoadListener(InterstitialAdListener(this))
        val adRequestConfiguration =
            AdRequestConfiguration.Builder(resources.getString(R.string.yandex_mezh1))
                .build()
        interstitialAdLoader.loadAd(adRequestConfiguration)
        // "subscribed" defaults to false, so each launch subscribes to the topic until that flag
        // reads true. The completion goes to PrefsResultCallback with the same prefs.
        val fcmPrefs = getSharedPreferences("fcmm", Context.MODE_PRIVATE)
        val isSubscribed = fcmPrefs.getBoolean("subscribed", false)
        if (!isSubscribed) {
            FirebaseMessaging.getInstance().subscribeToTopic(resources.getString(R.string.fcm))
                .addOnCompleteListener(PrefsResultCallback(fcmPrefs))
        }
        val bannerId = resources.getString(R.string.yandex_banner_home)
        val viewGroup = findViewById<ViewGroup>(R.id.frameLayout)
        val bannerAdView = BannerAdView(this)
        bannerAdView.setAdUnitId(bannerId)
        // The banner width is in dp. For example, 1080 px wide at density 2.75 gives 392.7, which
        // rounds to 393.
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        val density = resources.displayMetrics.density
        val adWidth = (width / density).roundToInt()
        bannerAdView.setAdSize(BannerAdSize.stickySize(this, adWidth))
        bannerAdView.loadAd(AdRequest.Builder().build())
        // BannerListener gets the container view and the banner.
        bannerAdView.setBannerAdEventListener(BannerListener(viewGroup, bannerAdView))

        val nativeId = resources.getString(R.string.yandex_native_home)
        // The loaded ad is stored so onBackPressed can show it. Until the load succeeds, back
        // presses skip it.
        val onNativeAdLoaded = { ad: NativeAd -> nativeAd = ad }
        val nativeAdLoader = NativeAdLoader(this)
        val nativeAdRequestConfiguration = NativeAdRequestConfiguration.Builder(nativeId)
        nativeAdLoader.setNativeAdLoadListener(NativeListener(onNativeAdLoaded))
        nativeAdLoader.loadAd(nativeAdRequestConfiguration.build())

        // This text is the message of the settings dialog shown further down.
        var channelNotificationDisabledMessage = ""
        if (channelNotificationDisabledMessage.isBlank()) {
            channelNotificationDisabledMessage =
                "\u0412\u0430\u043c \u043d\u0443\u0436\u043d\u043e \u0432\u043a\u043b\u044e\u0447\u0438\u0442\u044c \u0443\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u044f \u0432\u0440\u0443\u0447\u043d\u0443\u044e. \u0420\u0430\u0437\u0440\u0435\u0448\u0438\u0442\u0435 \u0434\u043e\u0441\u0442\u0443\u043f \u043a \u0443\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u044f\u043c \u0447\u0442\u043e\u0431\u044b \u0431\u044b\u0442\u044c \u0432 \u043a\u0443\u0440\u0441\u0435 \u0441\u043e\u0431\u044b\u0442\u0438\u0439. \u041d\u0430\u0436\u043c\u0438\u0442\u0435 \u043a\u043d\u043e\u043f\u043a\u0443 \"\u041d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438\" \u0438 \u0434\u0430\u0439\u0442\u0435 \u0440\u0430\u0437\u0440\u0435\u0448\u0435\u043d\u0438\u0435 \u043d\u0430 \u0423\u0432\u0435\u0434\u043e\u043c\u043b\u0435\u043d\u0438\u044f"
        }


        // These prefs are read here for the timestamp and the count, and the permission result is
        // handed to PrefsResultCallback with the same prefs.
        val pref = getSharedPreferences("theme_prefs_key", Context.MODE_PRIVATE)
        // registerForActivityResult must be called before the activity reaches STARTED, so it runs
        // here even on paths that never launch it.
        val requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            PrefsResultCallback(pref)
        )

        // POST_NOTIFICATIONS is a runtime permission only from API 33 onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val notificationsEnabled = NotificationManagerCompat.from(this@MainActivity)
                .areNotificationsEnabled()

            if (!notificationsEnabled) {
                //user turned off notifications
                val notifyNotAllowedValidationTime =
                    pref.getLong("notify_not_allowed_time", 172800 * 1000L + 10000)
                val curTime = System.currentTimeMillis()

                if ((curTime - notifyNotAllowedValidationTime) >= 172800 * 1000L) {
                    //user didn't see the message at least two days ago

                    val permissionStatus = ContextCompat.checkSelfPermission(
                        this@MainActivity,
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                    if (permissionStatus != PackageManager.PERMISSION_GRANTED) {

                        //user didn't give permission
                        val showRationale = shouldShowRequestPermissionRationale(
                            Manifest.permission.POST_NOTIFICATIONS
                        )

                        // shouldShowRequestPermissionRationale is false before the first request
                        // and after a permanent refusal. In the second case the launch returns
                        // denied without showing a system prompt.
                        if (!showRationale) {
                            requestPermissionLauncher.launch(
                                Manifest.permission.POST_NOTIFICATIONS
                            )
                        } else {
                            //user didn't reject permission by choosing 'never ask again'
                            val showTime = pref.getInt("notify_not_allowed_count", 0)

                            if (showTime > 0) {
                                // The dialog's OK button opens this app's notification settings.
                                val mDialog = AlertDialog.Builder(this@MainActivity)

                                mDialog
                                    .setMessage(channelNotificationDisabledMessage)
                                    .setPositiveButton(
                                        android.R.string.ok
                                    ) { _, _ ->
                                        val intent = Intent(
                                            Settings.ACTION_APP_NOTIFICATION_SETTINGS
                                        ).apply {
                                            // EXTRA_APP_PACKAGE names this app, so the settings
                                            // screen opens on its page.
                                            putExtra(
                                                Settings.EXTRA_APP_PACKAGE,
                                                packageName
                                            )
                                        }

                                        startActivity(intent)
                                    }

                                // The dialog is not shown on an activity that is already
                                // finishing.
                                if (!isFinishing) {
                                    mDialog.create().show()
                                }
                                mDialog.create()
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Records the window and position, detaches the listener, then releases and nulls the shared
     * player. Because exoPlayer is a companion field, releasing it here stops playback for every
     * holder. Nulling it turns the session callbacks and the play/pause button into no-ops, and a
     * second call finds null and does nothing.
     */
    fun releasePlayer() {
        if (exoPlayer != null) {
            playBackPosition = exoPlayer!!.currentPosition
            saveWindow = exoPlayer!!.currentWindowIndex

            if (eventListener != null) {
                exoPlayer!!.removeListener(eventListener!!)
                exoPlayer!!.removeAnalyticsListener(eventListener!!)
            }
            exoPlayer!!.release()
            // Cancels all notifications through notificationManager, if one has been set.
            notificationManager?.cancelAll()
            exoPlayer = null
        }
    }

    /**
     * Lets confirmExit in the companion reach the default back behaviour directly, skipping the
     * dialog and ad logic of the override.
     */
    private fun invokeSuperOnBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        // The player, the rotation and the media session are released before the activity is torn
        // down so playback, its listeners and the session do not outlive it.
        releasePlayer()
        rotationAnimator?.cancel()
        mediaSession?.release()
        // With the session nulled, MediaButtonNotification drops any broadcast that arrives later.
        mediaSession = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * onStart and onStop only log the lifecycle step under the "testtest" tag.
     */
    override fun onStart() {
        super.onStart()
        Log.d("testtest", "onStart")
    }

    override fun onStop() {
        super.onStop()
        Log.d("testtest", "onStop")
    }

    /**
     * Holds state shared across instances and with the player, ad and receiver classes. onDestroy
     * and releasePlayer null exoPlayer and mediaSession, so readers must handle null.
     */
    companion object {
        lateinit var playlist: List<Audio>
        @JvmField var exoPlayer: ExoPlayer? = null
        var mediaSession: MediaSessionCompat? = null
        var stateBuilder: PlaybackStateCompat.Builder? = null
        var songIndex = 0
        lateinit var songRecycler: RecyclerView
        @JvmField var adShown: Boolean = false
        @JvmField var interstitialAd: InterstitialAd? = null
        var clickCount = 0

        // Clears the stored exit dialog title, then releases the player and leaves
        @JvmStatic
        fun confirmExit(activity: MainActivity, dialog: Dialog) {
            val sPrefs = activity.getSharedPreferences("app", Context.MODE_PRIVATE)
            sPrefs.edit().let { editor ->
                editor.putString("title", "")
                // apply writes asynchronously, but the in-memory value is empty at once. A later
                // back press therefore reads an empty title and skips this dialog.
                editor.apply()
            }
            dialog.dismiss()
            activity.releasePlayer()
            activity.invokeSuperOnBackPressed()
        }

        /**
         * Scales view from fromScale to toScale on both axes about its centre, over 200 ms, keeping
         * the final scale (fillAfter). With otherView, the listener receives the two scale values
         * swapped, as toScale then fromScale.
         */
        @JvmStatic
        fun scaleImage(
            view: ImageView,
            otherView: ImageView?,
            fromScale: Float,
            toScale: Float
        ) {
            // Pivot 0.5 relative to self is the view's centre. For example, fromScale 1 and
            // toScale 0.8 shrink the image to 80% about its middle.
            val anim: Animation = ScaleAnimation(
                fromScale, toScale,
                fromScale, toScale,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )


            anim.fillAfter = true
            anim.duration = 200
            otherView?.let {
                // For example, scaleImage(a, b, 1f, 0.8f) shrinks a and builds the listener with
                // 0.8f, then 1f.
                ImageSwapAnimationListener(view, otherView, toScale, fromScale).let { listener ->
                    anim.setAnimationListener(listener)
                }
            }
            view.startAnimation(anim)
        }
    }

    /**
     * Chooses start, resume, pause or cancel for the cover spin from the player's playing and
     * loading flags.
     */
    fun updateRotationAnimation(isPlaying: Boolean, isLoading: Boolean) {
        if (rotationAnimator == null) {
            val view = playerImage
            // Turns from 0 to 360 degrees in 20 s, looping forever at a linear rate, which is 18
            // degrees per second.
            rotationAnimator = ObjectAnimator
                .ofFloat(view, View.ROTATION, 0f, 360f)
                .setDuration(20000L)
                .apply {
                    repeatCount = ValueAnimator.INFINITE
                    interpolator = LinearInterpolator()
                }
        }

        Log.d("hwhw", "$isPlaying $isLoading")

        if (isPlaying) {
            if (!isLoading) {
                // A fresh or cancelled animator is neither paused, started nor running, so it
                // starts from 0. Otherwise resume continues from the paused angle.
                if (!rotationAnimator!!.isPaused
                    && !rotationAnimator!!.isStarted
                    && !rotationAnimator!!.isRunning
                ) {
                    rotationAnimator?.start()
                } else {
                    rotationAnimator?.resume()
                }
            } else if (!isPlaying) {
                rotationAnimator?.cancel()
            } else {
                // Reached while playing and loading. start restarts the spin from 0 degrees.
                rotationAnimator?.start()
            }
        } else if (isLoading) {
            // Loading while not playing: the spin stops and the cover returns upright at 0
            // degrees.
            rotationAnimator?.cancel()
            val view = playerImage
            view.rotation = 0f
        } else {
            // Paused, not loading: pause keeps the current angle, so a later resume continues from
            // it.
            rotationAnimator?.pause()
        }
    }

    /**
     * Forwards media-button broadcasts to the shared session, whose controller routes them to the
     * callback set in onCreate.
     */
    class MediaButtonNotification : BroadcastReceiver() {
        @Override
        override fun onReceive(context: Context, intent: Intent) {
            // Read once, so the null check and the dispatch see the same session.
            val session = mediaSession
            if (session != null && Intent.ACTION_MEDIA_BUTTON == intent.action && intent.hasExtra(
                    Intent.EXTRA_KEY_EVENT
                )
            ) {
                val keyEvent: KeyEvent? = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT)
                // The controller hands the key event to the session, which turns it into onPlay,
                // onPause, onSkipToNext or onSkipToPrevious on the player.
                session.controller.dispatchMediaButtonEvent(keyEvent)
            }
        }
    }
}
