/*
 * Drives playback for the player screen. Each request to play live, time shifted or from the
 * archive ends in load, which stops the previous Loader and builds a new one. That loader reports
 * first the stream and then its ad blocks. onStreamLoaded works out where the programme starts in
 * the stream and either starts the content at once or waits for the ad blocks so a preroll can
 * play first; startContent hands the stream to the ExoManager. Position reports then send
 * throttled viewing stats, whose answers can stop or restart the player, and live playback moves
 * on to the next programme once the current one has ended.
 */
package tv.melnolia.android.ui.player

import android.content.pm.ActivityInfo
import androidx.databinding.ObservableBoolean
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.material.snackbar.Snackbar
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.melnolia.android.R
import tv.melnolia.android.ui.base.BasePresenter
import tv.melnolia.android.ui.base.BaseViewModel
import tv.melnolia.android.ui.home.HomePresenter
import tv.melnolia.android.ui.player.PlayerFragment.Companion.PlayFromType
import tv.melnolia.android.util.RecordManager
import tv.melnolia.android.util.isPortrait
import tv.melnolia.common.data.network.ApiServices
import tv.melnolia.common.data.repository.PlaybackRepository
import tv.melnolia.common.data.repository.epg.EpgRepository
import tv.melnolia.common.model.entity.AllStreamAdBlocks
import tv.melnolia.common.model.entity.ApiSendPeoplemeterBody
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.EpgCameFromWithList
import tv.melnolia.common.model.entity.Stream
import tv.melnolia.common.model.entity.StreamAdBlock
import tv.melnolia.common.model.rxbus.ChannelChangedEvent
import tv.melnolia.common.model.rxbus.NewConfiguration
import tv.melnolia.common.model.rxbus.PlayerExpandedEvent
import tv.melnolia.common.model.rxbus.StreamReadyEvent
import tv.melnolia.common.player.delegates.Loader
import tv.melnolia.common.player.delegates.LoaderDelegate
import tv.melnolia.common.player.delegates.LoaderDelegate.LoaderType
import tv.melnolia.common.player.exo.ExoManager
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.now
import tv.melnolia.common.util.subscribeSafe

/**
 * Plays a channel live, time shifted or from its archive. A Loader gets the stream of a stream
 * session (and its ads) for the channel's current programme, the ExoManager plays it, and the
 * player screen (the ExoDelegate in the manager's handler) shows it and reports back through
 * PlayerInterface.
 * Positions in seconds count from the start of the programme; the stream of a session starts the
 * overlap before it.
 */
class PlayerPresenter : BasePresenter<PlayerFragment, HomePresenter, PlayerPresenter.ViewModel>(), PlayerInterface {

    companion object {
        /** Programmes loaded at a time when the bottom panel asks for more. */
        private const val BOTTOM_PAGE = 10
        /**
         * One day in milliseconds; loadBottomItems steps to the neighbouring day with it when the
         * programme's own day has nothing more to page.
         */
        private const val DAY_MILLIS = 24 * 60 * 60 * 1000L
        /** An archive programme watched to within this many seconds of its end starts again. */
        private const val RESUME_END_MARGIN = 60
    }

    @Inject
    lateinit var config: Config

    @Inject
    lateinit var playbackRepository: PlaybackRepository

    @Inject
    lateinit var epgRepository: EpgRepository

    @Inject
    lateinit var apiServices: ApiServices

    /**
     * Created on first use; its error listener sends every playback error, of preroll ads and of
     * content alike, to onPlaybackError.
     */
    val playerManager: ExoManager by lazy {
        ExoManager(context).apply { setOnErrorListener { onPlaybackError(it) } }
    }

    /**
     * A getter, so each access reads the manager's current handler instead of keeping one.
     */
    private val exoHandler
        get() = playerManager.exoHandler

    /**
     * Callbacks that need the view go through withView.
     */
    val recordManager: RecordManager by lazy {
        RecordManager(recordedRepository, model, rxBus, resources) { callback -> withView { callback(this) } }
    }

    /** The channel playing; its current epg is the programme played. */
    var channel: Channel = Channel()
        /**
         * Only setChannel and dropContent replace it.
         */
        private set

