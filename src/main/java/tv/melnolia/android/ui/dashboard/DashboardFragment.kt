/*
 * Draws the dashboard with Compose inside the fragment's view. onCreateView hosts a composition
 * that runs Dashboard, which collects the presenter's view model flows and shows either a skeleton
 * or one CarouselRow per carousel. CarouselRow draws a title and a horizontal list of items and
 * passes title and item taps to the presenter. The tips row reports its first visible index to
 * presenter.lastPagerTipPositionTemp while it scrolls, and reads presenter.lastPagerTipPosition
 * only when it is first composed. onPause hands control to the presenter before the base class
 * pauses.
 */
package tv.melnolia.android.ui.dashboard

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import nucleus5.factory.RequiresPresenter
import tv.melnolia.android.R
import tv.melnolia.android.databinding.FragmentDashboardBinding
import tv.melnolia.android.theme.AppTheme
import tv.melnolia.android.ui.base.BaseFragment
import tv.melnolia.android.view.dashboard.components.DashboardSkeleton
import tv.melnolia.android.view.dashboard.components.ItemSizeHelper
import tv.melnolia.android.view.dashboard.components.Orientation
import tv.melnolia.android.view.dashboard.components.SmallDashboardItem
import tv.melnolia.android.view.dashboard.components.TitleText
import tv.melnolia.common.model.entity.CarouselItem
import tv.melnolia.common.model.entity.CarouselType

/**
 * Dashboard tab: one carousel row per dashboard carousel, drawn by Compose in the layout's
 * composeView; a skeleton stands in until the carousel list has loaded.
 */
@RequiresPresenter(DashboardPresenter::class)
class DashboardFragment : BaseFragment<DashboardPresenter, FragmentDashboardBinding>() {

    override val FIREBASE_SCREEN_NAME: String = "dashboard"

