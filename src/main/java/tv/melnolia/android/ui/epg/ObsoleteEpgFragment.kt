/*
 * Shows a programme guide grid with a horizontal day calendar and a detail pager that slides open
 * under a tapped programme row. Setup connects the grid to the presenter's adapter and ties pager
 * swipes to the grid's horizontal scroll. Swiping past either end of a day's programmes closes the
 * detail and asks the presenter for the previous or next day. openDetail and closeDetail animate
 * the pager height and the grid line shift. openedLine and two animation flags keep one open or
 * close transition at a time. updateViewPosition applies a requested vertical scroll after layout,
 * keeping it in desiredScrollY until the adapter has data.
 */
package tv.melnolia.android.ui.epg

import android.text.format.DateUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.viewpager.widget.ViewPager
import io.reactivex.Single
import java.util.Calendar
import javax.inject.Inject
import nucleus5.factory.RequiresPresenter
import tv.melnolia.android.R
import tv.melnolia.android.databinding.FragmentEpgObsoleteBinding
import tv.melnolia.android.ui.base.BaseFragment
import tv.melnolia.android.util.EpgDetailRVItem
import tv.melnolia.android.util.KValueAnimator
import tv.melnolia.android.view.epg.CalendarManager
import tv.melnolia.common.data.database.RecordedDao
import tv.melnolia.common.data.repository.epg.EpgRepository
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.hideKeyboard
import tv.melnolia.common.util.or
import tv.melnolia.common.util.setOnLayoutReadyListener
import tv.melnolia.common.util.subscribeSafe
import tv.melnolia.common.util.toPx
import tv.melnolia.common.view.epg.EpgMultiAdapter
import tv.melnolia.common.view.epg.EpgView
import tv.melnolia.common.view.epg.OverscrollDirection
import tv.melnolia.common.view.epg.top
import kotlin.math.max
import kotlin.math.roundToInt

@RequiresPresenter(ObsoleteEpgPresenter::class)
class ObsoleteEpgFragment : BaseFragment<ObsoleteEpgPresenter, FragmentEpgObsoleteBinding>() {

    override val FIREBASE_SCREEN_NAME = "epg"

    override fun onCreateLayout() = R.layout.fragment_epg_obsolete

    @Inject
    lateinit var epgRepo: EpgRepository
    @Inject
    lateinit var config: Config
    @Inject
    lateinit var recordedDao: RecordedDao

    /**
     * A pending vertical scroll, or -1 for none; stored by updateViewPosition while the adapter is
     * empty, then used and reset on the next layout that has data.
     */
    private var desiredScrollY = -1
    internal val lineHeight by lazy { resources.getDimensionPixelSize(R.dimen.epg_grid_height) }
    private val pagerHeight by lazy { resources.getDimensionPixelSize(R.dimen.epg_detail_pager_height) }
    private val isDetailOpened: Boolean get() = openedLine >= 0
    /**
     * Index of the grid line whose detail is open, or -1 when closed; set only when the open
     * animation ends and reset when the close animation ends.
     */
    private var openedLine = -1
    /**
     * Together with the close flag, makes openDetail and closeDetail ignore new requests while an
     * animation is running.
     */
    private var openDetailAnimationInProgress = false
    private var closeDetailAnimationInProgress = false
    val currentItem: Int get() = binding.epgDetailViewpager.currentItem
    private val date: Calendar get() = presenter.viewModel.adapter.date
    private val epgVH: EpgView.ViewHolder get() = binding.epgView.getViewHolder()


    private val calendarManager by lazy { CalendarManager(presenter, config) }

    override fun FragmentEpgObsoleteBinding.initialize() = initialize(this)

    @JvmName("initializeWith")
    private fun initialize(binding: FragmentEpgObsoleteBinding) {
        val presenter = presenter
        this.binding.epgCalendarScrollview.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        LinearSnapHelper().attachToRecyclerView(this.binding.epgCalendarScrollview)

        this.binding.epgView.setAdapter(presenter.viewModel.adapter as EpgMultiAdapter)
        // Pager pages are the opened line's items shifted by one, because openDetail pads the list
        // with an empty Epg at each end.
        binding.epgDetailViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                val line = epgVH.epg.lines.getOrNull(openedLine) ?: return
                // Page 0 is the leading placeholder, so getOrNull(-1) returns null and the grid is
                // not scrolled.
                val item = line.items.getOrNull(position - 1) ?: return

                val itemWidth = item.right - item.left
                // Scrolls the grid in step with the swipe. For example, with left 300, right 500
                // and offset 0.25, scroll = 300 + 50 = 350.
                val scroll = item.left + (itemWidth * positionOffset).roundToInt()
                this@ObsoleteEpgFragment.binding.epgView.setXScroll(scroll)
            }

