/*
 * Drives playback for a CustomPlayerView through a local ExoPlayer and, where Google Play Services
 * are present, a CastPlayer, and forwards player callbacks to ExoHandler. attachToPlayer releases
 * the old players, builds a fresh Plugin, binds the view and makes the local player current. play
 * records the uri and name, then playInternal loads them on either the cast player or the local
 * one. Setting isCasting reloads the last uri on the other player at the current position.
 * playerView is the shared anchor: currentPlayer lives on it, and it is null before attachToPlayer
 * and after release.
 */
package tv.melnolia.common.player.exo

import android.content.Context
import android.graphics.Color
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import tv.melnolia.common.model.entity.StreamAdBlock
import tv.melnolia.common.util.or
import tv.melnolia.common.util.setSessionAvailabilityListener
import tv.melnolia.common.util.toMediaItem
import tv.melnolia.common.util.toMediaSource

class ExoManager(private val context: Context) : Player.Listener {

    /**
     * Replaced on every initialize, so plugin.player and plugin.castPlayer must be read again
     * after attachToPlayer rather than cached.
     */
    var plugin = Plugin(context)
    private var playerView: CustomPlayerView? = null
    /**
     * On each looper callback the current position is pushed into exoHandler; initialize resets
     * the looper and release disassembles it.
     */
    private val looper = ExoLooper().subscribe { exoHandler.updatePosition() }
    /**
     * Used as the default uri when isCasting switches players; stop clears it, so a switch after
     * stop loads nothing and yields the local player.
     */
    private var lastUri = ""
    private var lastName = ""

    /**
     * Marks a cast load as pending until media items are sent, so a session listener registered
     * earlier loads only if the request is still open.
     */
    internal var castRequested =  false
    /**
     * Default handler until setOnErrorListener replaces it; onPlayerError hands every player error
     * here.
     */
    private var onErrorListener: (PlaybackException?) -> Unit = { or(it?.let { it.printStackTrace() }) { Log.e("EXO", "UnknownError") } }
    val exoHandler = ExoHandler()
    val isReleased: Boolean get() = playerView == null

    /**
     * Stored on the view itself, so with no view attached reads give null and writes are dropped.
     */
    var currentPlayer: Player?
        get() = playerView?.player
        set(value) {
            playerView?.player = value
        }

    var isCasting: Boolean
        get() = currentPlayer is CastPlayer
        set(value) {
            // Switching replays lastUri at the current position, e.g. local at 42000 ms with true
            // set loads the cast player at 42000 ms; a blank uri or a CREATED process state gives
            // the local player back instead.
            currentPlayer = playInternal(position = currentPlayer?.currentPosition ?: 0L, name = lastName, isCasting = value)
        }

    var playWhenReady: Boolean
        get() = currentPlayer?.playWhenReady ?: false
        set(value) {
            currentPlayer?.playWhenReady = value
        }

    override fun onTracksChanged(tracks: Tracks) {
        // Skipped when no player is attached, since the handler needs the current selection
        // parameters.
        val params = currentPlayer?.trackSelectionParameters ?: return
        exoHandler.onTracksChanged(tracks, params)
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        exoHandler.isPlaying = playWhenReady
        exoHandler.isLoading = playbackState == Player.STATE_BUFFERING
        exoHandler.isReallyPlaying = playbackState == Player.STATE_READY
        // While casting, preroll ads finishing surface as IDLE, not ENDED; the stream counts as
        // ended only when both values of the pair match and the first is positive, e.g. (3, 3)
        // ends while (3, 2) or (0, 0) does not.
        if (isCasting && playbackState == Player.STATE_IDLE && exoHandler.isInPrerollAdMode()) {
            val count = exoHandler.getActiveAdBlockCountAndCurrent()
            if (count.first > 0 && count.first == count.second) {
                exoHandler.onStreamEnded()
            }
        } else if (playbackState == Player.STATE_ENDED) {
            exoHandler.onStreamEnded()
        } else if (playbackState == Player.STATE_READY)
            exoHandler.onStreamStarted()
    }

    override fun onPlayerError(error: PlaybackException) {
        onErrorListener(error)
    }