    override fun onCreateLayout(): Int = R.layout.fragment_dashboard

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base call's return value is dropped, but binding is read straight after, so this
        // call has to come first.
        super.onCreateView(inflater, container, savedInstanceState)
        // Keeps the composition alive until the view's lifecycle owner is destroyed, so a fragment
        // whose view is rebuilt gets a fresh composition each time.
        binding.composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        binding.composeView.setContent {
            AppTheme {
                Dashboard()
            }
        }
        return binding.root
    }

    @Composable
    fun Dashboard() {
        // The flows are collected with collectAsState, so any new carousel list, loading flag or
        // unlock flag recomposes the dashboard.
        val viewModel = presenter.viewModel
        val carousels by viewModel.dashboardCarousels.collectAsState()
        val isLoading by viewModel.isLoading.collectAsState()
        val isAppUnlocked by viewModel.isUnlocked.collectAsState()
        val configuration = LocalConfiguration.current
        val context = LocalContext.current
        // The dp sizes of the current configuration become pixels for ItemSizeHelper; for example,
        // 360 dp at density 3 gives 1080 px.
        val screenWidth = with(LocalDensity.current) { configuration.screenWidthDp.dp.roundToPx() }
        val screenHeight = with(LocalDensity.current) { configuration.screenHeightDp.dp.roundToPx() }

        if (isLoading) {
            DashboardSkeleton(
                modifier = Modifier.padding(top = 16.dp),
                screenWidth = screenWidth,
                screenHeight = screenHeight
            )
            // While loading, nothing below runs, including the two size calculations.
            return
        }

        // Tips are wide 16:9 items, as many as the integer resources allow on screen; every other
        // row uses the small item size.
        val bigItemSize = ItemSizeHelper(
            screenWidth, screenHeight,
            orientation = Orientation.HORIZONTAL,
            context = context,
            portraitVisibleItemCount = context.resources.getInteger(R.integer.dashboard_tips_visible_items_count_portrait),
            landscapeVisibleItemCount = context.resources.getInteger(R.integer.dashboard_tips_visible_items_count_landscape),
            widthRatio = 16,
            heightRatio = 9,
        )
        // The visible counts and the ratio are left out here, so ItemSizeHelper's own defaults
        // apply to every row that is not tips.
        val smallItemSize = ItemSizeHelper(
            screenWidth, screenHeight,
            orientation = Orientation.HORIZONTAL,
            context = context,
        )

        LazyColumn(
            contentPadding = PaddingValues(top = 16.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // A row whose data has loaded empty is left out; one still loading keeps its place.
            items(carousels.filter { !it.dataLoaded || it.data.isNotEmpty() }) { holder ->
                val isTips = holder.carousel.carouselType == CarouselType.Tips
                // Both size objects are shared by all rows; only the carousel type picks which one
                // a row gets.
                CarouselRow(
                    holder = holder,
                    itemSize = if (isTips) bigItemSize else smallItemSize,
                    isAppUnlocked = isAppUnlocked,
                    isTips = isTips
                )
            }
        }
    }

    @Composable
    private fun CarouselRow(
        holder: CarouselHolder,
        itemSize: ItemSizeHelper,
        isAppUnlocked: Boolean,
        isTips: Boolean
    ) {
        val carousel = holder.carousel
        val type = carousel.carouselType
        // Tips and tags have no grid of their own, so only the other titles navigate.
        val hasGrid = type != CarouselType.Tips && type != CarouselType.Tags
        val density = LocalDensity.current
        // ItemSizeHelper sizes are in pixels and are turned into dp for the item composable.
        val width = with(density) { itemSize.width.toDp() }
        val height = with(density) { itemSize.height.toDp() }

        // The tips row starts where it was left when the dashboard was last paused.
        val listState = rememberLazyListState(
            initialFirstVisibleItemIndex = if (isTips) presenter.lastPagerTipPosition.coerceAtLeast(0) else 0
        )
        // The initial index passed above counts only on first composition, and coerceAtLeast turns
        // a stored -1 into 0.
        if (isTips) {
            LaunchedEffect(listState) {
                // snapshotFlow emits only when the first visible index changes, and the effect is
                // keyed on listState, so it restarts only with a new list state.
                snapshotFlow { listState.firstVisibleItemIndex }.collect {
                    presenter.lastPagerTipPositionTemp = it
                }
            }
        }

        Column {
            // The title gets a click handler and an arrow only for rows with a grid; a null name
            // shows as an empty title.
            TitleText(
                modifier = if (hasGrid) Modifier.clickable { presenter.navigate(carousel) } else Modifier,
                title = carousel.name ?: "",
                showArrow = hasGrid
            )
            LazyRow(
                state = listState,
                contentPadding = PaddingValues(horizontal = 24.dp),
                horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.margin_grid)),
                // The tips row moves one tip at a time, like a pager.
                flingBehavior = if (isTips) rememberSnapFlingBehavior(listState) else ScrollableDefaults.flingBehavior()
            ) {
                // mark is read as a percentage and becomes a fraction, so 45 gives 0.45 and null
                // gives 0; a tap on a tag item goes to onTagItemClicked, and any other tap goes to
                // onItemClicked with its carousel.
                items(holder.data) { item ->
                    SmallDashboardItem(
                        width = width,
                        height = height,
                        image = item.posterUrl,
                        title = item.title,
                        progress = (item.mark ?: 0).toFloat() / 100F,
                        rating = item.rating ?: 0,
                        isAppUnlocked = isAppUnlocked,
                        isLocked = item.isLocked,
                        onItemClicked = {
                            if (item.type == CarouselItem.Companion.TYPE.TAG) presenter.onTagItemClicked(item)
                            else presenter.onItemClicked(carousel, item)
                        }
                    )
                }
            }
        }
    }

    override fun onPause() {
        // The presenter is told before super.onPause, so its pause handling runs ahead of the base
        // class's.
        presenter.onPause()
        super.onPause()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The presenter hears of the change only after the fragment has handled it.
        presenter.onConfigurationChanged()
    }
}
