/*
 * Hosts the player's on-screen controls and a drag panel that the user slides between a collapsed
 * strip at the bottom (maxY) and an expanded position (minY). The top and bottom bars move, and
 * the center controls fade, in step with the panel. onSizeChanged derives the panel geometry and
 * calls getOrientationAndReact to lay out for the current orientation, so binding (set in
 * onFinishInflate) and the listener (set through setParent) must both exist before the first
 * layout. onInterceptTouchEvent decides when a drag is taken away from the child views and records
 * the press position, time and finger-to-panel offset. onTouchEvent then uses those to follow the
 * finger and, on release, snap to minY or maxY or treat the gesture as a tap. getPercentage maps a
 * panel y to a 0..1 fraction that both dragging and smoothlyMovePanel turn into the same visual
 * layout.
 */
package tv.melnolia.android.view.player.osd

import android.content.Context
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import tv.melnolia.android.R
import tv.melnolia.android.databinding.PlayerControlsBinding
import tv.melnolia.android.util.isPortrait
import tv.melnolia.common.util.Config
import tv.melnolia.common.util.toPx
import kotlin.math.abs

class OsdView : ConstraintLayout {

    companion object {
        // Original state - bottom panel is hidden below bottom of screen
        // Drag panel has icon with some text below - allows shifting
        const val STATE_DOWN = 1

        // Bottom panel is fully expanded to top title of screen
        const val STATE_UP = 2

        const val STATE_MOVING = 3

        /**
         * Longest press, in milliseconds, that onTouchEvent still treats as a tap rather than a
         * drag when it is released.
         */
        private const val TIME_FOR_CLICK = 350f
    }

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)


    private val scrollAnimationHelper = OsdViewScrollAnimationHelper(this)

    // controlled panel states
    var state = STATE_DOWN
        private set

    val baseBottomPanelHeight = resources.getDimensionPixelSize(R.dimen.player_bottom_bar_height)

    /**
     * True on tablets or in landscape; orientation stays -1 until getOrientationAndReact first
     * runs, so on a phone this is false until the first size change, and while false
     * onInterceptTouchEvent never intercepts.
     */
    val shouldBeBottomBarVisible get() = Config.context.resources.getBoolean(R.bool.isTablet) || orientation == ORIENTATION_LANDSCAPE

    /**
     * Raw screen coordinates of the latest press, written by both the drag panel's touch listener
     * and onInterceptTouchEvent, and compared against later moves to tell horizontal from vertical
     * gestures.
     */
    private var interceptX = 0f
    private var interceptY = 0f
    /**
     * Set on each press on the drag panel and on its horizontal moves; read and cleared on
     * release.
     */
    private var wasLastDownScroll = false

    private var bottomPanelHeight = 0
    private var topPanelHeight = 0
    /**
     * Height of this view from onSizeChanged; minY, maxY and the hidden positions of the bars are
     * all measured from it.
     */
    private var mainPanelHeight = 0
    /**
     * Stays -1 until onSizeChanged first reports a width.
     */
    private var mainPanelWidth = -1
    private var dragPanelHeight = 0
    /**
     * Height of the strip that stays visible when collapsed; maxY is the view height minus this.
     */
    val collapsedPanelHeight = resources.getDimensionPixelSize(R.dimen.osd_collapsed_panel_height)

    /**
     * Time of the latest press in milliseconds, used on release both for the tap threshold and as
     * the divisor of the swipe speed.
     */
    private var startTime: Long = -1

    /**
     * Offset between the drag panel's y and the finger's raw y at press time, so the panel keeps
     * its distance from the finger; panel at 1000 and finger at 1100 gives -100, and a finger at
     * 800 then puts the panel at 700.
     */
    private var dY = 0f
    private var oldY = 0f
    /**
     * minY is the expanded position and maxY the collapsed one; every drag is clamped into this
     * range.
     */
    private var minY = 0f
    private var maxY = 0f
    /**
     * Clamped panel y from the latest move, read on release to choose where to snap.
     */
    private var lastY = 0f
    /**
     * True when the latest move was above the press point, not merely above the previous move.
     */
    private var up = false
    /**
     * View-local y of the press; the release compares against it for speed, distance and tap
     * checks.
     */
    private var oldEventY = 0f

    // current orientation of screen
    private var orientation = -1

    // layout binding
    private lateinit var binding: PlayerControlsBinding

    // listener for parent view
    private lateinit var parent: OsdViewListener

    /**
     * Must be called before the first layout or touch, since onSizeChanged, onInterceptTouchEvent
     * and smoothlyMovePanel use the lateinit listener and would throw without it.
     */
    fun setParent(listener: OsdViewListener) {
        parent = listener
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = PlayerControlsBinding.bind(this)

        // Keeps the main controls layer above its siblings until a drag or the expanded state
        // raises the drag panel instead.
        binding.exomediaMainLayout.bringToFront()

        // Returning false leaves touches on the title strip unconsumed here.
        binding.titleDragPanelTop.setOnTouchListener { _, _ ->
            false
        }
        // Consumes presses and vertical moves on the drag panel, but returns false for moves more
        // horizontal than vertical and for a release while the flag is set, which every press
        // sets.
        binding.dragPanel.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    interceptX = event.rawX
                    interceptY = event.rawY
                    wasLastDownScroll = true
                }
                MotionEvent.ACTION_UP -> {
                    if (wasLastDownScroll) {
                        wasLastDownScroll = false
                        lastEvent = event
                        return@setOnTouchListener false
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    val mX = event.rawX
                    val mY = event.rawY

                    val moveX = abs(interceptX - mX)
                    val moveY = abs(interceptY - mY)
                    // For example, 40 px sideways against 10 px vertically leaves this move
                    // unconsumed.
                    if (moveX > moveY) {
                        wasLastDownScroll = true
                        lastEvent = event
                        return@setOnTouchListener false
                    }
                }
            }
            lastEvent = event
            true
        }
    }

    /**
     * Converts dp to pixels for this display and drops the fraction; at density 2.75, 400 dp gives
     * 1100.
     */
    private fun toPx(dp: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        resources.displayMetrics
    ).toInt()

    /**
     * Reapplies the layout for the current orientation only when it changed or forceRedraw is set;
     * both branches reset state to STATE_DOWN.
     */
    private fun getOrientationAndReact(forceRedraw: Boolean) {
        val newOrientation = context.resources.configuration.orientation

        // update only if orientation changed or redraw is forced
        if (orientation != newOrientation || forceRedraw) {
            orientation = newOrientation

            // With the drag panel in use, the bottom bar grows by the gap between the collapsed
            // strip and the title's measured height and takes that gap as bottom padding, so its
            // controls sit above the strip; a 60 px strip and a 40 px title add 20 px to both. The
            // preview and pause-ad margins rise by the same gap.
            if (orientation == ORIENTATION_LANDSCAPE || Config.context.resources.getBoolean(R.bool.isTablet)) {
                binding.dragPanel.y = maxY
                binding.exomediaMainLayout.bringToFront()
                binding.dragPanel.visibility = View.VISIBLE
                binding.titleDragPanelTop.alpha = 0f
                state = STATE_DOWN
                bottomPanelHeight = baseBottomPanelHeight + (collapsedPanelHeight - binding.titleDragPanelTop.measuredHeight)
                setHeight(binding.internalExoBottom, bottomPanelHeight)
                binding.internalExoBottom.setPadding(0, 0, 0, collapsedPanelHeight - binding.titleDragPanelTop.measuredHeight)

                val newBottomMargin = (resources.getDimensionPixelSize(R.dimen.osd_preview_bottom_margin)
                        + (collapsedPanelHeight - binding.titleDragPanelTop.measuredHeight))
                setBottomLeftRightMargin(
                    binding.internalExoFlPreview,
                    newBottomMargin,
                    resources.getDimensionPixelSize(R.dimen.margin_main),
                    resources.getDimensionPixelSize(R.dimen.margin_main)
                )
                setBottomLeftRightMargin(
                    binding.ivPrerollPauseAd,
                    newBottomMargin + 10.toPx(context.resources).toInt(),
                    0,
                    resources.getDimensionPixelSize(R.dimen.margin_main)
                )
            } else {
                // Without the drag panel the bottom bar keeps its base height and no padding, and
                // the margins use only their base dimensions.
                binding.dragPanel.visibility = View.GONE
                setBottomLeftRightMargin(
                    binding.internalExoFlPreview,
                    resources.getDimensionPixelSize(R.dimen.osd_preview_bottom_margin),
                    resources.getDimensionPixelSize(R.dimen.margin_main),
                    resources.getDimensionPixelSize(R.dimen.margin_main)
                )
                state = STATE_DOWN
                bottomPanelHeight = baseBottomPanelHeight
                setHeight(binding.internalExoBottom, bottomPanelHeight)
                binding.internalExoBottom.setPadding(0, 0, 0, 0)
                val newBottomMargin = resources.getDimensionPixelSize(R.dimen.osd_preview_bottom_margin) + 10.toPx(context.resources).toInt()
                setBottomLeftRightMargin(
                    binding.ivPrerollPauseAd,
                    newBottomMargin,
                    0,
                    resources.getDimensionPixelSize(R.dimen.margin_main)
                )
            }

            // Parks the drag panel and bottom bar 1000 px below the view's height, out of sight,
            // until a drag or an animation moves them back.
            binding.dragPanel.y = mainPanelHeight + 1000f
            binding.internalExoBottom.y = mainPanelHeight + 1000f
        }
    }

    /**
     * Does nothing for a null view; reassigning layoutParams makes the new height apply on the
     * next layout.
     */
    private fun setHeight(view: View?, height: Int) {
        val params = view?.layoutParams
        params?.height = height
        view?.layoutParams = params
    }

    private fun setBottomLeftRightMargin(view: View?, bottomMargin: Int, leftMargin: Int, rightMargin: Int) {
        // Returns without change when the view is null or its params are not ConstraintLayout
        // params.
        val params = view?.layoutParams as? LayoutParams ?: return
        params.bottomMargin = bottomMargin
        params.rightMargin = rightMargin
        params.leftMargin = leftMargin
        view?.layoutParams = params
    }

    /**
     * heightChanged forces getOrientationAndReact to redo the layout even without an orientation
     * change, because minY and maxY depend on the height.
     */
    override fun onSizeChanged(xNew: Int, yNew: Int, xOld: Int, yOld: Int) {
        super.onSizeChanged(xNew, yNew, xOld, yOld)
        val heightChanged = mainPanelHeight != yNew
        mainPanelHeight = yNew
        mainPanelWidth = xNew
        // Reads the heights the layout params declare now; getOrientationAndReact below may
        // overwrite the bottom one.
        bottomPanelHeight = binding.internalExoBottom.layoutParams.height
        topPanelHeight = binding.internalExoTop.layoutParams.height

        // Panel height is the title's measured height plus a box from the content width: width
        // minus both edge margins, divided by 3 in portrait or 5 otherwise, then by 17 and times
        // 31 in integer steps. Width 1080 with margin 24 in portrait gives 1032 / 3 = 344, 344 /
        // 17 = 20, 20 * 31 = 620 px, plus the title.
        dragPanelHeight = binding.titleDragPanelTop.measuredHeightAndState +
                ((width - (context?.resources?.getDimensionPixelSize(R.dimen.margin_grid_edges) ?: 0) * 2).let {
                    if (context.resources.configuration.isPortrait())
                        it / 3 else
                        it / 5
                }) / 17 * 31
        setHeight(binding.dragPanel, dragPanelHeight)
        // Up to 400 dp tall the expanded panel is centered vertically, otherwise it sits a fixed
        // margin above the bottom; a 1000 px view at 1100 px per 400 dp with a 660 px panel gives
        // (1000 - 660) / 2 = 170.
        minY = if (mainPanelHeight <= toPx(400)) {
            (mainPanelHeight - dragPanelHeight) / 2f
        } else {
            (mainPanelHeight - dragPanelHeight) - resources.getDimensionPixelSize(R.dimen.drag_panel_big_screen_bottom_margin).toFloat()
        }

        // Keeps the expanded position on screen when the panel is taller than the view.
        minY = Math.max(minY, 0f)
        maxY = mainPanelHeight - resources.getDimensionPixelSize(R.dimen.osd_collapsed_panel_height).toFloat()

        getOrientationAndReact(heightChanged)
        parent.onSizeChanged(xNew, yNew)
        // Every size change hides the controller through the listener.
        parent.hideController()
    }


    /**
     * A press over the center, top, bottom or drag panels is left to them; a later move that is
     * mostly vertical is taken when allowed, after which onTouchEvent receives the rest of the
     * gesture.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (!shouldBeBottomBarVisible) return false
        // Dragging is allowed only while the controller is showing or the panel is not collapsed,
        // and never from the sleep settings wrapper.
        val allowed = (parent.isControllerVisible() || state != STATE_DOWN) &&
                !isViewUnder(binding.internalExoSleepWrapper, event.x.toInt(), event.y.toInt(), "viewSettings")
        var intercept = allowed


        // While collapsed, touches on the title strip are left to the children.
        if (state == STATE_DOWN)
            intercept =
                !isViewUnder(binding.titleDragPanelTop, event.x.toInt(), event.y.toInt(), "dragPanelTitle") && intercept

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (isViewUnder(
                        binding.internalExoCenter,
                        event.x.toInt(),
                        event.y.toInt(),
                        tag = "centerPanel"
                    ) ||
                    isViewUnder(
                        binding.internalExoTop,
                        event.x.toInt(),
                        event.y.toInt(),
                        tag = "topPanel"
                    ) ||
                    isViewUnder(
                        binding.internalExoBottom,
                        event.x.toInt(),
                        event.y.toInt(),
                        tag = "bottomPanel"
                    ) &&
                    !isViewUnder(
                        binding.dragPanel,
                        event.x.toInt(),
                        event.y.toInt(),
                        tag = "dragPanel"
                    ) ||
                    isViewUnder(
                        binding.dragPanel,
                        event.x.toInt(),
                        event.y.toInt(),
                        tag = "dragPanel"
                    )
                ) {
                    intercept = false
                }

                // Press data is recorded here as well as in onTouchEvent, because a gesture taken
                // over mid-way never delivers its press to onTouchEvent.
                interceptX = event.rawX
                interceptY = event.rawY

                startTime = System.currentTimeMillis()
                dY = binding.dragPanel.y - event.rawY
                oldY = binding.dragPanel.y
                oldEventY = event.y
            }
            MotionEvent.ACTION_UP -> {
                if (!startedAtCorrectPlace)
                    intercept = false
            }
            MotionEvent.ACTION_MOVE -> {
                val mX = event.rawX
                val mY = event.rawY

                val moveX = abs(interceptX - mX)
                val moveY = abs(interceptY - mY)

                // Moves under 5 px on both axes return early and leave startedAtCorrectPlace
                // unchanged.
                if (moveX < 5f && moveY < 5f) return false

                // Past that threshold a move is taken when allowed and at least as vertical as
                // horizontal, e.g. 30 px up against 10 px sideways.
                intercept = allowed && moveX <= moveY
            }
        }
        // Remembered so that a release ending a gesture that was not taken is never intercepted.
        startedAtCorrectPlace = intercept
        return intercept
    }

    private var startedAtCorrectPlace = false
    private var lastEvent: MotionEvent? = null

    /**
     * Moves make the panel follow the finger; the release either snaps the panel to minY or maxY
     * or, for a short still touch while collapsed, dispatches a click.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        lastEvent = event
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                // Swipe speed in px per ms over the vertical distance since the press; 300 px in
                // 150 ms gives 2.0, above 1.8, so the panel follows the last move's direction
                // whatever its position.
                val elapsed = (System.currentTimeMillis() - startTime).toFloat()
                val time = (event.y - oldEventY).let { if (it < 0f) it * (-1f) else it } / elapsed
                // This local target y shadows the state property; it is compared with maxY below
                // to choose the new state.
                val state = when {
                    time > 1.8 -> {
                        if (up)
                            minY else
                            maxY
                    }
                    // A slow upward release expands only if the panel is above 80% of the view
                    // height and the finger travelled over 25 px; height 1000, lastY 700 and 40 px
                    // travelled expands it.
                    up -> {
                        if (lastY < mainPanelHeight * 0.8 && (event.y - oldEventY).let { if (it < 0f) it * (-1f) else it } > 25f)
                            minY else
                            maxY
                    }
                    else -> {
                        // A slow downward release collapses only if the panel is below 20% of the
                        // height and the finger travelled over 25 px, otherwise it expands.
                        if (lastY > mainPanelHeight * 0.2 && (event.y - oldEventY).let { if (it < 0f) it * (-1f) else it } > 25f)
                            maxY else
                            minY
                    }
                }
                // Under 350 ms, while collapsed and with under 15 px of vertical travel, the
                // release is a tap routed to viewOsdPrevSeconds or viewOsdNextSeconds if under the
                // finger, else to exomediaMainLayout; performClick's result is returned.
                if (elapsed < TIME_FOR_CLICK && this.state == STATE_DOWN && (event.y - oldEventY).let { if (it < 0f) it * (-1f) else it } < 15f) {
                    return when {
                        isViewUnder(
                            binding.viewOsdPrevSeconds,
                            event.x.toInt(),
                            event.y.toInt(),
                            tag = "viewPrevSeconds"
                        ) -> binding.viewOsdPrevSeconds.performClick()
                        isViewUnder(
                            binding.viewOsdNextSeconds,
                            event.x.toInt(),
                            event.y.toInt(),
                            tag = "viewNextSeconds"
                        ) -> binding.viewOsdNextSeconds.performClick()
                        else -> binding.exomediaMainLayout.performClick()
                    }
                } else {
                    this.state = if (state == maxY) STATE_DOWN else STATE_UP
                    smoothlyMovePanel(this.state)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Measured from the press point, so a drag that goes up and comes back below it
                // counts as downward.
                up = oldEventY - event.y > 0
                lastY = (event.rawY + dY)
                lastY = Math.max(minY, lastY)
                lastY = Math.min(maxY, lastY)

                // Raises the drag panel above the controls while it is dragged.
                binding.dragPanel.bringToFront()

                // Zero-duration animations set each view at once: at 1 (collapsed) both bars are
                // fully in view, the center is opaque and the title hidden; at 0 (expanded) the
                // bars are pushed off the top and bottom, the center is transparent, the title
                // opaque and the background fully opaque.
                val percentageFromBottom = getPercentage(lastY)
                binding.internalExoTop
                    .animate()
                    .y(-topPanelHeight.toFloat() * (1 - percentageFromBottom))
                    .setDuration(0L)
                    .start()
                binding.internalExoBottom
                    .animate()
                    .y(mainPanelHeight - bottomPanelHeight * percentageFromBottom)
                    .setDuration(0L)
                    .withEndAction { }
                    .start()
                binding.internalExoCenter
                    .animate()
                    .alpha(percentageFromBottom)
                    .setDuration(0)
                    .start()
                binding.viewOsdBg
                    .animate()
                    .alpha(0.7f + 0.3f * (1 - percentageFromBottom))
                    .setDuration(0)
                    .start()
                binding.titleDragPanelTop
                    .animate()
                    .alpha(1 - percentageFromBottom)
                    .setDuration(0)
                    .start()

                binding.dragPanel.animate().y(lastY).setDuration(0).start()
            }
            // Consuming the press makes the later events of the gesture reach this method; it
            // records the same press data as onInterceptTouchEvent.
            MotionEvent.ACTION_DOWN -> {
                startedAtCorrectPlace = true
                startTime = System.currentTimeMillis()
                dY = binding.dragPanel.y - event.rawY
                oldY = binding.dragPanel.y
                oldEventY = event.y
                return true
            }
            else -> {
                // Other actions, such as cancel, return false.
                return false
            }
        }
        return true
    }


    fun smoothlyHidePanel() {
        smoothlyMovePanel(STATE_DOWN)
    }

    fun smoothlyShowPanel() {
        smoothlyMovePanel(STATE_UP)
    }


    /**
     * Sets state first, then animates for 300 ms to the same layout a drag gives at minY or maxY;
     * only the title's alpha changes at once.
     */
    private fun smoothlyMovePanel(gState: Int) {
        state = gState

        val targetY = if (state == STATE_UP) minY else maxY

        val percentageFromBottom = getPercentage(targetY)
        binding.internalExoTop
            .animate()
            .y(-topPanelHeight.toFloat() * (1 - percentageFromBottom))
            .setDuration(300)
            .start()
        binding.internalExoBottom
            .animate()
            .y(mainPanelHeight - bottomPanelHeight * percentageFromBottom)
            .setDuration(300)
            .withEndAction { }
            .start()
        binding.internalExoCenter
            .animate()
            .alpha(percentageFromBottom)
            .setDuration(300)
            .start()
        binding.titleDragPanelTop
            .animate()
            .alpha(1 - percentageFromBottom)
            .setDuration(0)
            .start()

        binding.dragPanel.animate().y(targetY).setDuration(300).start()
        // When the background animation ends, the drag panel goes in front if expanded, the main
        // controls otherwise.
        binding.viewOsdBg
            .animate()
            .alpha(0.7f + 0.3f * (1 - percentageFromBottom))
            .setDuration(300)
            .withEndAction {
                    if (targetY == minY) {
                        binding.dragPanel.bringToFront()
                    } else {
                        binding.exomediaMainLayout.bringToFront()
                    }
            }
            .start()

        // Collapsing asks the listener to hide the controller after a delay.
        if (state == STATE_DOWN) {
            parent.hideControllerDelayed()
        }
    }

    // ----- HELPER METHODS -----
    private fun isViewUnder(view: View?, x: Int, y: Int, tag: String): Boolean {
        // Converts the view-local point to screen coordinates using this view's position and
        // checks it against the target's screen rectangle, left and top edges included, right and
        // bottom excluded; a null view is never under the point.
        view ?: return false
        val viewLocation = IntArray(2)
        view.getLocationOnScreen(viewLocation)
        val selfLocation = IntArray(2)
        this.getLocationOnScreen(selfLocation)
        val pX = selfLocation[0] + x
        val pY = selfLocation[1] + y
        return pX in viewLocation[0] until (viewLocation[0] + view.width) &&
                pY in viewLocation[1] until (viewLocation[1] + view.height)
    }

    private fun getPercentage(lastY: Float): Float {
        // Works out to (lastY - minY) / (maxY - minY): 0 when expanded, 1 when collapsed; with
        // minY 200 and maxY 1000, y 600 gives 0.5.
        return ((lastY - minY) / ((maxY - minY) / 100f)) / 100f
    }

    fun showCollapsedPanel() {
        // Slides only the drag panel to the collapsed position with deceleration; the bars and
        // state are left unchanged.
        binding.dragPanel.animate().y(maxY).setInterpolator(DecelerateInterpolator()).start()
    }

    fun hideCollapsedPanel() {
        // Slides the drag panel to the view's bottom edge, just out of sight, without changing
        // state.
        binding.dragPanel
                .animate()
                .y(mainPanelHeight.toFloat())
                .setInterpolator(DecelerateInterpolator())
                .withEndAction { }
                .start()

    }

}