    /**
     * How the viewer asked to play; playArchive resumes from the saved position only when this is
     * not BEGINNING.
     */
    private var playingFromType = PlayFromType.NONE
    /**
     * NONE before the first load and after dropContent; restart and sendPlayingStats do nothing
     * while it is NONE, and isLive reads it.
     */
    private var loaderType = LoaderType.NONE
    /**
     * A placeholder, so update and disassemble can be called before anything was loaded.
     */
    private var loader: Loader = Loader.Dummy()
    /**
     * Null from the start of load until the stream callback, so startContent does nothing in
     * between.
     */
    private var stream: Stream? = null
    /** Where the programme starts or goes on in the stream, in ms; -1 plays from the live edge. */
    private var contentStartMs = -1L
    /**
     * Set when the stream has a preroll and replay is allowed; the content then waits until
     * onAdBlocksLoaded has seen the ad blocks.
     */
    private var waitingForPreroll = false
    /**
     * playLive clears it, playArchive sets it and playTimeShift takes it from its caller; without
     * it no preroll is waited for.
     */
    private var withReplay = true
    /**
     * The loader reads it through a lambda, so its value at the time the loader asks is what
     * counts; playLive and playArchive reset it to false.
     */
    private var startPaused = false
    /**
     * Seconds; load resets it to its offset, so a restart before any position report still resumes
     * at the requested place.
     */
    private var lastPosition = 0
    /**
     * Kept so restart can show the panel again; loadBottomItems refreshes its list after each
     * page.
     */
    private var bottomItems: EpgCameFromWithList? = null
    /**
     * Epoch milliseconds before which unforced stats are skipped.
     */
    private var nextStatsAt = 0L
    /**
     * True while the server refuses streaming, so the player is stopped only on the first refusal
     * and restarted only when the refusal lifts.
     */
    private var isStreamLimited = false
    /**
     * When the live programme was last looked up; limits lookups after the programme's end to one
     * a minute.
     */
    private var epgCheckedAt = 0L
    /**
     * Pending timer that reloads the ad blocks; load, onPause, disassemble and dropContent dispose
     * of it, and so does scheduling a new one.
     */
    private var adRefresh: Disposable? = null

    override fun onCreateViewModel() = ViewModel()

    /**
     * Observable flags for data binding; the isExpanded and isFullscreen properties write through
     * them.
     */
    inner class ViewModel : BaseViewModel() {
        private val expanded = ObservableBoolean(false)
        private val fullscreen = ObservableBoolean(false)

        fun isExpanded(): ObservableBoolean = expanded
        fun isFullscreen(): ObservableBoolean = fullscreen
    }

    /**
     * Keeps the handler's orientation flag and the expanded state in step with configuration
     * changes and expand events posted on the bus.
     */
    override fun onCreate(savedState: android.os.Bundle?) {
        super.onCreate(savedState)
        attach(rxBus.register(NewConfiguration::class).subscribeSafe {
            exoHandler.isPortrait = it.newConfiguration.isPortrait()
        })
        attach(rxBus.register(PlayerExpandedEvent::class).subscribeSafe {
            isExpanded = it.isExpanded
        })
    }

    /** The player has no title of its own. */
    override fun loadTitle() {
    }

    override fun onParentSet(parent: HomePresenter) {
        // Only the parent's state at this moment; later changes arrive as PlayerExpandedEvent.
        isExpanded = parent.isExpanded.get()
    }

    ///////////////////////////////////////////////////////////////////////////
    // Called by PlayerFragment
    ///////////////////////////////////////////////////////////////////////////

    fun setChannel(channel: Channel) {
        // The loader is told of the new channel; the handler gets an empty programme when the
        // channel has none, so it does not keep the previous channel's programme.
        this.channel = channel
        loader.update(channel)
        exoHandler.epg = channel.currentEpg ?: Epg.empty()
        // dropContent posts null through the same event.
        rxBus.post(ChannelChangedEvent(channel))
    }

    fun setPlayingFromType(type: PlayFromType) {
        playingFromType = type
    }

