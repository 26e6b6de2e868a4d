/*
 * Runs the video player screen. Setup binds the controls panel, attaches the presenter's player
 * manager to the player view through an ExoMobileDelegate, and registers a picture-in-picture
 * listener. The lifecycle callbacks stop and rebuild the player at pause and resume when
 * picture-in-picture is unavailable, and at stop and start when it is available. Navigation calls
 * pass the chosen channel and EPG to the presenter, which starts live, time-shift or archive
 * playback. Layout helpers stretch the player across its container and set its aspect ratio.
 */
package tv.melnolia.android.ui.player

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.util.Consumer
import androidx.databinding.DataBindingUtil

import nucleus5.factory.RequiresPresenter

import timber.log.Timber

import tv.melnolia.android.R
import tv.melnolia.android.databinding.FragmentPlayerBinding
import tv.melnolia.android.databinding.PlayerControlsBinding
import tv.melnolia.android.ui.base.BaseFragment
import tv.melnolia.android.util.isPortrait
import tv.melnolia.android.view.base.PercentageLinearLayoutManager
import tv.melnolia.android.view.dashboard.DashboardSmallItemDecoration
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.util.editLayoutParams
import tv.melnolia.common.util.isPipAvailable

@RequiresPresenter(PlayerPresenter::class)
class PlayerFragment : BaseFragment<PlayerPresenter, FragmentPlayerBinding>() {
    override val FIREBASE_SCREEN_NAME: String? = null
    lateinit var controlsBinding: PlayerControlsBinding
    var overrideFullscreen = false
    private val isLandscape get() = !isPortrait()
    /**
     * Kept in a field so that the same instance can be removed later. A new lambda on each call
     * could never be unregistered.
     */
    private val pipListener = Consumer<PictureInPictureModeChangedInfo> { info ->
        onPictureInPictureChanged(info.isInPictureInPictureMode)
    }

    override fun onCreateLayout(): Int = R.layout.fragment_player

    override fun FragmentPlayerBinding.initialize() {
        executePendingBindings()
        // The controls are bound as their own binding from the sliding layout view. The non-null
        // assertions throw if the layout lacks that view or the view cannot be bound.
        val videoControlView = binding.root.findViewById<View>(R.id.sliding_layout)!!
        controlsBinding = DataBindingUtil.bind<PlayerControlsBinding>(videoControlView)!!
        // The delegate gets the presenter as its PlayerInterface, so control events from the
        // controls binding reach the presenter.
        presenter.playerManager.attachToPlayer(
            player,
            ExoMobileDelegate(
                player = player,
                controlsBinding = controlsBinding,
                playerInterface = this@PlayerFragment.presenter,
                rxBus = presenter.rxBus
            )
        )
        setTabletLayoutManager()

        // The listener is re-registered on every initialize, so only one instance stays attached.
        activity?.removeOnPictureInPictureModeChangedListener(pipListener)
        activity?.addOnPictureInPictureModeChangedListener(pipListener)
    }

