package tv.melnolia.android.ui.base

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import tv.melnolia.android.R

/**
 * Swipe of list rows to the side: a recorded row is swiped to be deleted, a row that is not yet
 * recorded to be recorded. The listener decides which rows may be swiped; the subclass acts on a
 * swipe in onSwiped. The background of the action shows under the row while it is swiped.
 */
abstract class SwipeHelper(
    private val listener: SwipeHelperListener,
    context: Context
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    interface SwipeHelperListener {
        fun isRecorded(pos: Int): Boolean
        fun canBeSwiped(pos: Int): Boolean
        fun canBeRecorded(pos: Int): Boolean
    }

    private val deleteBackground = ColorDrawable(ContextCompat.getColor(context, R.color.colorRating))
    private val recordBackground = ColorDrawable(ContextCompat.getColor(context, R.color.colorAccent))

    // The list and row of the last swipe, so a row left swiped away can be brought back
    private var recyclerView: RecyclerView? = null
    private var swipedPosition = RecyclerView.NO_POSITION

    /**
     * There are no drag directions, so rows are never moved and this is never used.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // The list is remembered here, because onResume has no other way to reach it.
        this.recyclerView = recyclerView
        val position = viewHolder.bindingAdapterPosition
        // Returning 0 turns off swiping for this row.
        if (position == RecyclerView.NO_POSITION || !listener.canBeSwiped(position)) return 0
        // A row that is neither recorded nor recordable has no action to swipe to.
        if (!listener.isRecorded(position) && !listener.canBeRecorded(position)) return 0
        // Otherwise both LEFT and RIGHT, as given to the constructor.
        return super.getSwipeDirs(recyclerView, viewHolder)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && viewHolder != null) {
            // Only the latest swiped row is kept; onResume clears it.
            swipedPosition = viewHolder.bindingAdapterPosition
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val position = viewHolder.bindingAdapterPosition
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && position != RecyclerView.NO_POSITION && dX != 0f) {
            val item = viewHolder.itemView
            // The colour follows the row's current recorded state: the delete colour when
            // recorded, the record colour otherwise.
            val background = if (listener.isRecorded(position)) deleteBackground else recordBackground
            if (dX > 0) {
                // A right swipe fills from the left edge, e.g. a row at left 0 with dX 120 fills 0
                // to 120.
                background.setBounds(item.left, item.top, item.left + dX.toInt(), item.bottom)
            } else {
                // dX is negative here, e.g. right 1080 and dX -120 fill 960 to 1080.
                background.setBounds(item.right + dX.toInt(), item.top, item.right, item.bottom)
            }
            background.draw(c)
        }
        // The row is drawn after this, so it covers the background except where it has moved away.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    /**
     * A row swiped away while the screen was paused (its question unanswered) comes back.
     */
    fun onResume() {
        if (swipedPosition != RecyclerView.NO_POSITION) {
            recyclerView?.adapter?.notifyItemChanged(swipedPosition)
            // Cleared, so a second onResume does nothing.
            swipedPosition = RecyclerView.NO_POSITION
        }
    }
}