    fun showBottomItems(epgCameFrom: EpgCameFromWithList, scrollToCurrentEpg: Boolean = false) {
        // Stored so restart can show the same panel again.
        bottomItems = epgCameFrom
        exoHandler.delegate.showBottomItems(epgCameFrom, scrollToCurrentEpg)
    }

    /**
     * TIMESHIFT counts as not live, although it plays the running programme.
     */
    override fun isLive(): Boolean = loaderType == LoaderType.LIVE

    override fun playLive() {
        startPaused = false
        withReplay = false
        // Offset 0 plays from the live edge; with replay off no preroll is waited for.
        load(LoaderType.LIVE, 0L)
    }

    /**
     * From the start when asked so, otherwise from where the viewer stopped watching it.
     */
    fun playArchive() {
        startPaused = false
        withReplay = true
        val epg = channel.currentEpg
        // For a programme of 3600 s with a saved position of 3000, 3000 lies in 1 until 3540 and
        // playback resumes there; at 3560 or at 0 it starts from 0. Without a programme the
        // duration is 0, the range is empty and it starts from 0.
        val duration = epg?.let { it.timestamp_end - it.timestamp_start } ?: 0L
        val resume = epg?.lastPosition ?: 0L
        val offset = if (playingFromType != PlayFromType.BEGINNING && resume in 1 until duration - RESUME_END_MARGIN) resume else 0L
        load(LoaderType.ARCHIVE, offset)
    }

    /**
     * Plays the running programme from position. withReplay lets the session's preroll ads play
     * first; etvPlus plays it as a whole programme from the archive rather than as a time shift
     * of live.
     */
    fun playTimeShift(position: Long, withReplay: Boolean, etvPlus: Boolean) {
        // startPaused is left as it is, so a value set by playTimeShiftAt applies.
        this.withReplay = withReplay
        // ARCHIVE makes isLive false, so the programme plays as a whole rather than as a time
        // shift.
        load(if (etvPlus) LoaderType.ARCHIVE else LoaderType.TIMESHIFT, position)
    }

    /**
     * Plays again what was playing, from where it was (live from the live edge), after the
     * player was stopped or built anew.
     */
    fun restart() {
        // These two run even when nothing is resumed, so the handler always gets the current
        // orientation and expanded state.
        exoHandler.isPortrait = resources.configuration.isPortrait()
        exoHandler.delegate.isExpanded = isExpanded
        // Nothing is resumed without a channel (id -1) or before anything was loaded.
        if (channel.id == -1L || loaderType == LoaderType.NONE) return
        exoHandler.epg = channel.currentEpg ?: Epg.empty()
        bottomItems?.let { exoHandler.delegate.showBottomItems(it, true) }
        // While casting, the panel and programme are restored but local playback is not started
        // again.
        if (playerManager.isCasting) return
        // Live goes back to the live edge; the other kinds reload at lastPosition, which becomes
        // the new load offset.
        if (loaderType == LoaderType.LIVE) load(LoaderType.LIVE, 0L) else load(loaderType, lastPosition.toLong())
    }

    fun onPause() {
        // Forced, so the report is sent whatever the throttle.
        sendPlayingStats(lastPosition.toLong(), true)
        adRefresh?.dispose()
        loader.disassembleLoading()
    }

    /**
     * loaderType and channel stay, so restart can play the same content again.
     */
    fun stop() {
        loader.disassemble()
        playerManager.stop()
    }

    fun disassemble() {
        loader.disassemble()
        adRefresh?.dispose()
        // Unlike stop, releases the player before the presenter is disposed.
        playerManager.release()
        dispose()
    }

    /**
     * Forgets what was played: the player closes.
     */
    fun dropContent() {
        loader.disassemble()
        loader = Loader.Dummy()
        adRefresh?.dispose()
        playerManager.stop()
        stream = null
        playingFromType = PlayFromType.NONE
        // With NONE, restart and sendPlayingStats do nothing until the next play request.
        loaderType = LoaderType.NONE
        bottomItems = null
        channel = Channel()
        exoHandler.delegate.setNewAdBlocks(null)
        exoHandler.delegate.updateBottomItems(listOf())
        exoHandler.epg = Epg.empty()
        rxBus.post(ChannelChangedEvent(null))
    }

