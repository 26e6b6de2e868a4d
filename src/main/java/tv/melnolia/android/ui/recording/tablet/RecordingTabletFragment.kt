/*
 * Tablet recordings screen: the search view is bound to the presenter, and a Compose grid collects
 * the presenter's StateFlows of recorded items, series items and used milliseconds, redrawing when
 * any of them changes. Tile size comes from ItemSizeHelper and is kept until the screen's pixel
 * size changes. Tile clicks go back to the presenter, which handles unlocking and navigation.
 * update only forwards to the presenter's reload.
 */
package tv.melnolia.android.ui.recording.tablet

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nucleus5.factory.RequiresPresenter
import tv.melnolia.android.R
import tv.melnolia.android.databinding.FragmentRecordingTabletBinding
import tv.melnolia.android.theme.AppTheme
import tv.melnolia.android.ui.base.BaseFragment
import tv.melnolia.android.ui.base.GridItemChannel
import tv.melnolia.android.ui.recording.tablet.components.RecordedProgress
import tv.melnolia.android.view.dashboard.components.ItemSizeHelper
import tv.melnolia.android.view.dashboard.components.Orientation
import tv.melnolia.android.view.dashboard.components.SmallDashboardItem
import tv.melnolia.android.view.dashboard.components.TitleText

/**
 * The recordings on tablets (tab 10): the search bar above a grid of the recorded programmes and
 * of the series recordings, headed by the used recording space.
 */
@RequiresPresenter(RecordingTabletPresenter::class)
class RecordingTabletFragment : BaseFragment<RecordingTabletPresenter, FragmentRecordingTabletBinding>() {

    override val FIREBASE_SCREEN_NAME: String = "recordings"

    override fun onCreateLayout(): Int = R.layout.fragment_recording_tablet

    override fun FragmentRecordingTabletBinding.initialize() {
        flLiveSearch.setPresenter(this@RecordingTabletFragment.presenter)

        // The composition is disposed with the view tree's lifecycle, so the grid lives as long as
        // the fragment's view rather than the fragment itself.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            AppTheme {
                RecordingsGrid()
            }
        }
    }

    @Composable
    fun RecordingsGrid() {
        val viewModel = presenter.viewModel
        val recorded by viewModel.itemsRecorded.collectAsState()
        val periodic by viewModel.itemsPeriodic.collectAsState()
        val usedMillis by viewModel.usedMillis.collectAsState()

        val configuration = LocalConfiguration.current
        val density = LocalDensity.current
        // Screen size converted from dp to pixels, e.g. 800 dp at density 2 gives 1600 px, because
        // ItemSizeHelper works in pixels.
        val screenWidth = with(density) { configuration.screenWidthDp.dp.roundToPx() }
        val screenHeight = with(density) { configuration.screenHeightDp.dp.roundToPx() }
        // Keyed on both pixel sizes, so a rotation or size change builds a new helper and other
        // recompositions reuse it.
        val itemSize = remember(screenWidth, screenHeight) {
            ItemSizeHelper(screenWidth, screenHeight, orientation = Orientation.HORIZONTAL, context = context)
        }
        // The helper's pixel sizes are turned back into dp for the tiles.
        val width = with(density) { itemSize.width.toDp() }
        val height = with(density) { itemSize.height.toDp() }
        val space = dimensionResource(id = R.dimen.margin_generic)

        LazyVerticalGrid(
            columns = GridCells.Fixed(if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 3 else 5),
            modifier = Modifier.padding(horizontal = space),
            contentPadding = PaddingValues(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(space),
            horizontalArrangement = Arrangement.spacedBy(space)
        ) {
            // The space header appears only when a positive total of recording minutes is
            // configured, and spans the whole row.
            if (viewModel.availableMinutes > 0) {
                item(span = { GridItemSpan(maxLineSpan) }) {
                    RecordedProgress(
                        text = viewModel.usedText(usedMillis) + " / " + viewModel.totalText(),
                        progress = viewModel.usedProgress(usedMillis)
                    )
                }
            }

            section(getString(R.string.recorded_section_broadcasts), recorded, width, height) {
                presenter.onRecordedClicked(it)
            }
            // The series section is shown only when the config enables periodic recording; the
            // recorded section is always shown, even when empty.
            if (viewModel.isPeriodicEnabled) {
                section(getString(R.string.recorded_section_shows), periodic, width, height) {
                    presenter.onPeriodicClicked(it)
                }
            }
        }
    }

    /**
     * Adds a full-width title row, then one tile per item in list order; each tile's click passes
     * that item to onItemClicked.
     */
    private fun LazyGridScope.section(
        title: String,
        items: List<GridItemChannel>,
        width: Dp,
        height: Dp,
        onItemClicked: (GridItemChannel) -> Unit
    ) {
        item(span = { GridItemSpan(maxLineSpan) }) {
            TitleText(title = title)
        }
        // Progress arrives as a percentage, e.g. 45 becomes 0.45; a missing title shows as empty
        // and a missing rating as 0. The unlocked flag is read when the tile is composed.
        items(items) { item ->
            SmallDashboardItem(
                width = width,
                height = height,
                image = item.poster,
                title = item.title ?: "",
                progress = item.progress.toFloat() / 100F,
                rating = item.channel.currentEpg?.rating ?: 0,
                isAppUnlocked = presenter.isUnlocked.get(),
                isLocked = item.isLocked,
                onItemClicked = { onItemClicked(item) }
            )
        }
    }

    /**
     * Reloads the recordings, as when the tab is chosen again.
     */
    fun update() {
        presenter.update()
    }
}
