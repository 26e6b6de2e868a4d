/*
 * The builder collects an enter and an exit animation, and build turns them into an object with
 * read-only values. FragNavController passes that object to setCustomAnimations in each
 * transaction it runs with options.
 */
package tv.melnolia.android.view.base.navigation

import androidx.annotation.AnimRes

/**
 * Animations of a FragNavController transaction; 0 means none.
 */
class FragNavTransactionOptions private constructor(
    @AnimRes val enterAnimation: Int,
    @AnimRes val exitAnimation: Int
) {

    companion object {
        fun newBuilder() = Builder()
    }

    class Builder {
        /**
         * Unset animations stay 0.
         */
        private var enterAnimation = 0
        private var exitAnimation = 0

        fun setEnterAnimation(@AnimRes animation: Int) = apply { enterAnimation = animation }

        fun setExitAnimation(@AnimRes animation: Int) = apply { exitAnimation = animation }

        fun build() = FragNavTransactionOptions(enterAnimation, exitAnimation)
    }
}