    ///////////////////////////////////////////////////////////////////////////
    // Loading
    ///////////////////////////////////////////////////////////////////////////

    private fun load(type: LoaderType, offsetSeconds: Long) {
        // The old loader and ad timer are stopped and the stream cleared first, so startContent
        // has nothing to play until the new session's stream arrives.
        loader.disassemble()
        adRefresh?.dispose()
        stream = null
        waitingForPreroll = false
        loaderType = type
        lastPosition = offsetSeconds.toInt()
        exoHandler.setStartStreamPaused(startPaused)
        exoHandler.delegate.setNewAdBlocks(null)
        // Archive and time shift can always seek; live only when its programme can be played
        // backwards.
        exoHandler.delegate.canSeek = type != LoaderType.LIVE || channel.currentEpg?.isBackwardsPlayable == true
        // A local because inside the DSL block channel names the DSL's own property.
        val playedChannel = channel
        val init: LoaderDelegate.DSL.() -> Unit = {
            this.channel = playedChannel
            this.loaderType = type
            offset = offsetSeconds
            offsetUnit = TimeUnit.SECONDS
            isPlayerVisible = true
            isPaused = { startPaused }
            streamUrl = { channelId, start, end -> playbackRepository.getStreamUrl(channelId, start, end, offsetSeconds) }
            streamAdBlocks = { playbackRepository.getAllStreamAdBlocks(it) }
            streamPrerollAdBlock = { adId, action -> playbackRepository.getPrerollAdBlock(adId, action) }
            streamListener { stream, offsetMs, hasPreroll, paused -> onStreamLoaded(stream, offsetMs, hasPreroll, paused) }
            adBlocksListener { onAdBlocksLoaded(it) }
        }
        // Time shift and archive both use the Archive loader; they differ only in the loader type
        // passed in.
        loader = if (type == LoaderType.LIVE) Loader.Live(false, init) else Loader.Archive(false, init)
    }

    private fun onStreamLoaded(stream: Stream?, offsetMs: Long, hasPreroll: Boolean, paused: Boolean) {
        // A failed load leaves stream null, so nothing plays and startContent stays a no-op.
        if (stream == null) {
            withView { snackbar(R.string.dialog_server_unreachable_message, Snackbar.LENGTH_LONG) {} }
            return
        }
        this.stream = stream
        exoHandler.overlaps = Pair(stream.overlapPre, stream.overlapPost)
        exoHandler.startAt = offsetMs
        exoHandler.setStartStreamPaused(paused)
        // overlapPre is in seconds; with an overlap of 300 s and offsetMs of 120000 the content
        // starts at 300 * 1000 + 120000 = 420000 ms into the stream. Live uses -1 for the live
        // edge.
        contentStartMs = if (isLive()) -1L else stream.overlapPre * 1000 + offsetMs
        rxBus.post(StreamReadyEvent(stream))
        // The preroll comes with the ad blocks, which are reported right after the stream.
        waitingForPreroll = hasPreroll && withReplay
        // Without a preroll to wait for, the content starts at once.
        if (!waitingForPreroll) startContent()
    }

    private fun onAdBlocksLoaded(adBlocks: AllStreamAdBlocks?) {
        exoHandler.delegate.setNewAdBlocks(adBlocks)
        // The ad blocks are shown and their refresh timer set on every answer, whether or not a
        // preroll is awaited.
        scheduleAdRefresh(adBlocks)
        // Only the first answer after a load with a preroll decides; with no preroll block the
        // content starts here, so it never stays waiting.
        if (waitingForPreroll) {
            waitingForPreroll = false
            val preroll = adBlocks?.prerollAdBlock
            // With a preroll the content starts later, through startPlayingAfterPrerollAd or an
            // error while in preroll mode.
            if (preroll != null) exoHandler.delegate.setPrerollFfAds(preroll) else startContent()
        }
    }

    private fun startContent() {
        val stream = stream ?: return
        // contentStartMs is -1 for live, or the position set by onStreamLoaded or a fast-forward
        // preroll.
        playerManager.play(stream.streamUri, contentStartMs, channel.currentEpg?.title ?: channel.name.orEmpty())
    }

