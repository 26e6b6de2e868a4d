/*
 * Runs the bottom panel's channel list in the player controls, acting as the adapter's callback
 * and passing clicks and paging requests to the parent listener. The parent pushes items in
 * through showBottomItems, showOlderBottomItems and showYoungerBottomItems; each one replaces the
 * adapter's dataset, and the older and younger variants splice a page onto the start or the end. A
 * scroll listener turns a drag past either edge into a request for more items, but only for live
 * or archive lists. Until onSizeChanged runs, the centring offset is 0, and until onChannelChanged
 * runs, epg is null; both feed the title and the scroll to the current programme.
 */
package tv.melnolia.android.view.player

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.Single

import java.util.concurrent.TimeUnit

import tv.melnolia.android.R
import tv.melnolia.android.databinding.PlayerControlsBinding
import tv.melnolia.android.ui.player.BottomPlayerPanelAdapter
import tv.melnolia.android.ui.player.BottomPlayerPanelAdapter.BottomPlayerAdapterInterface
import tv.melnolia.android.util.addOnScrollListener
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.model.entity.EpgCameFromWithList
import tv.melnolia.common.model.entity.EpgCameFromWithList.CAME_FROM_TYPE
import tv.melnolia.common.util.subscribeSafe

class PlayerBottomPanelHelperImpl(private val parent: PlayerBottomPanelListener) : PlayerBottomPanelHelperInterface,
    BottomPlayerAdapterInterface {
    val view: PlayerControlsBinding
        get() = parent.view
    private var centerItemOffset = 0
    /**
     * The current channel's programme, set by onChannelChanged; it picks the panel title and the
     * item to scroll to.
     */
    private var epg: Epg? = null
    private var cameFromType: CAME_FROM_TYPE = CAME_FROM_TYPE.CAME_FROM_UNSPECIFIED
    private var bottomAdapter: BottomPlayerPanelAdapter = BottomPlayerPanelAdapter(this)

    init {
        view.rvBottomPanel.let {
            // Fixed size tells the list that its own size does not depend on the adapter's
            // contents.
            it.setHasFixedSize(true)
            it.adapter = bottomAdapter
        }

        // canScrollHorizontally(1) is false at the right end and canScrollHorizontally(-1) at the
        // left end, so a load fires only when the drag pushes past that edge; for example, dx = 12
        // at the right end asks for younger items.
        view.rvBottomPanel.addOnScrollListener { rv, dx, dy ->
            if (!rv.canScrollHorizontally(1) && dx > 0) {
                onOverscroll(false)
            } else if(!rv.canScrollHorizontally(-1) && dx < 0){
                onOverscroll(true)
            }
        }
    }

    val itemLayoutManager: LinearLayoutManager
        get() = view.rvBottomPanel.layoutManager as LinearLayoutManager

    /**
     * Overscroll listener
     * load more older/younger items (depend on left/right overscroll)
     * @param isLeft true if user overscrolled to left side
     */
    private fun onOverscroll(isLeft: Boolean) {
        if(cameFromType == CAME_FROM_TYPE.CAME_FROM_LIVE || cameFromType == CAME_FROM_TYPE.CAME_FROM_ARCHIVE) {
            if(isLeft) {
                // The elvis return skips loading on an empty dataset, since there is no edge item
                // to page from.
                parent.loadMoreOlderBottomItemsThan((bottomAdapter.channelDataset.firstOrNull()) ?: return)
            }else {
                parent.loadMoreYoungerBottomItemsThan((bottomAdapter.channelDataset.lastOrNull()) ?: return)
            }
        }
    }

    override fun isUnlocked(): Boolean {
        return parent.isUnlocked
    }

    override fun getSelectedIndex(): Int {
        return bottomAdapter.selectedIndex
    }

    override fun onItemClicked(epg: Epg) {
        parent.onBottomItemClicked(epg)
    }

    override fun updateBottomItems(channels: List<Channel>) {
        bottomAdapter.channelDataset = channels
    }

    override fun showBottomItems(list: EpgCameFromWithList, scrollToCurrent: Boolean) {
        this.cameFromType = list.cameFromType
        // Null entries are dropped and a null list becomes empty, so the adapter never holds
        // nulls.
        updateBottomItems(list.list?.filterNotNull() ?: listOf())
        if(scrollToCurrent) {
            scrollToCurrentEpg()
        }
        // The title follows the source stored in the current epg, not list.cameFromType.
        setTopDragPanelTitle()
    }

    /**
     * With a 5-item page whose last item matches the current first item, 4 items are prepended and
     * the former first item moves to index 4, which is list.size-1; the saved left offset then
     * keeps it in the same place.
     */
    override fun showOlderBottomItems(list: List<Channel>) {
        //1. store first visible offset
        val offset = itemLayoutManager.findViewByPosition(itemLayoutManager.findFirstVisibleItemPosition())?.left ?: 0
        //2. update items
        bottomAdapter.channelDataset = joinAndUnifySameFirstItem(list, bottomAdapter.channelDataset)
        //3. restore previously saved offset
        itemLayoutManager.scrollToPositionWithOffset(list.size-1, offset)
    }

    /**
     * Appending leaves the positions of the existing items unchanged, so no offset is restored.
     */
    override fun showYoungerBottomItems(list: List<Channel>) {
        bottomAdapter.channelDataset = joinAndUnifySameFirstItem(bottomAdapter.channelDataset, list)
    }

    /**
     * Joins two lists. When the last item of [currentList] and the first item of [listToJoin]
     * have the same current epg, the last item of [currentList] is dropped so it appears only once.
     */
    private fun joinAndUnifySameFirstItem(currentList: List<Channel>, listToJoin: List<Channel>): List<Channel> {
        val newList = mutableListOf<Channel>()
        newList.addAll(currentList)

        // first() and last() throw on an empty list, so both lists must hold at least one item.
        val lastInCurrentList = currentList.last()
        val firstInListToJoin = listToJoin.first()

        //check if their current items match by id
        if(lastInCurrentList.currentEpg?.id == firstInListToJoin.currentEpg?.id ) {
            // The copy from listToJoin is kept. Two null ids also count as a match.
            newList.removeLast()
        }

        //append new items
        newList.addAll(listToJoin)

        return newList
    }

    override fun tick() {
        // Rebinds every item on each call, with no change detection.
        bottomAdapter.notifyDataSetChanged()
    }

    override fun getBottomPanelDataset(): List<Channel> {
        return bottomAdapter.channelDataset
    }

    private fun setTopDragPanelTitle() {
        // Any other source, or a null epg, falls back to the channel name or to empty text.
        if(epg?.epgCameFrom?.cameFromType == CAME_FROM_TYPE.CAME_FROM_LIVE) {
            view.titleDragPanelTop.text = view.root.context.getString(R.string.live_title)
        } else if(epg?.epgCameFrom?.cameFromType == CAME_FROM_TYPE.CAME_FROM_EPISODES) {
            view.titleDragPanelTop.text = epg?.name
        } else if(epg?.epgCameFrom?.cameFromType == CAME_FROM_TYPE.CAME_FROM_RECORDS) {
            view.titleDragPanelTop.text = view.root.context.getString(R.string.tab_bar_item_recorded)
        } else if(epg?.epgCameFrom?.cameFromType == CAME_FROM_TYPE.CAME_FROM_RECENTLY_WATCHED) {
            view.titleDragPanelTop.text = view.root.context.getString(R.string.dashboard_last_watched_title)
        } else {
            view.titleDragPanelTop.text = epg?.channelName ?: ""
        }
    }

    private fun scrollToCurrentEpg() {
        // If epg is null, this matches the first item whose current programme is null.
        var currentEpgIndex = bottomAdapter.channelDataset.indexOfFirst { it.currentEpg?.id == epg?.id }
        if(currentEpgIndex!=-1) {
            //scroll to the current item after a short delay
            val delay: Single<Int> = Single.just(1).delay(500, TimeUnit.MILLISECONDS)
            // The index is captured now and used 500 ms later, even if the dataset has changed in
            // between.
            delay.subscribeSafe {
                itemLayoutManager.scrollToPositionWithOffset(currentEpgIndex, centerItemOffset)
            }
        }
    }

    override fun onSizeChanged(xNew: Int, yNew: Int) {
        val itemWidth = view.root.context.resources.getDimensionPixelSize(R.dimen.bottom_item_width)
        // set offset so that the scroll position is center of recyclerview
        centerItemOffset = xNew / 2 - itemWidth / 2
    }

    override fun onChannelChanged(channel: Channel?) {
        bottomAdapter.onChannelChanged(channel)
        epg = channel?.currentEpg
    }

    override fun dispose() {
    }
}
