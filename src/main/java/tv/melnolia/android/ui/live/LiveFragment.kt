/*
 * Shows the live tab as a Compose tree inside the layout's composeView: a filter field on top,
 * then either a grid of radio stations or a lazy list of channel rows. Data goes one way: the
 * presenter's viewModel exposes flows that Live collects into Compose state, and edits and clicks
 * go back as presenter calls. The scroll state of the list belongs to the fragment rather than the
 * composition, so it lives through recompositions and onPause can hand its first visible row to
 * the presenter. The radio flag lives in a data-binding observable and is copied into Compose
 * state by a callback that is removed when the composition leaves.
 */
package tv.melnolia.android.ui.live

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.databinding.Observable
import kotlinx.coroutines.CoroutineScope
import nucleus5.factory.RequiresPresenter
import tv.melnolia.android.R
import tv.melnolia.android.databinding.FragmentLiveBinding
import tv.melnolia.android.theme.AppTheme
import tv.melnolia.android.ui.base.BaseFragment
import tv.melnolia.android.view.dashboard.components.ItemSizeHelper
import tv.melnolia.android.view.dashboard.components.Orientation
import tv.melnolia.android.view.dashboard.components.SmallDashboardItem
import tv.melnolia.common.model.entity.Channel

/**
 * Live tab: a filter field above the channels of the selected group, a list of channel rows for
 * TV or a grid of stations for radio, drawn by Compose in the layout's composeView.
 */
@RequiresPresenter(LivePresenter::class)
class LiveFragment : BaseFragment<LivePresenter, FragmentLiveBinding>() {

    override val FIREBASE_SCREEN_NAME: String = "live"

    /**
     * Scroll state of the channel list; kept by the fragment, so the presenter can read the first
     * visible row while it reloads.
     */
    val listState = LazyListState()

    /**
     * Scope of the composition, which carries the frame clock that scroll animations need.
     */
    lateinit var coroutineScope: CoroutineScope

