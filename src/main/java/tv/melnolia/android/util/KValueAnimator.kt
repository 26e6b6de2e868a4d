/*
 * Wraps an int ValueAnimator and, through toSet, an AnimatorSet playing it, with each setter
 * returning its wrapper so calls chain. Update listeners sit on the inner animator, while
 * duration, end and start listeners and start belong to the set. Setting a duration on the set
 * also applies it to the animator it plays.
 */
package tv.melnolia.android.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator

/**
 * Int value animation built in one chain:
 * KValueAnimator.of(0, 200).listener { value -> ... }.toSet().duration(200).listener(onEnd = ...).start()
 */
class KValueAnimator private constructor(private val animator: ValueAnimator) {

    companion object {
        fun of(from: Int, to: Int) = KValueAnimator(ValueAnimator.ofInt(from, to))
    }

    /**
     * onUpdate gets every animated value.
     */
    fun listener(onUpdate: (Int) -> Unit): KValueAnimator {
        // The cast holds because the animator is built with ofInt.
        animator.addUpdateListener { onUpdate(it.animatedValue as Int) }
        return this
    }

    fun toSet() = KAnimatorSet(AnimatorSet().apply { play(animator) })

    class KAnimatorSet(private val set: AnimatorSet) {

        fun duration(millis: Long): KAnimatorSet {
            set.duration = millis
            return this
        }

        /**
         * Each callback gets the animator and whether it runs in reverse.
         */
        fun listener(
            onEnd: (Animator, Boolean) -> Unit = { _, _ -> },
            onStart: (Animator, Boolean) -> Unit = { _, _ -> }
        ): KAnimatorSet {
            // Both overloads are overridden so that each event reaches the callback once, and with
            // the real reverse flag when the platform supplies one.
            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) = onStart(animation, false)
                override fun onAnimationStart(animation: Animator, isReverse: Boolean) = onStart(animation, isReverse)
                override fun onAnimationEnd(animation: Animator) = onEnd(animation, false)
                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) = onEnd(animation, isReverse)
            })
            return this
        }

        fun start() = set.start()
    }
}