            override fun onPageSelected(position: Int) {
                val data = presenter.data

                // Relies on the keys and values of presenter.data following the same order as the
                // grid lines.
                val channel: Channel = data.keys.toList().getOrNull(openedLine) ?: return
                val epgs = data.values.toList().getOrNull(openedLine) ?: return

                // A page with no matching programme is a placeholder; the first one loads the
                // previous day and the trailing one loads the next day.
                epgs.getOrNull(position - 1)?.let { epg ->
                    onPageSelected(channel, epg)
                } ?: run {
                    binding.closeDetail()
                    if (position - 1 == -1) {
                        presenter.loadPrevDayDetail(channel.id)
                    } else {
                        presenter.loadNextDayDetail(channel.id)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // The overlay starts hidden; touching it closes the detail and consumes the touch.
        this.binding.epgDetailOverlay.visibility = View.INVISIBLE
        this.binding.epgDetailOverlay.setOnTouchListener { _, _ ->
            this.binding.closeDetail()
            true
        }

        openedLine = -1
        calendarManager.showCalendar()

        this.binding.epgView.epgHorizontalScroll.setOverscrollListener(calendarManager)

        // Returns false so the scroll views still receive the touch after the keyboard is hidden.
        this.binding.epgView.binding.epgViewChannelScrollview.setOnTouchListener { v, _ ->
            v.requestLayout()
            hideKeyboard()
            false
        }

        this.binding.epgView.binding.epgViewVerticalGridScrollview.setOnTouchListener { v, _ ->
            v.requestLayout()
            hideKeyboard()
            false
        }
    }

    override fun onResume() {
        super.onResume()
        // The channel reset runs once per flag set, because the flag is cleared at once. Otherwise
        // the vertical position is restored, for example parent row 5 with lineHeight 80 gives
        // scrollY 400.
        if (config.updateChannelsPosition) {
            presenter.resetChannels()
            config.updateChannelsPosition = false
        } else {
            calendarManager.onFragmentResume()

            updateViewPosition(lineHeight * (presenter.parent?.firstVisibleChild ?: 0))
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
        // Closes any open detail so the fragment does not resume with the pager expanded.
        binding.closeDetail()
    }

    override fun onBackPressed(): Boolean {
        if (isDetailOpened) {
            binding.closeDetail()
            return true
        }

        return super.onBackPressed()
    }

    /**
     * The work waits for a layout pass, because the scroll values depend on the grid's measured
     * size.
     */
    fun updateViewPosition(scrollY: Int = -1) {
        val presenter = presenter
        binding.epgView.setOnLayoutReadyListener { epgView ->
            // no data yet - remember the requested scroll for the next layout pass
            if (epgView.adapter?.data?.isEmpty() == true) {
                if (scrollY > -1) {
                    desiredScrollY = scrollY
                }

                return@setOnLayoutReadyListener
            }

            var _scrollY = scrollY
            // With no explicit value, falls back to the scroll stored earlier while data was still
            // empty.
            if (_scrollY <= -1) {
                _scrollY = desiredScrollY
            }

            if (_scrollY > -1) {
                epgView.setYScroll(_scrollY)
                // Jumps to the current time when the grid sits at its horizontal start or shows
                // today's date.
                if (epgView.xScroll == 0 || DateUtils.isToday(date.timeInMillis)) {
                    epgView.scrollToNow()
                }
                desiredScrollY = -1
            } else {
                val overscrollDirection = presenter.overscrollDirection
                // After a day switch caused by overscroll, a RIGHT overscroll gets an x of
                // Integer.MIN_VALUE and a LEFT one gets Integer.MAX_VALUE. The direction is then
                // reset so this applies only once.
                when (overscrollDirection) {
                    OverscrollDirection.RIGHT -> {
                        epgView.setXScroll(Integer.MIN_VALUE)
                    }
                    OverscrollDirection.LEFT -> {
                        epgView.setXScroll(Integer.MAX_VALUE)
                    }
                    OverscrollDirection.UNDEFINED -> {
                        if (epgView.xScroll == 0 || DateUtils.isToday(date.timeInMillis)) {
                            epgView.scrollToNow()
                        }
                    }
                }
                presenter.overscrollDirection = OverscrollDirection.UNDEFINED
            }
        }
    }

    fun FragmentEpgObsoleteBinding.openDetail(gLine: Int, gItem: Int) {
        val viewModel = this@ObsoleteEpgFragment.presenter.viewModel
        // While a detail is open or animating, tapping another item moves the pager to it, and
        // tapping the shown item closes the detail.
        if (openedLine >= 0 || openDetailAnimationInProgress || closeDetailAnimationInProgress) {
            if (viewModel.currentItem.get() != gItem + 1) {
                if (!isTablet()) {
                    viewModel.currentItem.set(gItem + 1)
                }
            } else {
                closeDetail()
            }
            return
        }

        val line = epgVH.epg.lines[gLine]
        val item = line[gItem]
        val channel = viewModel.adapter.data.keys.toList()[gLine]
        val epgs = viewModel.adapter.data.values.toList()[gLine]

        val xTarget = item.left
        // The empty placeholders at both ends let the user swipe past the day's programmes, which
        // triggers the day loading in onPageSelected.
        val epgsWithPlaceholders = ArrayList<Epg>()
        epgsWithPlaceholders.add(Epg.empty())
        epgsWithPlaceholders.addAll(epgs)
        epgsWithPlaceholders.add(Epg.empty())

        // the line will be placed upper than touched item plus a single pixel for safety
        val yTarget = line.top
        val scrollContainerHeight = with(epgVH.epgVerticalScroll) { height - paddingBottom - paddingTop }
        // Content height minus visible height gives the largest vertical scroll. For example, 2000
        // - 800 = 1200, so a line top of 1500 is clamped to 1200.
        val epgHeight = epgVH.epg.height - scrollContainerHeight

        val yRangeMaximum = max(0, epgHeight)

        val xOffset = xTarget + 1.toPx(resources).roundToInt()

        // if yTarget goes overbounds (in case of last lines) then tune it to maximum - that'll be the
        // situation of constant scroll and shifted lines
        val yOffset = if (isTablet()) epgView.yScroll else if (yRangeMaximum > yTarget) yTarget else yRangeMaximum

        val currentItem = gItem + 1
        viewModel.isDetailVisible.set(true)
        setDetailContainerHeight(0)

        // Marks each programme's recorded state from recordedDao, then updates the view model. The
        // pager opens at gItem + 1, which points at the tapped programme because of the leading
        // placeholder.
        Single.just(epgsWithPlaceholders)
                .flattenAsFlowable { it }
                .map {
                    it.isRecorded = recordedDao.getRecordedByEpg(it.id, it.channelId) != null
                    it
                }
                .map(::EpgDetailRVItem).toList()
                .subscribeSafe(onSuccess = {
                    viewModel.items.update(it)
                    viewModel.selectedChannel.set(channel)
                    viewModel.currentItem.set(currentItem)
                    this@ObsoleteEpgFragment.onPageSelected(channel, it[currentItem].item)
                })

        epgView.setXScroll(xOffset)
        epgView.setYScroll(yOffset)

        // Grows the pager from 0 to pagerHeight over 200 ms. Lines shift only once the pager is
        // taller than the line, and the overlay alpha follows the height fraction.
        KValueAnimator.of(0, if (isTablet()) 0 else pagerHeight).listener {
            setDetailContainerHeight(it)
            val shift = max(0, it - or(line.height) { 0 })
            epgView.setLineShift(shift)
            epgDetailOverlay.alpha = it.toFloat() / pagerHeight
        }.toSet().duration(200).listener(onEnd = { _, _ ->
            if (!isTablet()) {
                // openedLine is set only at the end, so the guard at the top blocks a second open
                // while this one runs.
                openedLine = gLine
                openDetailAnimationInProgress = false
            }
        }, onStart = { _, _ ->
            if (!isTablet()) {
                openDetailAnimationInProgress = true
                epgView.setLineShiftPivot(gLine)
                epgView.setVerticalScrollLocked(true)
            }
        }).start()
    }

    fun FragmentEpgObsoleteBinding.closeDetail() {
        if (isTablet()) {
            epgView.setItemChecked(-1, -1)
        }

        // Nothing to close, or a transition is already running.
        if (openedLine < 0 || openDetailAnimationInProgress || closeDetailAnimationInProgress) {
            return
        }
        closeDetailAnimationInProgress = true

        val line = epgVH.epg.lines[openedLine]

        val scrollContainerHeight = with(epgVH.epgVerticalScroll) { height - paddingBottom - paddingTop }
        val epgHeight = epgVH.epg.height - scrollContainerHeight

        val yTarget = line.top
        val yRangeMaximum = max(0, epgHeight)

        // Uses the same clamp as openDetail, so the opened line is brought to the top unless that
        // goes past the maximum scroll.
        val yOffset = if (yRangeMaximum > yTarget) yTarget else yRangeMaximum
        epgView.setYScroll(yOffset)

        // Reverses the open animation. Vertical scroll is unlocked at the start, and the state is
        // reset when it ends.
        KValueAnimator.of(pagerHeight, 0).listener {
            setDetailContainerHeight(it)
            val shift = max(0, it - line.height)
            epgView.setLineShift(shift)

            epgDetailOverlay.alpha = it.toFloat() / pagerHeight
        }.toSet().duration(200).listener(onEnd = { _, _ ->
            this@ObsoleteEpgFragment.presenter.viewModel.isDetailVisible.set(false)
            openedLine = -1
            closeDetailAnimationInProgress = false

            // nudge the vertical scroll by one pixel
            try {
                // Any exception from the nudge is ignored.
                epgView.setYScroll(epgView.yScroll - 1)
            } catch (e: Exception) {
            }
        }, onStart = { _, _ ->
            epgView.setLineShiftPivot(openedLine)
            epgView.setVerticalScrollLocked(false)
        }).start()
    }

    private fun isTablet(): Boolean {
        return false
    }

    /**
     * Assigns the layout params back so the pager is laid out again at the new height.
     */
    private fun setDetailContainerHeight(value: Int) {
        val viewer = binding.epgDetailViewpager
        val lp = binding.epgDetailViewpager.layoutParams
        lp.height = value
        viewer.layoutParams = lp
    }

    fun onPageSelected(channel: Channel?, epg: Epg) {
        with(binding.epgPlayButtonArrow) {
            visibility = View.VISIBLE

            // The play arrow is fully opaque and clickable only for a programme that is playable
            // backwards or airing now; otherwise it is dimmed to 0.13.
            alpha = if (epg.isBackwardsPlayable || epg.isNow) 1f else .13f
            isClickable = epg.isBackwardsPlayable || epg.isNow
        }

        // Shows a delete icon for a recorded programme and a record icon otherwise. The button is
        // hidden when the programme cannot be recorded.
        if (epg.canRecord) {
            if (epg.isRecorded) {
                binding.epgRecordButtonDetail.setImageResource(R.drawable.ic_delete_icon)
            } else {
                binding.epgRecordButtonDetail.setImageResource(R.drawable.ic_rec_colored)
            }
            binding.epgRecordButtonDetail.visibility = View.VISIBLE
        } else {
            binding.epgRecordButtonDetail.visibility = View.GONE
        }
    }


    fun scrollCalendarTo(position: Int) {
        val lm = binding.epgCalendarScrollview.layoutManager as LinearLayoutManager

        // Posted so that it runs after layout. The offset is half the fragment width minus 24 dp,
        // for example 1080 / 2 - 72 = 468 px at density 3.
        binding.epgCalendarScrollview.post {
            val offset = (view?.measuredWidth ?: 0) / 2 - 24.toPx(resources).roundToInt()

            lm.scrollToPositionWithOffset(position, offset)
        }
    }

    fun attachListener(syncedEpgListener: (Int, Int) -> Unit) {
        // The listener is passed straight to the grid's scroll callback and receives its two Int
        // values.
        epgVH.epg.setOnScrolledListener(syncedEpgListener)
    }
}
