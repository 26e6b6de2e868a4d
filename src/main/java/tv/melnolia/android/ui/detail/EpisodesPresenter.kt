/*
 * Loads the episodes and series of a broadcast or a show through a DetailEpisodeFacade picked in
 * setValue, and publishes them into the ViewModel. setValue first resets and cancels what the
 * previous call subscribed to, then subscribes to the attributes, series and episode streams. The
 * episode stream fills an unfiltered list, and showEpisodes derives the shown list from it using
 * the onlyPlayable flag, running again whenever that flag changes. The view reports scrolling to
 * onEpisodesListScrolledToIndex, which switches the only-playable panel and selects and scrolls to
 * the matching series; a series tap scrolls the episodes the other way. Episode taps open the
 * player, the detail, a record toggle or an info dialog, unlocking locked items first.
 */
package tv.melnolia.android.ui.detail

import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import tv.melnolia.android.R
import tv.melnolia.android.di.factory.DetailEpisodeFacadeFactory
import tv.melnolia.android.presentation.detail.episodes.DetailEpisodeFacade
import tv.melnolia.android.presentation.model.EpisodeDisplayAttributes
import tv.melnolia.android.presentation.model.EpisodeItemViewModel
import tv.melnolia.android.presentation.model.EpisodeSeriesItemViewModel
import tv.melnolia.android.ui.base.BasePresenter
import tv.melnolia.android.ui.base.LoadingViewModel
import tv.melnolia.android.ui.home.Coordinator
import tv.melnolia.android.util.RecordManager
import tv.melnolia.android.util.applyViewModel
import tv.melnolia.android.util.findFirstVisibleChildPosition
import tv.melnolia.common.model.entity.EpgCameFromWithList
import tv.melnolia.common.model.rxbus.ToolbarTitle
import tv.melnolia.common.util.addOnPropertyChangedCallback
import tv.melnolia.common.util.subscribeSafe

/**
 * Episodes of a programme with the row of its series: the two lists follow each other while
 * scrolling, and the episodes can be cut down to the playable ones.
 */
