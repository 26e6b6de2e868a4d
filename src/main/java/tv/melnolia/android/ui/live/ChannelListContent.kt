/*
 * Fills a lazy column with the live channel list: when not loading it emits one LiveItem per
 * ChannelHolder in the current state list, otherwise a single skeleton placeholder row. Each row's
 * callbacks call into the fragment's presenter. Selection, lock and recorded flags are read from
 * State holders inside each row's content, so changes to them recompose only the rows. isLoading
 * is a plain value fixed at construction, so switching between skeleton and rows needs a new
 * instance.
 */
package tv.melnolia.android.ui.live

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.launch
import tv.melnolia.android.util.isTablet
import tv.melnolia.android.view.live.components.LiveItem
import tv.melnolia.android.view.live.components.SkeletonLoader
import tv.melnolia.common.model.entity.Channel

internal class ChannelListContent(
    private val isLoading: Boolean,
    private val liveItems: State<SnapshotStateList<ChannelHolder>>,
    private val fragment: LiveFragment,
    private val openedChannel: State<Channel?>,
    private val isAppUnlocked: State<Boolean>,
    private val listState: LazyListState,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        if (isLoading.not()) {
            val items = liveItems.value
            lazyColumn.itemsIndexed(items = items) { index, liveItem ->
                LiveItem(
                    logoUrl = liveItem.logoUrl,
                    onClick = {
                        fragment.coroutineScope.launch {
                            // Scrolls so the row above the tapped one stays visible, for example
                            // index 5 scrolls to 4, and index 0 stays at 0. The scroll is launched
                            // on the fragment's scope because animateScrollToItem suspends, and
                            // the presenter is then called without waiting for it.
                            listState.animateScrollToItem(index = if (index == 0) 0 else index - 1)
                        }
                        fragment.presenter.onChannelClicked(liveItem.channel)
                    },
                    onDetailClick = { fragment.presenter.onDetailClicked(liveItem.channel) },
                    onRecordClick = {
                        val epg = liveItem.channel.currentEpg

                        if (epg != null) {
                            // The row index is stored on the presenter before the record toggle
                            // runs. A channel with no current EPG entry leaves both untouched.
                            fragment.presenter.recordPositionToUpdate = index
                            fragment.presenter.recordManager.saveOrDelete(epg.asRecorded())
                        }
                    },
                    isTablet = fragment.resources.isTablet(),
                    channelNumber = index + 1,
                    isSelected = openedChannel.value?.id == liveItem.channel.id,
                    isRecorded = liveItem.isRecorded,
                    isLocked = if (isAppUnlocked.value) false else liveItem.isLocked,
                    channelTitle = liveItem.channelTitle,
                    channelSubtitle = liveItem.channelSubtitle,
                    channelThumbnailUrl = liveItem.channelThumbnailUrl,
                    runTimeProgress = liveItem.runTimeProgress,
                    rating = liveItem.rating,
                    canRecord = if (liveItem.canRecord) 2 else 1,
                    isLive = liveItem.isLive,
                )
            }
        } else {
            // show loading
            lazyColumn.items(1) {
                SkeletonLoader(isTablet = fragment.resources.isTablet())
            }
        }
    }
}
