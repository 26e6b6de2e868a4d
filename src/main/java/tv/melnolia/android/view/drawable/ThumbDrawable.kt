/*
 * Builds the layered drawables for a progress thumb once, at construction. The main drawable
 * stacks a background thumb tinted with the progress_thumb_background color state list and, unless
 * hideDraggable is set, a dots layer inset inside it. The secondary drawable holds one wrapped
 * secondary_progress layer. Every inset passes through getPx, so sizes follow the display
 * resources.
 */
package tv.melnolia.android.view.drawable

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import kotlin.math.roundToInt
import tv.melnolia.android.R
import tv.melnolia.common.util.getCompatDrawable
import tv.melnolia.common.util.toPx

class ThumbDrawable(
    private val context: Context,
    private val hideDraggable: Boolean = false
) {

    private val drawable: LayerDrawable
    private val secondaryDrawable: LayerDrawable
    private val secondaryThumbRow: Drawable

    init {
        val bg = ContextCompat.getColorStateList(context, R.color.progress_thumb_background)

        val progressThumb = context.getCompatDrawable(R.drawable.progress_thumb)!!.let {
            DrawableCompat.wrap(it!!).also { wrapped ->
                DrawableCompat.setTintList(wrapped, bg)
            }
        }

        drawable = LayerDrawable(
            mutableListOf<Drawable>().let {
                it.add(progressThumb)

                if (!hideDraggable)
                    context.getCompatDrawable(R.drawable.dots)!!.let { dots -> it.add(dots) }

                it.toTypedArray()
            }
        ).apply {
            setLayerInset(0, 0, 0, getPx(15), 0)

            if (!hideDraggable)
                // The dots layer is index 1 only when it was added, so its inset is guarded by the
                // same hideDraggable check.
                setLayerInset(1, getPx(10), getPx(8), getPx(27), getPx(8))
        }

        secondaryThumbRow = context.getCompatDrawable(R.drawable.secondary_progress)!!.let { DrawableCompat.wrap(it!!) }
        secondaryDrawable = LayerDrawable(arrayOf(secondaryThumbRow)).apply {
            // The left inset equals the image's own intrinsic width, so its content starts one
            // full image-width from the left edge.
            setLayerInset(0, secondaryThumbRow.intrinsicWidth, 0, 0, 0)
        }
    }

    private fun getPx(px: Int) = px.toPx(context.resources).roundToInt()

}