class EpisodesPresenter : BasePresenter<EpisodesFragment, Coordinator, EpisodesPresenter.ViewModel>(),
    SeriesPresenterInterface {

    /**
     * Has to be injected before setValue runs, because it is read there.
     */
    @Inject
    lateinit var factory: DetailEpisodeFacadeFactory

    /**
     * Stays null until setValue and is cleared again by reset.
     */
    private var facade: DetailEpisodeFacade? = null

    // Replaced once disposed, so the subscriptions of the next setValue are not cancelled at once.
    private var _localDisposables = CompositeDisposable()
    private val localDisposables: CompositeDisposable
        get() {
            if (_localDisposables.isDisposed) {
                _localDisposables = CompositeDisposable()
            }
            return _localDisposables
        }

    // every episode as loaded; the shown list is this one, filtered when only playable is on
    private var episodes: List<EpisodeItemViewModel> = listOf()

    /**
     * Holds the last state sent to the view, so toggleOnlyPlayable is called only when the state
     * flips.
     */
    private var onlyPlayableShown = false

    /**
     * Built on first use; its callback reaches the view only through withView.
     */
    val recordManager: RecordManager by lazy {
        RecordManager(recordedRepository, model, rxBus, resources) { callback ->
            withView { callback(this) }
        }
    }

    /**
     * -1 means that no series is selected, and reset sets it back to -1.
     */
    override val selectedSeriesNumber: ObservableField<Int> = ObservableField(-1)

    override fun onCreateViewModel() = ViewModel()

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        // Turning only-playable on or off rebuilds the shown list from the stored episodes.
        viewModel.onlyPlayable.addOnPropertyChangedCallback {
            showEpisodes()
        }
    }

    override fun onDestroy() {
        // The backing field is disposed directly so that destruction does not create a new
        // container through the getter.
        _localDisposables.dispose()
        super.onDestroy()
    }

    override fun onTakeView(view: EpisodesFragment) {
        super.onTakeView(view)

        // A new view starts with the only-playable panel hidden; once it has laid out, the panel
        // follows the list's position again.
        onlyPlayableShown = false
        with(view.binding.episodesList) {
            // Posting waits until the list has laid out, so the first visible child position can
            // be read.
            post { onEpisodesListScrolledToIndex(findFirstVisibleChildPosition()) }
        }
    }

    override fun loadTitle() {
        rxBus.post(ToolbarTitle(context.getString(R.string.detail_episodes_title)))
    }

    fun setValue(id: Long, type: EpisodesFragment.Companion.TYPE) {
        reset()

        // BROADCAST looks the facade up by broadcast id, and every other type is treated as a show
        // id.
        facade = when (type) {
            EpisodesFragment.Companion.TYPE.BROADCAST -> factory.getInstanceByBroadcastId(id)
            else -> factory.getInstanceByShowId(id)
        }

        localDisposables.addAll(
            facade?.loadAttributes()
                ?.applyViewModel(viewModel)
                ?.subscribeSafe({ it.printStackTrace() }) {
                    viewModel.displayAttributes.set(it)
                },
            facade?.loadSeriesItems()
                ?.subscribeSafe({ it.printStackTrace() }) {
                    viewModel.itemsSeries.value = it
                    // After the series arrive, index 0 is checked again so the first episode's
                    // series gets selected; if the episodes have not loaded yet, getOrNull gives
                    // null and nothing is selected.
                    onEpisodesListScrolledToIndex(0)
                },
            facade?.observeEpisodeItems()
                ?.subscribeSafe(onError = { it.printStackTrace() }) {
                    // The full list is kept here, and showEpisodes decides what is shown.
                    episodes = it
                    showEpisodes()
                }
        )
    }

    private fun reset() {
        // Disposing here makes the next localDisposables read in setValue return a new container,
        // so the new subscriptions survive.
        localDisposables.dispose()
        facade = null
        episodes = listOf()
        // Clears the previous id's data so that none of it stays visible while the new data loads.
        viewModel.displayAttributes.set(null)
        viewModel.itemsEpisode.value = listOf()
        viewModel.itemsSeries.value = listOf()
        selectedSeriesNumber.set(-1)
        onlyPlayableShown = false
    }

    private fun showEpisodes() {
        viewModel.itemsEpisode.value = if (viewModel.onlyPlayable.get()) {
            // Only Real and playable entries pass the filter, so [playable Real, unplayable Real,
            // non-Real] becomes [playable Real].
            episodes.filter { it is EpisodeItemViewModel.Real && it.item.isPlayable }
        } else {
            episodes
        }
    }

    /**
     * The first visible episode selects its series, and the only-playable panel is shown while the
     * list is at its top.
     */
    fun onEpisodesListScrolledToIndex(index: Int) {
        // An index of -1, when no child is visible, also counts as the top.
        val atTop = index <= 0
        if (atTop != onlyPlayableShown) {
            onlyPlayableShown = atTop
            withView { toggleOnlyPlayable(atTop) }
        }

        // A non-Real entry or an index past the end stops here and leaves the series selection as
        // it is.
        val episode = viewModel.itemsEpisode.value.getOrNull(index) as? EpisodeItemViewModel.Real
            ?: return
        val seriesNumber = episode.item.seriesNumber
        // If the series is already selected, the series row is not scrolled again.
        if (seriesNumber == selectedSeriesNumber.get()) return
        selectedSeriesNumber.set(seriesNumber)

        // The series is matched by number; a series missing from the row gives -1 and no scroll.
        val seriesIndex = viewModel.itemsSeries.value.indexOfFirst {
            it is EpisodeSeriesItemViewModel.Real && it.item.number == seriesNumber
        }
        if (seriesIndex > -1) {
            withView { scrollSeriesTo(seriesIndex) }
        }
    }

    override fun onSeriesClick(item: EpisodeSeriesItemViewModel) {
        val number = (item as? EpisodeSeriesItemViewModel.Real)?.item?.number
        // Scrolls the episodes to the first shown episode of the tapped series.
        val index = viewModel.itemsEpisode.value.indexOfFirst {
            it is EpisodeItemViewModel.Real && it.item.seriesNumber == number
        }
        if (index > -1) {
            withView { scrollTo(index) }
        }
    }

    fun onEpisodeClick(item: EpisodeItemViewModel.Real?) {
        val epg = item?.item?.epg ?: return
        // Unplayable episodes ignore taps.
        if (!item.item.isPlayable) return
        // Nothing to do when this broadcast is already playing on this channel.
        if (playerBroadcastId.get() == epg.id && playerChannelId.get() == epg.channelId) return

        // The channel list comes from the shown, possibly filtered, episodes; entries without an
        // epg are skipped.
        val channels = viewModel.itemsEpisode.value
            .mapNotNull { (it as? EpisodeItemViewModel.Real)?.item?.epg?.channel }

        withView {
            unlock(epg.isLocked) {
                // If there is no parent, nothing opens.
                parent?.openPlayer(epg, EpgCameFromWithList.CAME_FROM_TYPE.CAME_FROM_EPISODES, false, channels)
            }
        }
    }

    /**
     * Opens the detail of the episode's broadcast.
     */
    fun onMoreClick(item: EpisodeItemViewModel.Real?) {
        val epg = item?.item?.epg ?: return
        withView {
            unlock(epg.isLocked) {
                parent?.navigateToDetail(epg, false)
            }
        }
    }

    fun onEpisodeRecordClicked(item: EpisodeItemViewModel.Real?) {
        val epg = item?.item?.epg ?: return
        // Records or removes the episode's broadcast as a recording on its own channel.
        recordManager.saveOrDeleteWithoutChannelByRecorded(epg.asRecorded(epg.channel))
    }

    /**
     * Shows the texts of the episode; a locked episode is unlocked first.
     */
    fun onInfoClicked(view: View, item: EpisodeItemViewModel.Real?) {
        val attributes = item?.item ?: return
        withView {
            unlock(attributes.isLocked) {
                // Blank subtitles are dropped and the rest are joined one per line, so "A", "" and
                // "C" give "A\nC".
                dialog()
                    .setTitle(attributes.name)
                    .setMessage(
                        listOf(attributes.firstSubtitle, attributes.secondSubtitleTablet, attributes.thirdSubtitleTablet)
                            .filter { it.isNotBlank() }
                            .joinToString("\n")
                    )
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }
        }
    }

    inner class ViewModel : LoadingViewModel() {
        val displayAttributes = ObservableField<EpisodeDisplayAttributes?>()
        /**
         * The shown list, which is a filtered copy of the loaded episodes while onlyPlayable is
         * set.
         */
        val itemsEpisode: MutableStateFlow<List<EpisodeItemViewModel>> = MutableStateFlow(emptyList())
        val itemsSeries: MutableStateFlow<List<EpisodeSeriesItemViewModel>> = MutableStateFlow(emptyList())
        val onlyPlayable = ObservableBoolean(false)
    }
}
