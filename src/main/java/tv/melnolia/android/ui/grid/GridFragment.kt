/*
 * Shows a grid of dashboard items as Compose content placed in the ComposeView of the fragment's
 * view binding. The composable collects three presenter view-model flows: the item list, the
 * loading flag and the unlock flag. While loading it draws twelve shimmer placeholders, and
 * otherwise it draws one SmallDashboardItem per list entry. Every cell uses one width and height
 * taken from ItemSizeHelper, which is built from the screen size in pixels. Callers choose content
 * through update, and item clicks and configuration changes are passed on to the presenter.
 */
package tv.melnolia.android.ui.grid

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import nucleus5.factory.RequiresPresenter
import tv.melnolia.android.R
import tv.melnolia.android.databinding.FragmentGridBinding
import tv.melnolia.android.theme.AppTheme
import tv.melnolia.android.ui.base.BaseFragment
import tv.melnolia.android.ui.base.GridItemChannel
import tv.melnolia.android.view.dashboard.components.ItemSizeHelper
import tv.melnolia.android.view.dashboard.components.Orientation
import tv.melnolia.android.view.dashboard.components.SmallDashboardItem
import tv.melnolia.android.view.dashboard.components.shimmerAnimation
import tv.melnolia.common.model.entity.DashboardCarousel

@RequiresPresenter(GridPresenter::class)
class GridFragment : BaseFragment<GridPresenter, FragmentGridBinding>() {

    /**
     * The TYPE_ values are the integers callers pass as the type argument of update, which hands
     * them to the presenter unchanged.
     */
    companion object {
        const val TYPE_TAG = 1
        const val TYPE_RECENTLY_WATCHED = 2
        const val TYPE_BEST_RATED = 3
        const val TYPE_TIPS = 4
        const val TYPE_RECORDED = 5
        const val TYPE_CUSTOM = 6
        const val TYPE_PERIODIC_RECORDED = 7
        const val TYPE_FAVORITES = 8
        private const val GRID_TYPE = "grid_type"
        private const val TAG_ID = "tag_id"
        private const val DASHBOARD_CAROUSEL = "dashboard_carousel"
    }

    override val FIREBASE_SCREEN_NAME: String = "program_collection"

    override fun onCreateLayout(): Int {
        return R.layout.fragment_grid
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The binding is read on the next line, so the base call runs before it.
        super.onCreateView(inflater, container, savedInstanceState)

        val composeView = binding.composeView

        // Dispose of the Composition when the view's LifecycleOwner is destroyed
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        // The content is set once here; after that, new values from the collected flows trigger
        // recomposition without another setContent call.
        composeView.setContent {
            AppTheme {
                ListView()
            }
        }
        return binding.root
    }

    @Composable
    fun ListView() {
        // This starts as portrait whatever the device is showing, and the LaunchedEffect below
        // replaces it with the real orientation after the first composition.
        val orientation = remember {
            mutableStateOf(Configuration.ORIENTATION_PORTRAIT)
        }
        val configuration = LocalConfiguration.current
        val listGrid by presenter.viewModel.itemsGrid.collectAsState()
        val isLoading by presenter.viewModel.isLoading.collectAsState()
        val isAppUnlocked by presenter.viewModel.isAppUnlocked.collectAsState()
        // The screen size in dp is turned into pixels for ItemSizeHelper; for example, 360dp at
        // density 3 gives 1080 px.
        val screenHeight = with(LocalDensity.current) { configuration.screenHeightDp.dp.roundToPx() }
        val screenWidth = with(LocalDensity.current) { configuration.screenWidthDp.dp.roundToPx() }
        // There are no remember keys, so the helper is built only once with the first screen sizes
        // and is kept across recompositions even if those sizes change.
        val itemSize = remember {
            mutableStateOf(
                ItemSizeHelper(
                    screenWidth,
                    screenHeight,
                    orientation = Orientation.HORIZONTAL,
                    context = context
                )
            )
        }
        var width = 0.dp
        var height = 0.dp
        val density = LocalDensity.current
        // The helper's width and height are handled as pixels and turned back into dp, so the item
        // cells and the placeholders share exactly the same size.
        width = with(density) { itemSize.value.width.toDp() }
        height = with(density) { itemSize.value.height.toDp() }

        // Follow orientation changes to switch the number of grid columns
        LaunchedEffect(configuration) {
            snapshotFlow { configuration.orientation }.collect {
                orientation.value = it
            }
        }
        // Portrait gives three fixed columns; landscape, or any other orientation value, gives
        // five.
        LazyVerticalGrid(
            columns = GridCells.Fixed(if (orientation.value == Configuration.ORIENTATION_PORTRAIT) 3 else 5),
            modifier = Modifier.padding(
                horizontal = dimensionResource(id = R.dimen.margin_generic),
                vertical = 0.dp
            ),
            contentPadding = PaddingValues(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.margin_generic)),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.margin_generic))
        ) {
            // The loading flag takes precedence: while it is true the real list is not drawn, even
            // if it already holds items.
            if (!isLoading) {
                items(
                    count = listGrid.size,
                    key = null,
                    contentType = { null }
                ) { index ->
                    val item = listGrid[index]
                    // A null poster or title becomes an empty string, and progress is scaled from
                    // 0–100 to a fraction, so 45 becomes 0.45. The rating falls back to 0 when the
                    // channel has no current EPG entry.
                    SmallDashboardItem(
                        width = width,
                        height = height,
                        image = item.poster ?: "",
                        title = item.title ?: "",
                        progress = item.progress.toFloat() / 100F,
                        rating = item.channel.currentEpg?.rating ?: 0,
                        isAppUnlocked = isAppUnlocked,
                        isLocked = item.isLocked,
                        onItemClicked = {
                            presenter.onItemClicked(item)
                        }
                    )
                }
            } else {
                // There are always twelve placeholder cells, whatever the list size. The three
                // stacked shimmer boxes stand for the poster, a title line and a shorter second
                // line.
                items(12) { it ->
                    Column(
                        verticalArrangement = Arrangement.spacedBy(
                            dimensionResource(
                                id = R.dimen.line_width_generic
                            )
                        )
                    ) {
                        Box(
                            modifier = Modifier
                                .width(width)
                                .padding(bottom = dimensionResource(id = R.dimen.line_width_generic))
                                .height(height)
                                .background(
                                    shimmerAnimation(),
                                    shape = RoundedCornerShape(8.dp)
                                )
                        )
                        // The bar height is margin_generic minus 2dp, so the text-line bars come
                        // out slightly thinner than the gap between them.
                        Box(
                            modifier = Modifier
                                .width(width)
                                .height(dimensionResource(id = R.dimen.margin_generic) - 2.dp)
                                .background(shimmerAnimation())
                        )
                        // Half the cell width, so this placeholder line looks shorter than the one
                        // above it.
                        Box(
                            modifier = Modifier
                                .width(width / 2)
                                .height(dimensionResource(id = R.dimen.margin_generic) - 2.dp)
                                .background(shimmerAnimation())
                        )
                    }
                }
            }
        }
    }

    /**
     * The base handling runs first, and then the presenter is told about the change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        presenter.onConfigurationChanged()
    }

    /**
     * The defaults, a genreId of -1 and a null carousel, are passed to the presenter unchanged
     * when the caller leaves them out.
     */
    fun update(
        type: Int,
        genreId: Long = -1,
        dashboardCarousel: DashboardCarousel? = null
    ) {
        presenter.setValue(type, genreId, dashboardCarousel)
    }
}