    fun setOnErrorListener(listener: (PlaybackException?) -> Unit) {
        onErrorListener = listener
    }

    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun onPositionDiscontinuity(reason: Int) {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    fun onSeekProcessed() {
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    fun seekTo(position: Long) {
        currentPlayer?.seekTo(position)
    }

    /**
     * With forceStop false a running cast session keeps playing and lastUri is kept for a later
     * switch.
     */
    fun stop(forceStop: Boolean = true) {
        if (forceStop || !isCasting) {
            currentPlayer?.stop()
            lastUri = ""
        }
    }

    fun release() {
        // Listeners are removed before release so the released players send no more callbacks into
        // this manager.
        plugin.player.removeListener(this)
        plugin.player.release()
        plugin.castPlayer?.removeListener(this)
        plugin.castPlayer?.release()
        exoHandler.dispose()
        looper.disassemble()
        playerView = null
    }

    /**
     * Does not release the previous Plugin; attachToPlayer calls release first so the old players
     * are not left running.
     */
    fun initialize() {
        plugin = Plugin(context)
        looper.reset()
        playerView = null
    }

    fun attachToPlayer(exoPlayer: CustomPlayerView, delegate: ExoDelegate) {
        // Rebinding always starts from new players and a reset looper, so a view never inherits
        // state from the previous one.
        release()
        initialize()
        playerView = exoPlayer
        exoPlayer.subtitleView
            ?.apply {
                setApplyEmbeddedStyles(false)
                setApplyEmbeddedFontSizes(false)
                // White text on a translucent black background with no window or edge, and
                // embedded styles and sizes ignored so every subtitle looks the same.
                setStyle(CaptionStyleCompat(
                    Color.WHITE,
                    0xAB000000.toInt(),
                    Color.TRANSPARENT,
                    CaptionStyleCompat.EDGE_TYPE_NONE,
                    Color.WHITE,
                    null
                ))
            }
        currentPlayer = plugin.player

        exoPlayer.apply {
            controllerAutoShow = false
            controllerHideOnTouch = false
            // A negative timeout keeps the controller on screen until hidden explicitly, here
            // through exoHandler.hideControllerDelayed after play.
            controllerShowTimeoutMs = -1
            showController()

        }
        exoHandler.delegate = delegate
    }

    fun play(uri: String, position: Long = 0L, name:String) {
        lastUri = uri
        lastName = name
        // The returned player is ignored, so play never changes currentPlayer; only the isCasting
        // setter swaps the player on the view.
        playInternal(uri, position, name)
        exoHandler.hideControllerDelayed()
    }

    /**
     * position -1 means no seek on the local player; on the cast player any value of 0 or below
     * starts at the default position.
     */
    private fun playInternal(uri: String = lastUri, position: Long = -1L, name: String = "", isCasting: Boolean = this.isCasting):Player {
        Log.d("playInternal", uri)

        // Text tracks are turned off on every load; setSubtitleTrack is what turns them back on.
        plugin.player.apply {
            trackSelectionParameters = plugin.player.trackSelectionParameters
                .buildUpon()
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
                .build()
        }
        // While the process is only CREATED, or when the uri is blank, nothing is loaded and the
        // local player is returned.
        if (ProcessLifecycleOwner.get().lifecycle.currentState != Lifecycle.State.CREATED && uri.isNotBlank()) {
            return if (isCasting && plugin.castPlayer != null) {
                plugin.castPlayer?.apply {
                    castRequested = true
                    // With a session already up the item loads at once; otherwise a listener loads
                    // it when a session appears, provided castRequested is still set.
                    if (isCastSessionAvailable) {
                        if (castRequested) {
                            setMediaItems(
                                listOf(uri.toMediaItem(name)),
                                0,
                                if (position > 0) position else C.TIME_UNSET
                            )
                            playWhenReady = !exoHandler.isStartStreamPaused() && exoHandler.canPlayWhenReady()
                            castRequested = false
                        }
                    } else {
                        setSessionAvailabilityListener {
                            onCastSessionAvailable {
                                if (castRequested) {
                                    setMediaItems(
                                        listOf(uri.toMediaItem(name)),
                                        0,
                                        if (position > 0) position else C.TIME_UNSET
                                    )
                                    playWhenReady = !exoHandler.isStartStreamPaused() && exoHandler.canPlayWhenReady()
                                    castRequested = false
                                }
                            }
                        }
                    }
                    // The local player is stopped on the cast path either way, so audio does not
                    // play on both devices.
                    plugin.player.stop()
                } ?: playInternalPlayer(uri, position, name)
            } else {
                playInternalPlayer(uri, position, name)
            }
        } else return plugin.player
    }

    /**
     * playWhenReady is set before prepare, and setMediaSource resets the position, so seekTo runs
     * afterwards and only for positions of 0 or more.
     */
    private fun playInternalPlayer(uri: String = lastUri, position: Long = -1L, name: String = ""):Player = plugin.player.apply {
        playWhenReady = !exoHandler.isStartStreamPaused() && exoHandler.canPlayWhenReady()
        setMediaSource(uri.toMediaSource(plugin.dataSourceFactory, name), true)
        prepare()
        if (position > -1L)
            seekTo(position)
    }

    fun setDefaultVideoFormat(rendererVideoIndex: Int) {
        plugin
            .trackSelector
            .setParameters(
                plugin.trackSelector.buildUponParameters().clearSelectionOverrides(rendererVideoIndex)
            )
    }

    fun setVideoTrack(rendererVideoTrackGroups: TrackGroupArray, rendererVideoIndex: Int, groupIndex: Int, formatIndex: Int) {
        // groupIndex and formatIndex pick a track within the renderer's groups, and the override
        // replaces any earlier one for that renderer.
        val selectionOverride = DefaultTrackSelector.SelectionOverride(groupIndex, formatIndex)
        plugin.trackSelector.setParameters(plugin.trackSelector
            .buildUponParameters()
            .setSelectionOverride(rendererVideoIndex, rendererVideoTrackGroups, selectionOverride))
    }

    fun setAudioTrack(rendererAudioTrackGroups: TrackGroupArray, rendererAudioIndex: Int, groupIndex: Int, formatIndex: Int) {
        val selectionOverride = DefaultTrackSelector.SelectionOverride(groupIndex, formatIndex)
        plugin.trackSelector.setParameters(plugin.trackSelector
            .buildUponParameters()
            .setSelectionOverride(rendererAudioIndex, rendererAudioTrackGroups, selectionOverride))
    }

    fun setSubtitleTrack(rendererSubtitleTrackGroups: TrackGroupArray, rendererSubtitleIndex: Int,groupIndex: Int, formatIndex: Int) {
        // groupIndex -1 turns subtitles off; otherwise, e.g. groupIndex 2 and formatIndex 0 select
        // track 0 of group 2 after older text overrides are cleared.
        val selectorDisabled = groupIndex == -1
        val parameters = plugin.player.trackSelectionParameters.buildUpon()
        parameters.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, selectorDisabled)
        parameters.clearOverridesOfType(C.TRACK_TYPE_TEXT) // clear subtitle idx unconditionally.
        if (!selectorDisabled) {
            parameters.addOverride(
                TrackSelectionOverride(rendererSubtitleTrackGroups[groupIndex], formatIndex)
            )
        }
        plugin.player.trackSelectionParameters = parameters.build()
    }

    /**
     * A null context returns false before Play Services are queried.
     */
    fun isGooglePlayServicesAvailable(context: Context?): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        if (context == null) {
            return false
        }
        val status = googleApiAvailability.isGooglePlayServicesAvailable(context)
        return if (status != ConnectionResult.SUCCESS) {
            false
        } else true
    }