    /**
     * A live stream goes on with the channel's next URL; any other failure is reported.
     */
    private fun onPlaybackError(error: PlaybackException?) {
        // An error while preroll ads play skips straight to the content.
        if (exoHandler.isInPrerollAdMode()) {
            startContent()
        } else if (isLive()) {
            loader.notifyStreamError()
        } else {
            withView { snackbar(R.string.dialog_server_unreachable_message, Snackbar.LENGTH_LONG) {} }
        }
    }

    private fun scheduleAdRefresh(adBlocks: AllStreamAdBlocks?) {
        adRefresh?.dispose()
        // No ad id or a delay of 0 or less ends the refresh chain.
        val adId = adBlocks?.adId ?: return
        if (adBlocks.nextQueryAfterSeconds <= 0) return
        // After e.g. 120 s updateAdBlocks runs, and it schedules again from the new answer, so
        // refreshes follow one another as long as the server gives a positive delay.
        adRefresh = Observable.timer(adBlocks.nextQueryAfterSeconds.toLong(), TimeUnit.SECONDS)
            .subscribeSafe { updateAdBlocks(adId) }
    }

    ///////////////////////////////////////////////////////////////////////////
    // PlayerBus
    ///////////////////////////////////////////////////////////////////////////

    override fun onStreamStarted() {
        // Forced, so the start of each stream is reported at once.
        sendPlayingStats(lastPosition.toLong(), true)
    }

    /**
     * An archive programme goes on with the next one in the panel; a live stream is loaded again.
     */
    override fun onStreamEnded() {
        // Without a current programme nothing happens; an archive programme with no next item in
        // the panel just ends.
        val epg = channel.currentEpg ?: return
        if (isLive()) {
            loader.restart()
        } else if (nextInPanel(epg, 1) != null) {
            playNextArchive(epg)
        }
    }

