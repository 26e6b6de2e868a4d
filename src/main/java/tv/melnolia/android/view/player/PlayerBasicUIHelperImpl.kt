package tv.melnolia.android.view.player

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import tv.melnolia.android.R
import tv.melnolia.android.databinding.PlayerControlsBinding
import tv.melnolia.common.model.entity.Channel

class PlayerBasicUIHelperImpl(private val parent: PlayerBasicUIListener) : PlayerBasicUIHelperInterface {
    private val view: PlayerControlsBinding
        get() = parent.view

    /**
     * Re-checks the arrow state on every tick, because whether previous or next is available can
     * change while playing.
     */
    override fun tick() {
        preparePreviousNextArrows()
    }

    override fun preparePreviousNextArrows() {
        val canBePrevArrowClicked = parent.canBePrevArrowClicked()
        val canBeNextArrowClicked = parent.canBeNextArrowClicked()

        // A disabled arrow keeps its icon but is tinted with semi-transparent white instead of
        // being hidden, so the layout stays stable.
        view.playerPrevious.setImageDrawable(
            if (canBePrevArrowClicked) view.root.context.resources.getDrawable(R.drawable.ic_prev) else
                view.root.context.drawableWithColor(R.drawable.ic_prev, Color.parseColor("#60FFFFFF"))
        )
        // Clickability follows the same flag as the tint, so a dimmed arrow never reacts to
        // clicks.
        view.playerPrevious.setClickable(canBePrevArrowClicked)

        view.playerNext.setImageDrawable(
            if (canBeNextArrowClicked) view.root.context.resources.getDrawable(R.drawable.ic_next) else
                view.root.context.drawableWithColor(R.drawable.ic_next, Color.parseColor("#60FFFFFF"))
        )
        view.playerNext.setClickable(canBeNextArrowClicked)
    }

    /**
     * Tints the whole drawable with SRC_IN, so only its alpha shape is kept; returns null if the
     * resource cannot be loaded. The drawable is mutated first: a bitmap keeps its colour filter in
     * the state it shares with every other drawable of the same resource.
     */
    fun Context.drawableWithColor(drawableRes: Int, color: Int): Drawable? {
        val drawableCompat = ContextCompat.getDrawable(this, drawableRes)?.mutate()
        drawableCompat?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        return drawableCompat
    }

    override fun onSizeChanged(xNew: Int, yNew: Int) {

    }

    override fun onChannelChanged(channel: Channel?) {
    }

    override fun dispose() {
    }
}