    /**
     * Built anew on every initialize; both players start with playWhenReady only when the process
     * is past CREATED, and each reports to this manager.
     */
    inner class Plugin(context: Context) {
        private val trackSelectorParameters: DefaultTrackSelector.Parameters =
            DefaultTrackSelector.ParametersBuilder(context)
                .setAllowAudioMixedChannelCountAdaptiveness(false)
                .setAllowAudioMixedMimeTypeAdaptiveness(false)
                .setAllowAudioMixedDecoderSupportAdaptiveness(false)
                .setAllowAudioMixedSampleRateAdaptiveness(false)
                .build()
        val trackSelector = DefaultTrackSelector(context).apply {
            setParameters(trackSelectorParameters)
        }
        val player: ExoPlayer =
            ExoPlayer.Builder(context).setTrackSelector(trackSelector).build().apply {
                playWhenReady =
                    ProcessLifecycleOwner.get().lifecycle.currentState != Lifecycle.State.CREATED
                addListener(this@ExoManager)
            }
        val dataSourceFactory =
            DefaultDataSourceFactory(context, Util.getUserAgent(context, context.packageName))
        /**
         * Lazy, so the shared CastContext is fetched only when a CastPlayer is built, which
         * happens only when Play Services are available.
         */
        private val castContext by lazy { CastContext.getSharedInstance(context) }
        val castPlayer =
            if (isGooglePlayServicesAvailable(context)) CastPlayer(castContext).apply {
                playWhenReady = ProcessLifecycleOwner.get().lifecycle.currentState != Lifecycle.State.CREATED
                addListener(this@ExoManager)
            } else null

    }

    /**
     * Ads without a url are dropped, and the rest play as a playlist from the start on whichever
     * player is current, casting included.
     */
    fun playPrerollAds(ads: List<StreamAdBlock>) {
        val mediaItems = ads.mapNotNull { it.url?.let {url ->
            MediaItem.Builder()
                .setUri(url)
                .setMimeType(MimeTypes.APPLICATION_MP4)
                .build()
        } }

        currentPlayer?.apply {
            setMediaItems(mediaItems, true)
            prepare()
            playWhenReady = true
        }
    }
}
