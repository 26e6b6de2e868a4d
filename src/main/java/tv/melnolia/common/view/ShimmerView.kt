/*
 * Frame layout that adds one gradient child view at construction, sized and styled from its
 * ShimmerView attributes. While attached to a window, it runs a left-to-right movement animation
 * on every child and clears it again on detach. Construction reads the styleable into a
 * TypedArray, builds the gradient view from it, then recycles the array. Attach and detach walk
 * all children, so views inflated inside it from XML are animated along with the gradient.
 */
package tv.melnolia.common.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import androidx.core.view.children

import tv.melnolia.android.R

class ShimmerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        createFrom(context, attrs)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each child gets its own freshly loaded Animation instance, so children do not share
        // animation state.
        children.forEach(::startAnimation)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        children.forEach(::stopAnimation)
    }

    private fun startAnimation(view: View) {
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_movement_ltr))
    }

    private fun stopAnimation(view: View) {
        view.clearAnimation()
        view.animation?.cancel()
        view.animation = null
    }

    private fun createFrom(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ShimmerView)
        addGradientView(context, array)
        // Recycled only after addGradientView has read both attributes, because reading a recycled
        // TypedArray is not allowed.
        array.recycle()
    }

    private fun addGradientView(context: Context, parameters: TypedArray) {
        addView(
            View(context).apply {
                setBackgroundResource(getGradientBackground(parameters))
            },
            getGradientLayoutParams(parameters)
        )
    }

    private fun getGradientLayoutParams(parameters: TypedArray): FrameLayout.LayoutParams {
        // Height always matches the parent, while the width comes from the styled attribute.
        return FrameLayout.LayoutParams(
            getViewWidth(parameters),
            LayoutParams.MATCH_PARENT
        )
    }

    // first attribute of the ShimmerView styleable: gradient background resource
    private fun getGradientBackground(parameters: TypedArray): Int {
        // Defaults to resource id 0 when unset, and setBackgroundResource(0) then leaves the view
        // with no background.
        return parameters.getResourceId(
            0,
            0
        )
    }

    // second attribute of the ShimmerView styleable: gradient view width
    private fun getViewWidth(parameters: TypedArray): Int {
        // Falls back to 100 pixels when the attribute is absent. match_parent or wrap_content come
        // back as their negative LayoutParams constants.
        return parameters.getLayoutDimension(
            1,
            100
        )
    }
}