    /**
     * The layout must contain the composeView that onCreateView fills with content.
     */
    override fun onCreateLayout(): Int = R.layout.fragment_live

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base call runs before binding is used on the next lines.
        super.onCreateView(inflater, container, savedInstanceState)
        // This strategy disposes the composition when the lifecycle owner of the view tree is
        // destroyed, so its lifetime follows the fragment's view rather than attach and detach
        // from the window.
        binding.composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        binding.composeView.setContent {
            AppTheme {
                Live()
            }
        }
        // Returns the binding's root, which holds the compose view, rather than the base method's
        // result.
        return binding.root
    }

    @Composable
    fun Live() {
        val viewModel = presenter.viewModel
        // rememberCoroutineScope hands back the same scope on every recomposition, so reassigning
        // the field is harmless. Because the field is lateinit, it can be read only after Live has
        // composed once; an earlier read throws.
        coroutineScope = rememberCoroutineScope()
        val isLoading by viewModel.isLoading.collectAsState()
        // liveItems, openedChannel, isAppUnlocked and scrollToPosition stay State objects rather
        // than delegated values. They are passed on as State, so their value is read where it is
        // used.
        val liveItems = viewModel.items.collectAsState()
        val itemsRadio by viewModel.itemsRadio.collectAsState()
        val openedChannel = viewModel.openedChannel.collectAsState()
        val isAppUnlocked = viewModel.isAppUnlocked.collectAsState()
        val scrollToPosition = viewModel.scrollToPosition.collectAsState()
        val query by viewModel.query.collectAsState()

        // The presenter keeps the radio flag in an observable, mirrored here into Compose state.
        val isRadio = remember { mutableStateOf(presenter.isRadioGroupSelected.get()) }
        // Keyed on Unit, so the callback is added once each time the composition enters. onDispose
        // removes it, so the presenter's observable stops writing into state that has left the
        // composition.
        DisposableEffect(Unit) {
            val callback = object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    // The propertyId is not checked; any change reads the flag again.
                    isRadio.value = presenter.isRadioGroupSelected.get()
                }
            }
            presenter.isRadioGroupSelected.addOnPropertyChangedCallback(callback)
            onDispose { presenter.isRadioGroupSelected.removeOnPropertyChangedCallback(callback) }
        }

        // A restored or kept scroll position is applied whenever the presenter asks for one.
        LaunchedEffect(scrollToPosition.value, liveItems.value.size) {
            // Because the item count is part of the key, the effect starts again when the list
            // size changes. A position asked for while the list is still empty is therefore tried
            // again once the items arrive.
            scrollToPositionIfNeeded(listState, scrollToPosition)
        }

        Column {
            ChannelFilter(
                query = query,
                onQueryChange = { presenter.setQuery(it) },
                onClearClick = { presenter.onClearClick() }
            )
            // The grid needs radio and not loading. While loading, the list branch runs even for
            // the radio group, and isLoading is passed into its content.
            if (isRadio.value && !isLoading) {
                RadioGrid(itemsRadio, isAppUnlocked.value)
            } else {
                // It uses the fragment's listState, so the position that onPause reads is the one
                // on screen.
                LazyColumn(
                    state = listState,
                    contentPadding = PaddingValues(vertical = dimensionResource(id = R.dimen.margin_generic)),
                    verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.margin_generic)),
                    content = ChannelListContent(
                        isLoading = isLoading,
                        liveItems = liveItems,
                        fragment = this@LiveFragment,
                        openedChannel = openedChannel,
                        isAppUnlocked = isAppUnlocked,
                        listState = listState,
                    )
                )
            }
        }
    }

    /**
     * Filter field; the presenter ignores accents and spaces and keeps the query in the config.
     */
    @Composable
    private fun ChannelFilter(query: String, onQueryChange: (String) -> Unit, onClearClick: () -> Unit) {
        // One colour serves both the typed text and the cursor.
        val textColor = colorResource(R.color.colorTextActive)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(id = R.dimen.search_bar_height))
                .padding(horizontal = dimensionResource(id = R.dimen.margin_main)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(painter = painterResource(id = R.drawable.ic_search), contentDescription = null)
            // The field is controlled: its value is the presenter's query flow. A keystroke shows
            // only once setQuery changes that flow and the composition runs again.
            BasicTextField(
                value = query,
                onValueChange = onQueryChange,
                singleLine = true,
                textStyle = TextStyle(color = textColor, fontSize = 16.sp),
                cursorBrush = SolidColor(textColor),
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = dimensionResource(id = R.dimen.margin_generic)),
                decorationBox = { field ->
                    if (query.isEmpty()) {
                        // The placeholder shows only while the query is empty. field() is still
                        // called after it, so the editable text and cursor always stay in the
                        // composition.
                        Text(
                            text = stringResource(id = R.string.search_channels_placeholder),
                            color = colorResource(R.color.colorTextInactive),
                            fontSize = 16.sp
                        )
                    }
                    field()
                }
            )
            // The clear icon appears only when there is text to clear.
            if (query.isNotEmpty()) {
                Image(
                    painter = painterResource(id = R.drawable.ic_search_delete),
                    contentDescription = null,
                    modifier = Modifier.clickable { onClearClick() }
                )
            }
        }
    }

    /**
     * Radio stations as a grid of logos, three columns in portrait and five in landscape.
     */
    @Composable
    private fun RadioGrid(items: List<Channel>, isAppUnlocked: Boolean) {
        val configuration = LocalConfiguration.current
        // Starts from the current orientation; collectRadioOrientation gets this state and is
        // restarted whenever the configuration object changes.
        val orientation = remember { mutableStateOf(configuration.orientation) }
        LaunchedEffect(configuration) {
            collectRadioOrientation(configuration, orientation)
        }
        // The screen size goes from dp to pixels because ItemSizeHelper is given pixel sizes. Its
        // width and height are turned back into dp for SmallDashboardItem.
        val screenWidth = with(LocalDensity.current) { configuration.screenWidthDp.dp.roundToPx() }
        val screenHeight = with(LocalDensity.current) { configuration.screenHeightDp.dp.roundToPx() }
        // The size is always computed with Orientation.HORIZONTAL and ratios of 1. The device
        // orientation changes only the column count below.
        val itemSize = ItemSizeHelper(
            screenWidth, screenHeight,
            orientation = Orientation.HORIZONTAL,
            context = LocalContext.current,
            widthRatio = 1,
            heightRatio = 1,
        )
        val width = with(LocalDensity.current) { itemSize.width.toDp() }
        val height = with(LocalDensity.current) { itemSize.height.toDp() }
        // The same edges and spacing as the item size is computed with.
        val margin = dimensionResource(id = R.dimen.margin_grid)

        // Three columns in portrait; any other value, landscape or undefined, gives five. Ten
        // stations make four rows in portrait (3+3+3+1) and two in landscape.
        LazyVerticalGrid(
            columns = GridCells.Fixed(if (orientation.value == Configuration.ORIENTATION_PORTRAIT) 3 else 5),
            contentPadding = PaddingValues(dimensionResource(id = R.dimen.margin_grid_edges)),
            verticalArrangement = Arrangement.spacedBy(margin),
            horizontalArrangement = Arrangement.spacedBy(margin)
        ) {
            items(
                count = items.size,
                key = RadioListItemKey({ _, item -> item.id }, items)
            ) { index ->
                val channel = items[index]
                // Stations show no progress or rating. A missing name becomes an empty title, and
                // a station without a current epg counts as unlocked.
                SmallDashboardItem(
                    width = width,
                    height = height,
                    image = channel.logoUrl,
                    title = channel.name ?: "",
                    progress = 0F,
                    rating = 0,
                    isAppUnlocked = isAppUnlocked,
                    isLocked = channel.currentEpg?.isLocked ?: false,
                    onItemClicked = RadioChannelClick(this@LiveFragment, channel)
                )
            }
        }
    }

    /**
     * listState outlives the LazyColumn, so when the radio grid is on screen this still reports
     * the list's last first visible row.
     */
    override fun onPause() {
        // The first visible row goes to the parent, which hands it back when the tab is shown again.
        presenter.setFirstVisibleChild(listState.firstVisibleItemIndex)
        // The row is saved before the presenter and the base fragment pause.
        presenter.onPause()
        super.onPause()
    }
}
