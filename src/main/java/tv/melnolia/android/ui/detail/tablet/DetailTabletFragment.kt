/*
 * Shows a programme's detail on tablets. initialize connects two GenericAdapters to the
 * presenter's episode and series flows, wires the outer scroll view, the episodes title and the
 * posters to presenter calls, and hosts a Compose grid of similar programmes. The detail mode
 * lives in the fragment's arguments: updateWith sets it and passes it to the presenter,
 * onSaveInstanceState stores the arguments, and onViewCreated restores them and passes the mode
 * again. The other public methods act on the view for their callers, scrolling the lists, showing
 * messages, opening the player or trailer, and toggling recordings.
 */
package tv.melnolia.android.ui.detail.tablet

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import nucleus5.factory.RequiresPresenter
import tv.melnolia.android.R
import tv.melnolia.android.databinding.FragmentDetailTabletBinding
import tv.melnolia.android.presentation.model.DetailMode
import tv.melnolia.android.presentation.model.EpisodeTabletItemViewModel
import tv.melnolia.android.theme.AppTheme
import tv.melnolia.android.ui.base.BaseFragment
import tv.melnolia.android.util.getYoutubeId
import tv.melnolia.android.view.dashboard.components.ItemSizeHelper
import tv.melnolia.android.view.dashboard.components.Orientation
import tv.melnolia.android.view.dashboard.components.SmallDashboardItem
import tv.melnolia.common.adapter.GenericAdapter
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.EpgCameFromWithList
import tv.melnolia.common.model.rxbus.FavoriteUpdateEvent
import tv.melnolia.common.util.binder

/**
 * Detail of a programme on tablets: its attributes and actions, the series and episodes of a
 * series kept in step while scrolling, and the similar programmes as a grid.
 */
@RequiresPresenter(DetailTabletPresenter::class)
class DetailTabletFragment : BaseFragment<DetailTabletPresenter, FragmentDetailTabletBinding>() {

    override val FIREBASE_SCREEN_NAME: String = "program_detail"

    override fun onCreateLayout(): Int = R.layout.fragment_detail_tablet

    override fun FragmentDetailTabletBinding.initialize() {
        // The receiver here is the binding, so the fragment's presenter is named explicitly.
        val presenter = this@DetailTabletFragment.presenter
        // Both adapters are tied to the view's lifecycle owner, so they go with the view.
        val episodesAdapter = GenericAdapter(viewLifecycleOwner, presenter.binder())
        detailTabletEpisodesList.adapter = episodesAdapter
        val seriesAdapter = GenericAdapter(viewLifecycleOwner, presenter.binder())
        seriesList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        seriesList.adapter = seriesAdapter

        // Collection runs in the view's lifecycle scope and stops when the view is destroyed; each
        // emission replaces the adapter's list.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            presenter.viewModel.ItemsEpisode.collect { episodesAdapter.submitList(it) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            presenter.viewModel.ItemsSeries.collect { seriesAdapter.submitList(it) }
        }