    override fun onPositionChanged(position: Int) {
        lastPosition = position
        sendPlayingStats(position.toLong())
        val epg = channel.currentEpg ?: return
        // Live, the next programme of the channel takes over once the current one has ended.
        if (isLive() && now / 1000 >= epg.timestamp_end && now - epgCheckedAt > 60_000) {
            epgCheckedAt = now
            // The answer is applied only if the same channel object is still playing, so a switch
            // made during the lookup is not undone.
            val playedChannel = channel
            epgRepository.getAllEpgsForDayAndChannel(playedChannel, now).subscribeSafe(success = { epgs ->
                val current = epgs.firstOrNull { it.isNow } ?: return@subscribeSafe
                if (channel === playedChannel) setChannel(current.inChannel(playedChannel))
            })
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // PlayerInterface
    ///////////////////////////////////////////////////////////////////////////

    override var playWhenReady: Boolean
        get() = playerManager.playWhenReady
        set(value) {
            playerManager.playWhenReady = value
        }

    override var isCasting: Boolean
        get() = playerManager.isCasting
        set(value) {
            playerManager.isCasting = value
        }

    override var isExpanded: Boolean
        get() = viewModel.isExpanded().get()
        set(value) {
            // The view model and the delegate are set together so binding and player controls
            // agree.
            viewModel.isExpanded().set(value)
            exoHandler.delegate.isExpanded = value
        }

    /**
     * Immersive full screen of the home screen while the controls are hidden.
     */
    override var isFullscreen: Boolean
        get() = viewModel.isFullscreen().get()
        set(value) {
            viewModel.isFullscreen().set(value)
            parent?.setFullscreen(value)
        }

    override fun isUnlocked(): Boolean = isUnlocked.get()

    /**
     * Index of the preroll media item playing; null outside preroll mode.
     */
    override val currentPrerollAdBlockIndex: Int?
        get() = if (exoHandler.isInPrerollAdMode()) playerManager.currentPlayer?.currentMediaItemIndex else null

    override fun updateAdBlocks(adId: String) {
        // The blocks are updated in place and the next refresh is scheduled from this answer.
        playbackRepository.getAllStreamAdBlocks(adId).subscribeSafe(success = {
            exoHandler.delegate.updateNewAdBlocks(it)
            scheduleAdRefresh(it)
        })
    }

    override fun playPrerollReplayAds(ads: List<StreamAdBlock>) {
        playerManager.playPrerollAds(ads)
    }

    override fun reportPrerollAd(state: String, adId: String, blockIds: List<String>, adOffsetSeconds: Int?) {
        // The report's result is not used.
        playbackRepository.reportAdBlock(adId, state, blockIds, adOffsetSeconds).subscribeSafe()
    }

    override fun checkPrerollPauseAdvertisement(adId: String) {
        // Pause ads show only if the player is still paused when the answer arrives.
        playbackRepository.getPrerollAdBlock(adId, "pause").subscribeSafe(success = {
            if (!playerManager.playWhenReady) exoHandler.delegate.setPrerollPauseAds(it)
        })
    }

    /**
     * Seeking over ads not yet seen plays them first; the programme then goes on where the viewer
     * wanted. Positions are stream offsets in seconds.
     */
    override fun checkPrerollFfAdvertisement(adId: String, currentPosition: Int, desiredEndSeekPosition: Int) {
        // Seconds to milliseconds: a wanted position of 900 seeks to 900000 ms.
        val target = desiredEndSeekPosition * 1000L
        playbackRepository.getPrerollAdBlock(adId, "ff", currentPosition, desiredEndSeekPosition).subscribeSafe(
            onComplete = { seekTo(target) },
            onError = { seekTo(target) },
            success = { block ->
                if (block.ads.isEmpty()) {
                    seekTo(target)
                } else {
                    // With ads to play, the seek target becomes where startContent resumes once
                    // they are done; every other outcome seeks directly.
                    contentStartMs = target
                    exoHandler.delegate.setPrerollFfAds(block)
                }
            }
        )
    }

    override fun startPlayingAfterPrerollAd() {
        startContent()
    }

    /**
     * Landscape goes back to portrait first; in portrait the player closes.
     */
    override fun onBackClicked() {
        if (resources.configuration.isPortrait()) {
            closePlayer()
        } else {
            withView { activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT }
        }
    }

    override fun seekTo(position: Long) {
        playerManager.seekTo(position)
    }

    override fun onBottomItemClicked(clickedEpg: Epg) {
        // unlock is asked with the programme's lock state and plays it through setNewEpg.
        withView { unlock(clickedEpg.isLocked) { setNewEpg(clickedEpg) } }
    }

    override fun loadMoreYoungerBottomItemsThan(channel: Channel) {
        loadBottomItems(channel, false)
    }

    override fun loadMoreOlderBottomItemsThan(channel: Channel?) {
        // A null channel is ignored.
        loadBottomItems(channel ?: return, true)
    }

    /**
     * The programmes of the same channel before the first or after the last one of the panel, from
     * its day or else the day next to it. A panel of several channels is not paged.
     */
    private fun loadBottomItems(boundary: Channel, older: Boolean) {
        val epg = boundary.currentEpg ?: return
        // Paging happens only while every panel item has the same channel id.
        if (exoHandler.delegate.getBottomPanelDataset().map { it.id }.distinct().size > 1) return
        // Older takes the 10 programmes that end at or before the boundary's start, nearest last;
        // younger takes the first 10 that start at or after its end.
        val pick: (List<Epg>) -> List<Epg> = { epgs ->
            epgs.sortedBy { it.timestamp_start }.let { sorted ->
                if (older) sorted.filter { it.timestamp_end <= epg.timestamp_start }.takeLast(BOTTOM_PAGE)
                else sorted.filter { it.timestamp_start >= epg.timestamp_end }.take(BOTTOM_PAGE)
            }
        }
        // The boundary programme's start moved one day back or forward.
        val nextDay = epg.startMillis + if (older) -DAY_MILLIS else DAY_MILLIS
        // Only if its own day yields nothing is the neighbouring day tried, once; if that is empty
        // too, an empty page is shown.
        epgRepository.getAllEpgsForDayAndChannel(boundary, epg.startMillis).map(pick)
            .flatMap { if (it.isEmpty()) epgRepository.getAllEpgsForDayAndChannel(boundary, nextDay).map(pick) else Maybe.just(it) }
            .subscribeSafe(success = { epgs ->
                val items = epgs.map { it.inChannel(boundary) }
                if (older) exoHandler.delegate.showOlderBottomItems(items) else exoHandler.delegate.showYoungerBottomItems(items)
                bottomItems = bottomItems?.copy(list = exoHandler.delegate.getBottomPanelDataset())
            })
    }

    override fun closePlayer() {
        parent?.closePlayer()
    }

    override fun onMinimizeMaximizeClick() {
        parent?.switchVideoSize()
    }

    private fun updateTrackParameters(change: TrackSelectionParameters.Builder.() -> Unit) {
        val player = playerManager.currentPlayer ?: return
        // Builds on the current parameters so only the given change is applied; without a player
        // nothing happens.
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon().apply(change).build()
    }

    override fun setDisabledTrack(trackType: Int) {
        updateTrackParameters { setTrackTypeDisabled(trackType, true) }
    }

    override fun enableAdaptiveTrack(mediaTrackGroup: TrackGroup) {
        // Enables the type again and drops its override, so the selector chooses adaptively again.
        updateTrackParameters {
            setTrackTypeDisabled(mediaTrackGroup.type, false)
            clearOverride(mediaTrackGroup)
        }
    }

    override fun setTrackSelected(group: TrackGroup, index: Int, type: Int) {
        updateTrackParameters {
            setTrackTypeDisabled(type, false)
            setOverrideForType(TrackSelectionOverride(group, index))
        }
    }

    /**
     * The renderer of the track type and its track groups, once the tracks are known.
     */
    private fun rendererTracks(trackType: Int): Pair<Int, TrackGroupArray>? {
        val info = playerManager.plugin.trackSelector.currentMappedTrackInfo ?: return null
        // The first renderer of that type; null when the tracks are not mapped yet or no renderer
        // has that type.
        val renderer = (0 until info.rendererCount).firstOrNull { info.getRendererType(it) == trackType } ?: return null
        return Pair(renderer, info.getTrackGroups(renderer))
    }

    override fun setDefaultVideoFormat() {
        rendererTracks(C.TRACK_TYPE_VIDEO)?.let { playerManager.setDefaultVideoFormat(it.first) }
    }

    override fun setVideoFormatIndex(formatIndex: Int) {
        val (renderer, groups) = rendererTracks(C.TRACK_TYPE_VIDEO) ?: return
        // Only formats of the first group are chosen: with 4 formats, index 3 is used and 4 is
        // ignored.
        if (groups.length > 0 && formatIndex in 0 until groups[0].length) {
            playerManager.setVideoTrack(groups, renderer, 0, formatIndex)
        }
    }

    override fun setAudioTrackGroupIndex(trackGroupIndex: Int) {
        val (renderer, groups) = rendererTracks(C.TRACK_TYPE_AUDIO) ?: return
        // Picks a whole group, always track 0 within it.
        if (trackGroupIndex in 0 until groups.length) playerManager.setAudioTrack(groups, renderer, trackGroupIndex, 0)
    }

    /**
     * -1 switches the subtitles off.
     */
    override fun setSubtitleTrackGroupIndex(trackGroupIndex: Int) {
        val (renderer, groups) = rendererTracks(C.TRACK_TYPE_TEXT) ?: return
        // Only the upper bound is checked, so negative indexes go on to the manager.
        if (trackGroupIndex < groups.length) playerManager.setSubtitleTrack(groups, renderer, trackGroupIndex, 0)
    }

    override fun getUrlForPosition(position: Int, overlapPre: Long, overlapPost: Long): String =
        playbackRepository.getThumbnail(channel, position.toLong(), overlapPre, overlapPost)

    override fun onPipClicked() {
        withView { goToPipMode() }
    }

    /**
     * step 1 gives the item after, -1 the one before; null when the programme is not in the panel
     * or is at its edge.
     */
    private fun nextInPanel(epg: Epg, step: Int): Epg? {
        val dataset = exoHandler.delegate.getBottomPanelDataset()
        val index = dataset.indexOfFirst { it.currentEpg?.id == epg.id }
        if (index < 0) return null
        return dataset.getOrNull(index + step)?.currentEpg
    }

    override fun playNextArchive(epg: Epg) {
        nextInPanel(epg, 1)?.let { onBottomItemClicked(it) }
    }

    override fun playPrevArchive(epg: Epg) {
        nextInPanel(epg, -1)?.let { onBottomItemClicked(it) }
    }

    /**
     * Plays another programme: live while it is on air, otherwise from the archive.
     */
    override fun setNewEpg(clickedEpg: Epg) {
        val channel = clickedEpg.channel ?: return
        // A programme without a channel or not playable in any way is ignored.
        if (!clickedEpg.isSomehowPlayable) return
        setChannel(clickedEpg.inChannel(channel))
        // The parent learns the programme too.
        parent?.epg = clickedEpg
        if (clickedEpg.isNow) {
            // playingFromType is set before playing so playArchive resumes from the saved position
            // rather than treating it as BEGINNING.
            playingFromType = PlayFromType.LIVE
            playLive()
        } else {
            playingFromType = PlayFromType.ARCHIVE
            playArchive()
        }
    }

    override fun onDetailClick() {
        val epg = channel.currentEpg ?: return
        parent?.navigateToDetail(epg, false)
    }

    /**
     * Records the programme playing, or deletes its recording.
     */
    override fun onRecordedClick() {
        val epg = channel.currentEpg ?: return
        // The programme is passed as a recording of the playing channel.
        recordManager.saveOrDeleteWithoutChannelByRecorded(epg.asRecorded(channel))
    }

    /**
     * Time shift of pausedChannel's programme from start; isPaused keeps it paused there.
     */
    override fun playTimeShiftAt(start: Long, pausedChannel: Channel, isPaused: Boolean) {
        // The channel and startPaused are set before load reads them; replay is off, so no preroll
        // plays.
        setChannel(pausedChannel)
        startPaused = isPaused
        playTimeShift(start, withReplay = false, etvPlus = false)
    }

    /**
     * Reports what is watched; the answer also says whether this device may stream now (and
     * when to ask again), which stops or starts the player.
     */
    override fun sendPlayingStats(position: Long, forceSend: Boolean) {
        val url = config.peoplemeterNowWatchingUrl ?: return
        val epg = channel.currentEpg ?: return
        // Unforced reports within the throttle window, and all reports before anything was loaded,
        // are skipped.
        if (loaderType == LoaderType.NONE || !forceSend && now < nextStatsAt) return
        // Set 30 s ahead before the request, so position reports while it runs send nothing more;
        // the answer then sets the real delay.
        nextStatsAt = now + 30_000
        val contentType = when (loaderType) {
            LoaderType.LIVE -> "live"
            LoaderType.TIMESHIFT -> "timeshift"
            else -> "archive"
        }
        val body = ApiSendPeoplemeterBody(
            config.token, config.subscriberId.toString(), contentType, channel.id,
            epg.timestamp_start, epg.timestamp_end, epg.id, position
        )
        apiServices.sendPeoplemeter(url, config.token, body).subscribeSafe(success = { response ->
            nextStatsAt = now + response.next_update_after_seconds * 1000L
            if (!response.allow_stream) {
                if (!isStreamLimited) playerManager.stop()
                isStreamLimited = true
                exoHandler.delegate.streamConcurrencyStop(
                    response.max_concurrent_stream_count,
                    response.next_update_after_seconds.toLong()
                )
            } else if (isStreamLimited) {
                isStreamLimited = false
                exoHandler.delegate.streamConcurrencyOk()
                // Once streaming is allowed again, what was playing resumes.
                restart()
            }
        })
    }

    /**
     * A copy of the channel with this programme as its current one, so the channel lists keep
     * their own programme.
     */
    private fun Epg.inChannel(channel: Channel): Channel {
        // logoUrl, groupChannel and position are set explicitly on the copy.
        val copy = channel.copy().also {
            it.logoUrl = channel.logoUrl
            it.groupChannel = channel.groupChannel
            it.position = channel.position
        }
        // The programme keeps its own epgCameFrom and otherwise takes the one of the channel's
        // current programme.
        epgCameFrom = epgCameFrom ?: channel.currentEpg?.epgCameFrom
        pairWithChannel(copy)
        return copy
    }
}