    private fun setTabletLayoutManager() {
        binding.run {
            context?.let { context ->
                controlsBinding.rvBottomPanel.layoutManager =
                    PercentageLinearLayoutManager(
                        context = context
                    )
                // A decoration is added only if none exists yet, because initialize runs again
                // after a rebuild and each extra decoration would add more spacing. The layout
                // manager is simply replaced each time.
                if (controlsBinding.rvBottomPanel.itemDecorationCount == 0) controlsBinding.rvBottomPanel.addItemDecoration(
                    DashboardSmallItemDecoration(
                        controlsBinding.rvBottomPanel.context.resources.getDimensionPixelSize(
                            R.dimen.small_dashboard_item_space
                        )
                    )
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Without picture-in-picture the player stops on pause. With it, stopping waits until
        // onStop, because an activity in a picture-in-picture window is paused but still visible.
        if (!isPipAvailable(requireContext())) stopPlayer()
    }

    override fun onStop() {
        super.onStop()
        if (isPipAvailable(requireContext())) stopPlayer()
    }

    private fun stopPlayer() {
        presenter.onPause()
        presenter.playerManager.stop(false)
    }

    override fun onResume() {
        super.onResume()
        // Mirrors onPause: the player is rebuilt at the same lifecycle step at which it was
        // stopped.
        if (!isPipAvailable(requireContext())) reinitializePlayer()
    }

    override fun onStart() {
        super.onStart()
        if (isPipAvailable(requireContext())) reinitializePlayer()
    }

    /**
     * The presenter is restarted even when reinitialize finds the player still alive and skips the
     * rebuild.
     */
    private fun reinitializePlayer() {
        reinitialize()
        presenter.restart()
    }

    override fun onDestroy() {
        // Unregistered before teardown so that a mode change cannot reach a fragment that is being
        // destroyed.
        activity?.removeOnPictureInPictureModeChangedListener(pipListener)
        disassemble()
        super.onDestroy()
    }

    fun newConfiguration(newConfig: Configuration) {
        Timber.w("Configuration has changed! PlayerFragment")
    }

    fun stop(){
        presenter.stop()
    }

    private fun disassemble() {
        presenter.disassemble()
    }

    private fun reinitialize() {
        // Only a released player is rebuilt; rerunning initialize on a live player would attach it
        // twice.
        if (presenter.playerManager.isReleased) {
            presenter.playerManager.initialize()
            binding.initialize()
        }
    }

    fun dropContent(){
        presenter.dropContent()
    }

    fun navigateToPlayer(
        epg: Epg,
        playFromType: PlayFromType
    ) {
        // Without a channel on the EPG nothing happens. The channel and play type are set before
        // any play call.
        val channel = epg.channel ?: return
        presenter.setChannel(channel)
        presenter.setPlayingFromType(playFromType)
        when (playFromType) {
            PlayFromType.LIVE -> presenter.playLive()
            PlayFromType.BEGINNING -> {
                // Example: BEGINNING on a programme that is airing now plays time shift from
                // offset 0 with replay. On a past programme it plays the archive. NONE sets the
                // channel and type but starts nothing.
                if (epg.isNow) {
                    presenter.playTimeShift(0L, withReplay = true, etvPlus = false)
                } else {
                    presenter.playArchive()
                }
            }
            PlayFromType.ARCHIVE -> presenter.playArchive()
            PlayFromType.NONE -> {}
        }
        // The bottom list is shown only when the EPG records where it came from.
        epg.epgCameFrom?.let {
            presenter.showBottomItems(it, true)
        }
    }

    /**
     * Always starts live. The bottom list follows the origin of the channel's current EPG, if
     * there is one.
     */
    fun navigateToPlayer(channel: Channel) {
        presenter.setChannel(channel)
        presenter.setPlayingFromType(PlayFromType.LIVE)
        presenter.playLive()
        channel.currentEpg?.epgCameFrom?.let {
            presenter.showBottomItems(epgCameFrom = it)
        }

    }

    fun updatePlayerIfPlayingLive(it: Channel) {
        // Only refreshes the channel data when the same channel is playing live. Time-shift and
        // archive playback are left untouched.
        if (presenter.channel.sameAs(it) && presenter.isLive()) {
            presenter.setChannel(it)
        }
    }

    fun forceFullscreen() {
        // Only requests landscape orientation. The layout change is expected to come through the
        // configuration change.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    private fun makePlayerConstraintFull() {
        // Cloning the current constraints means only the player's right edge changes when the set
        // is applied back.
        ConstraintSet().run {
            clone(binding.playerConstraint)
            connect(
                R.id.player,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT
            )
            applyTo(binding.playerConstraint)
        }
    }

    /**
     * Stretches the player to the parent's right edge and lets its container fill the height.
     * In portrait or while radio is playing the player keeps a 16:9 ratio,
     * otherwise the ratio is dropped so the video fills the screen.
     */
    fun setVideoFull() {
        makePlayerConstraintFull()

        if (isPortrait() || presenter.isRadioPlaying.get())
            binding.player.editLayoutParams<ConstraintLayout.LayoutParams> {
                dimensionRatio = "16:9"
            }
        else
            binding.player.editLayoutParams<ConstraintLayout.LayoutParams> {
                dimensionRatio = ""
            }

        binding.playerConstraint.editLayoutParams<ViewGroup.LayoutParams> {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        // Both visibility and alpha are reset on the small play/pause button.
        binding.ivSmallPlayerPlayPause.visibility = View.GONE
        binding.ivSmallPlayerPlayPause.alpha = 0f
    }

    /**
     * Entering picture-in-picture marks the view model as expanded and fullscreen and stretches
     * the video. The flags are not reset on exit. The small close button is hidden for radio while
     * in picture-in-picture, and on exit it is shown again only if radio is still playing.
     */
    private fun onPictureInPictureChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        if (isInPictureInPictureMode) {
            presenter.viewModel.apply {
                isExpanded().set(true)
                isFullscreen().set(true)
            }
            if (presenter.isRadioPlaying.get()) {
                binding.ivPlayerSmallClose.visibility = View.GONE
            }
            setVideoFull()
        } else if (presenter.isRadioPlaying.get()) {
            binding.ivPlayerSmallClose.visibility = View.VISIBLE
        }
    }

    fun goToPipMode() {
        baseActivity.goToPipMode()
    }

    companion object {
        /**
         * Selects which presenter play method navigateToPlayer calls.
         */
        enum class PlayFromType{
            LIVE, BEGINNING, ARCHIVE, NONE
        }
    }
}