        // The episodes lie inside the scrolling detail, so the first episode in sight is found
        // from the scroll position.
        scrollDetailTablet.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            val list = detailTabletEpisodesList
            // list.top moves each child's bottom into the scroll view's coordinates. For example,
            // with list.top 800, scrollY 1000 and child bottoms 150 and 300, the first child gives
            // 950 and is skipped, and the second gives 1100 and is picked; with no match, nothing
            // is reported.
            val child = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { list.top + it.bottom > scrollY } ?: return@setOnScrollChangeListener
            // getChildAdapterPosition gives -1 (NO_POSITION) for a child with no adapter position,
            // and that value goes to the presenter as it is.
            presenter.onEpisodesListScrolledToIndex(list.getChildAdapterPosition(child))
        }

        // Taps on the episodes title go to presenter.onOnlyPlayableIconClicked.
        detailTabletEpisodesTitle.setOnClickListener { presenter.onOnlyPlayableIconClicked() }
        detailPosterLarge.setOnClickListener { presenter.onTrailerClicked() }
        // Both poster views lead to the same trailer handling.
        detailPosterLargePortrait.setOnClickListener { presenter.onTrailerClicked() }

        // Disposes the grid's composition with the view's lifecycle owner, so a rebuilt view
        // composes afresh.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            AppTheme {
                SimilarGrid()
            }
        }
    }

    @Composable
    fun SimilarGrid() {
        val items by presenter.viewModel.ItemsSimilar.collectAsState()
        val configuration = LocalConfiguration.current
        // Three columns in portrait and five in any other orientation.
        val columns = if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 3 else 5
        val density = LocalDensity.current
        val screenWidth = with(density) { configuration.screenWidthDp.dp.roundToPx() }
        val screenHeight = with(density) { configuration.screenHeightDp.dp.roundToPx() }
        // Recomputed only when the screen size changes; context here is the fragment's context.
        val itemSize = remember(screenWidth, screenHeight) {
            ItemSizeHelper(screenWidth, screenHeight, orientation = Orientation.HORIZONTAL, context = context)
        }
        val width = with(density) { itemSize.width.toDp() }
        val height = with(density) { itemSize.height.toDp() }
        val space = dimensionResource(id = R.dimen.margin_generic)

        // The grid sits in the scrolling detail, so its rows are laid out in full.
        Column(verticalArrangement = Arrangement.spacedBy(space)) {
            // Items are split into rows of the column count, so 7 items in 3 columns give rows of
            // 3, 3 and 1.
            items.chunked(columns).forEach { row ->
                Row(horizontalArrangement = Arrangement.spacedBy(space)) {
                    // Progress is read as a percentage out of 100, and a tap on a locked item asks
                    // for unlocking before the presenter is told.
                    row.forEach { item ->
                        SmallDashboardItem(
                            width = width,
                            height = height,
                            image = item.poster,
                            title = item.title ?: "",
                            progress = item.progress.toFloat() / 100F,
                            rating = item.channel.currentEpg?.rating ?: 0,
                            isAppUnlocked = presenter.isUnlocked.get(),
                            isLocked = item.isLocked,
                            onItemClicked = {
                                unlock(item.isLocked) { presenter.onItemClicked(item) }
                            }
                        )
                    }
                }
            }
        }
    }

    fun updateWith(detailMode: DetailMode) {
        // The arguments are replaced, so the next save keeps the latest mode.
        arguments = bundleOf("mode" to detailMode)
        presenter.setValues(detailMode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only when there is saved state that holds the "savedstate" bundle written in
        // onSaveInstanceState.
        savedInstanceState?.getBundle("savedstate")?.let { restore ->
            arguments = restore
            // The restored mode goes to the presenter again, just as updateWith does.
            restore.getParcelable<DetailMode>("mode")?.let { presenter.setValues(it) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The arguments, including the "mode" entry set by updateWith, are saved under
        // "savedstate".
        outState.putBundle("savedstate", arguments)
    }

    fun showMessage(message: String) {
        snackbar(message, Snackbar.LENGTH_LONG)
    }

    fun onAttributesLoaded() {
        // A newly loaded programme starts at the top of the detail.
        binding.scrollDetailTablet.scrollTo(0, 0)
    }

    /**
     * The expanded player covers the detail, so its popups are closed.
     */
    fun onPlayerExpandedEvent() {
        presenter.onEpisodeSelectChannelModalClick()
        presenter.onOnlyPlayableOverlayClicked()
    }

    fun onFavoriteUpdateError(event: FavoriteUpdateEvent) {
        event.errorMessage?.let { showMessage(it) }
    }

    fun resetAction() {
        // Calling this before the view exists does nothing.
        if (isBindingInitialized()) {
            binding.scrollDetailTablet.scrollTo(0, 0)
        }
    }

    fun onBackClickedAction() {
        // Hands back handling to the activity.
        requireActivity().onBackPressed()
    }

    fun scrollSeriesToIndexAction(index: Int) {
        // Negative indexes are ignored, and offset 0 puts the series at the row's start.
        if (index < 0) return
        (binding.seriesList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
    }

    fun scrollEpisodesToSeriesAction(index: Int) {
        val list = binding.detailTabletEpisodesList
        // If the list has no laid-out view at that position, nothing scrolls.
        val child = list.layoutManager?.findViewByPosition(index) ?: return
        // The target is the episode's top in the scroll view's coordinates, which is list.top plus
        // child.top.
        binding.scrollDetailTablet.smoothScrollTo(0, list.top + child.top)
    }

    fun onEpisodePlayClickedAction(epg: Epg, presenter: DetailTabletPresenter, channels: List<Channel>) {
        // The player opens only once a locked episode has been unlocked.
        unlock(epg.isLocked) {
            presenter.openPlayer(epg, EpgCameFromWithList.CAME_FROM_TYPE.CAME_FROM_EPISODES, false, channels)
        }
    }

    /**
     * Opens the episode popup with the texts of the episode.
     */
    fun onInfoClickedAction(view: View, presenter: DetailTabletPresenter, item: EpisodeTabletItemViewModel.Real) {
        unlock(item.item.isLocked) {
            // The episode is set before the modal is made visible, so the modal opens with this
            // episode.
            presenter.viewModel.episodeModelEpisode.set(item.item)
            presenter.viewModel.isEpisodeModalVisible.set(true)
        }
    }

    fun onRecordClickedAction(epg: Epg, presenter: DetailTabletPresenter) {
        // Records or removes the episode's broadcast as a recording on its own channel.
        presenter.recordManager.saveOrDeleteWithoutChannelByRecorded(epg.asRecorded(epg.channel))
    }

    /**
     * A YouTube trailer opens in the YouTube app, or in the browser without it; any other address
     * opens as it is.
     */
    fun onTrailerClickedAction(trailerUrl: String) {
        // Without a YouTube id, the address is opened as a plain view intent.
        val youtubeId = trailerUrl.getYoutubeId()
        if (youtubeId == null) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, trailerUrl.toUri()))
            } catch (ex: ActivityNotFoundException) {
                // No installed app handles this link; nothing is opened.
            }
            return
        }
        try {
            // The vnd.youtube scheme targets the YouTube app; if no app takes it, the web address
            // is tried, and that second start is not caught.
            startActivity(Intent(Intent.ACTION_VIEW, "vnd.youtube:$youtubeId".toUri()))
        } catch (ex: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, "https://youtube.com/watch?v=$youtubeId".toUri()))
        }
    }
}
