/*
 * Shows and hides the player's on-screen controls by sliding the top and bottom bars off and back
 * and fading the center and the background, and can hide them automatically five seconds later.
 * Both showController and hideController first clear any animation on the four parts, then start
 * new ones, then tell the parent. hideController asks the parent first, and if refused it only
 * reschedules the five-second timer. The one pending timer lives in delayedHider: each new
 * schedule disposes the previous one, and dispose must be called on teardown to stop it.
 */
package tv.melnolia.android.view.player

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import tv.melnolia.android.R
import tv.melnolia.android.databinding.PlayerControlsBinding
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.util.animation
import tv.melnolia.common.util.children
import tv.melnolia.common.util.subscribeSafe

class PlayerControlsVisibilityHelperImpl(
        private val parent: PlayerControlsVisibilityListener
        ): PlayerControlsVisibilityHelperInterface {

    /**
     * Read from the parent on every access, not cached.
     */
    val view: PlayerControlsBinding
    get() = parent.view

    private var delayedHider: Disposable? = null

    override fun showController() {
        view.internalExoTop.clearAnimation()
        view.internalExoCenter.clearAnimation()
        view.viewOsdBg.clearAnimation()
        view.internalExoBottom.clearAnimation()

        view.internalExoTop.animation {
            translationY(0f)
            interpolator = DecelerateInterpolator()
        }
        // Made clickable before the fade-in starts so the buttons respond at once; hiding turns
        // clicking off only when its fade ends.
        setClickable(view.internalExoCenter, true)
        view.internalExoCenter.animation {
            // Cleared before alpha, which cancels a running hide fade and so calls its listener.
            setListener(null)
            alpha(1f)
            interpolator = DecelerateInterpolator()
        }
        view.viewOsdBg.animation {
            // Fades only to 0.7, so the background stays partly transparent.
            alpha(0.7f)
            interpolator = DecelerateInterpolator()
        }
        view.internalExoBottom.animation {
            translationY(0f)
            interpolator = DecelerateInterpolator()
        }

        view.exomediaMainLayout.bringToFront()

        // Called as soon as the animations have started, not when they finish.
        parent.onControllerShown()
    }

    override fun dispose() {
        delayedHider?.dispose()
    }
    override fun showControllerAndHideAfterDelay() {
        showController()
        // Each call restarts the wait from zero.
        hideControllerDelayed()
    }

    override fun hideControllerDelayed() {
        delayedHider?.dispose()
        delayedHider = Observable.timer(5, TimeUnit.SECONDS)
                .subscribeSafe {
                    hideController()
                }
    }

    override fun hideController() {
        // While the parent refuses, nothing animates and the check repeats every five seconds.
        if (!parent.canHideController()) {
            hideControllerDelayed()
            return
        }

        // Stops a pending timer so a direct hide is not followed by a second one.
        delayedHider?.dispose()

        view.internalExoTop.clearAnimation()
        view.internalExoCenter.clearAnimation()
        view.viewOsdBg.clearAnimation()
        view.internalExoBottom.clearAnimation()

        // Moves the bar up by its own height, for example 120 px to -120, just out of its place;
        // if it has not been measured yet the height is 0 and it does not move.
        val topHeight = view.internalExoTop.measuredHeight.toFloat()
        view.internalExoTop.animation {
            translationY(-topHeight)
            interpolator = DecelerateInterpolator()
        }
        view.internalExoCenter.animation {
            alpha(0f)
            interpolator = DecelerateInterpolator()
            // When the fade ends, the center and all its children stop taking clicks, and the
            // listener removes itself so later animations on this view do not repeat it.
            setListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    setClickable(view.internalExoCenter, false)
                    setListener(null)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
        }
        view.viewOsdBg.animation {
            alpha(0f)
            interpolator = DecelerateInterpolator()
        }
        val bottomHeight = view.internalExoBottom.measuredHeight.toFloat()
        view.internalExoBottom.animation {
            // Moves the bar down past its height plus the padding, for example 100 px + 16 px =
            // 116 px.
            translationY(bottomHeight + view.root.context.resources.getDimensionPixelSize(R.dimen.osd_bottom_panel_padding))
            interpolator = DecelerateInterpolator()
        }

        parent.onControllerHidden()
    }

    // Applies the clickable state to the view and, recursively, to all of its children.
    fun setClickable(view: View?, clickable : Boolean) {
        if (view != null) {
            view.isClickable = clickable
            if (view is ViewGroup) {
                view.children.forEach {
                    setClickable(it, clickable)
                }
            }
        }
    }

    override fun isControllerVisible(): Boolean {
        if (view.root.visibility != View.VISIBLE) {
            return false
        }
        // Any one part at its shown value counts as visible, so this is still true right after
        // hideController starts, before the first frame moves anything.
        return view.internalExoTop.translationY == 0f ||
                view.internalExoBottom.translationY == 0f ||
                view.internalExoCenter.alpha == 1f
    }

    override fun onChannelChanged(channel: Channel) {}
    override fun tick() {}
    override fun onSizeChanged(xNew: Int, yNew: Int) {}
}
