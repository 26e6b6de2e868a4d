/*
 * Hosts the recordings screen on a presenter, laying out the recording list as a grid on tablets
 * and, on other devices, as linear recording and periodic lists with item touch helpers. The
 * presenter supplies the touch callbacks, the item list and the saved scroll position. On pause
 * the first visible child position is stored in the presenter, and on resume the list scrolls back
 * to it. A configuration change rebuilds the tablet grid so its column count follows orientation.
 */
package tv.melnolia.android.ui.recording

import android.content.res.Configuration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import nucleus5.factory.RequiresPresenter
import tv.melnolia.android.R
import tv.melnolia.android.databinding.FragmentRecordingBinding
import tv.melnolia.android.ui.base.BaseFragment
import tv.melnolia.android.ui.base.ListItemDecoration
import tv.melnolia.android.util.findFirstVisibleChildPosition
import tv.melnolia.android.util.isPortrait
import tv.melnolia.android.util.isTablet
import tv.melnolia.android.view.base.GridItemDecoration
import tv.melnolia.common.util.boundTo
import tv.melnolia.common.util.getBounds
import tv.melnolia.common.util.toPixels

@RequiresPresenter(RecordingPresenter::class)
class RecordingFragment : BaseFragment<RecordingPresenter, FragmentRecordingBinding>() {

    override fun onCreateLayout() = R.layout.fragment_recording

    override val FIREBASE_SCREEN_NAME: String = "recordings"

    /**
     * Lazy, so each helper is built on first use inside initialize, when the presenter is
     * available; only the non-tablet branch attaches them.
     */
    private val touchHelperRecording by lazy { ItemTouchHelper(presenter.callbackRecording) }
    private val touchHelperPeriodic by lazy { ItemTouchHelper(presenter.callbackPeriodic) }
    private var mLastFirstVisibleItem = 0

    override fun FragmentRecordingBinding.initialize() {
        // Tablets get a grid with no item touch helpers attached.
        if (isTablet()) {
            setTabletLayoutManager()
            recordingList.addItemDecoration(
                GridItemDecoration(context, resources.getDimensionPixelSize(R.dimen.toolbar_height))
            )
        } else {
            recordingList.layoutManager = LinearLayoutManager(context)
            recordingList.addItemDecoration(
                ListItemDecoration(10.toPixels(resources).toInt())
            )
            touchHelperRecording.attachToRecyclerView(recordingList)
            // The periodic list may be absent from the inflated layout, so it is reached through
            // safe calls.
            periodicList?.layoutManager = LinearLayoutManager(context)
            periodicList?.addItemDecoration(
                ListItemDecoration(10.toPixels(resources).toInt())
            )
            touchHelperPeriodic.attachToRecyclerView(periodicList)

        }
        // Set live search view presenter
        binding.presenter?.let {
            binding.flLiveSearch.setPresenter(it)
        }
    }

    private fun setTabletLayoutManager() {
        context?.let {
            // Portrait gives 3 columns and landscape gives 5; nothing is set if the fragment has
            // no context.
            binding.recordingList.layoutManager =
                GridLayoutManager(it, if (isPortrait()) 3 else 5)
        }
    }


    override fun onResume() {
        super.onResume()
        presenter.callbackRecording.onResume()
        presenter.callbackPeriodic.onResume()
        // The touch callbacks resume first, then the list returns to the position saved in
        // onPause.
        scrollToPosition(presenter.getLastRecordingVisiblePosition())
    }

    override fun onPause() {
        super.onPause()
        // Saved through the binding's presenter, so nothing is stored when that is null.
        binding.presenter?.saveLastRecordingVisiblePosition(
            binding.recordingList
                .findFirstVisibleChildPosition()
        )
    }

    fun scrollToPosition(position: Int) {
        // One row before the saved position is targeted, so a saved 4 scrolls to 3, then boundTo
        // applies the item list's bounds; the cast holds for the tablet grid too, since
        // GridLayoutManager extends LinearLayoutManager.
        val scrollTo = (position - 1).boundTo(presenter.viewModel.items.getBounds())
        (binding.recordingList.layoutManager as LinearLayoutManager)
            .scrollToPositionWithOffset(scrollTo, 0)
    }

    fun returnItem(position: Int) {
        // Redraws the item at that position, for example to restore a row after a touch gesture.
        binding.recordingList.adapter?.notifyItemChanged(position)
    }

    fun update() {
        presenter.update()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        presenter.onConfigurationChanged()

        // A new GridLayoutManager replaces the old one so the column count matches the new
        // orientation.
        if (isTablet()) {
            setTabletLayoutManager()
        }
    }
}
