package tv.melnolia.android.view.base.navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

/**
 * Tabs in one container: every tab (an index of rootFragments) has its own stack of fragments,
 * its root first. Only the top fragment of the current tab is attached; the others stay detached
 * with their state, so a tab shows again as it was left. A tab's root is added when the tab is
 * first shown. The stacks go into the saved state and are found again by their fragments' tags.
 */
class FragNavController(
    private val fragmentManager: FragmentManager,
    @IdRes private val containerId: Int
) {

    companion object {
        private const val STATE_KEY = "frag_nav_controller"
        private const val KEY_CURRENT = "current"
        private const val KEY_TAG_COUNT = "tag_count"
        private const val KEY_STACK = "stack_"
        /**
         * No tab shown; switching from it detaches nothing.
         */
        private const val NO_TAB = -1
    }

    enum class TransactionType { PUSH, POP, REPLACE }

    interface TransactionListener {
        fun onTabTransaction(fragment: Fragment?, index: Int)
        fun onFragmentTransaction(fragment: Fragment?, transactionType: TransactionType)
    }

    /**
     * The root fragment of each tab; set before initialize.
     */
    var rootFragments: List<Fragment>? = null

    var defaultTransactionOptions: FragNavTransactionOptions? = null

    var transactionListener: TransactionListener? = null

    // The tags of each tab's fragments, root first
    private val stacks = mutableListOf<ArrayList<String>>()
    /**
     * Only grows and is saved with the stacks, so tags made after a restore never reuse a restored
     * fragment's tag.
     */
    private var tagCount = 0

    var currentStackIndex = NO_TAB
        private set

    /**
     * The fragment shown: the top of the current tab's stack.
     */
    val currentFrag: Fragment?
        get() = stacks.getOrNull(currentStackIndex)?.lastOrNull()?.let { fragmentManager.findFragmentByTag(it) }

    val isRootFragment: Boolean
        get() = (stacks.getOrNull(currentStackIndex)?.size ?: 0) <= 1

    /**
     * Shows the tab index, or, with a saved state, takes the tabs back as they were saved (the
     * fragment manager has restored their fragments).
     */
    fun initialize(index: Int, savedInstanceState: Bundle?) {
        val roots = checkNotNull(rootFragments) { "Set the root fragments before initialize" }
        // One empty stack per root, in the order of rootFragments.
        stacks.clear()
        roots.forEach { _ -> stacks.add(ArrayList()) }
        // Reset so the switchTab below never returns early for the same index.
        currentStackIndex = NO_TAB

        val saved = savedInstanceState?.getBundle(STATE_KEY)
        if (saved == null) {
            switchTab(index, null)
            return
        }
        tagCount = saved.getInt(KEY_TAG_COUNT)
        // A tab missing from the saved bundle stays empty, and showTop adds its root when it is
        // shown; saved stacks beyond the roots are ignored.
        stacks.forEachIndexed { i, stack -> saved.getStringArrayList(KEY_STACK + i)?.let { stack.addAll(it) } }
        currentStackIndex = saved.getInt(KEY_CURRENT, NO_TAB)
        // A saved index with no restored fragment for its top would leave nothing shown.
        if (currentFrag == null && currentStackIndex != NO_TAB) {
            // Nothing came back for the shown tab: it starts again from its root.
            val shown = currentStackIndex
            stacks[shown].clear()
            currentStackIndex = NO_TAB
            switchTab(shown, null)
        }
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putBundle(STATE_KEY, Bundle().apply {
            putInt(KEY_CURRENT, currentStackIndex)
            putInt(KEY_TAG_COUNT, tagCount)
            stacks.forEachIndexed { i, stack -> putStringArrayList(KEY_STACK + i, stack) }
        })
    }

    /**
     * Shows the top of the tab's stack; switching to the tab shown does nothing.
     */
    fun switchTab(index: Int, options: FragNavTransactionOptions? = defaultTransactionOptions) {
        if (index !in stacks.indices) {
            throw IndexOutOfBoundsException("Can't switch to a tab that hasn't been initialized, index: $index")
        }
        // Neither a transaction nor the listener runs for the tab already shown.
        if (index == currentStackIndex) return
        transaction(options) {
            // Detach, not remove, so the left tab keeps its fragment and its state.
            currentFrag?.let { detach(it) }
            currentStackIndex = index
            showTop()
        }
        // Called after commitNow, so currentFrag is already the new top.
        transactionListener?.onTabTransaction(currentFrag, index)
    }

    /**
     * Puts the fragment on top of the current tab's stack.
     */
    fun pushFragment(fragment: Fragment, options: FragNavTransactionOptions? = defaultTransactionOptions) {
        // A tab must be shown; with NO_TAB this throws IndexOutOfBoundsException.
        val stack = stacks[currentStackIndex]
        transaction(options) {
            currentFrag?.let { detach(it) }
            val tag = newTag()
            add(containerId, fragment, tag)
            stack.add(tag)
        }
        transactionListener?.onFragmentTransaction(currentFrag, TransactionType.PUSH)
    }

    /**
     * Removes the top of the current tab's stack and shows the fragment under it.
     *
     * @return false, doing nothing, when the tab shows its root
     */
    fun popFragment(options: FragNavTransactionOptions? = defaultTransactionOptions): Boolean {
        val stack = stacks.getOrNull(currentStackIndex) ?: return false
        // The root is never popped.
        if (stack.size <= 1) return false
        transaction(options) {
            removeTop(stack)
            showTop()
        }
        transactionListener?.onFragmentTransaction(currentFrag, TransactionType.POP)
        return true
    }

    /**
     * Removes everything above the current tab's root and shows the root.
     */
    fun clearStack(options: FragNavTransactionOptions? = defaultTransactionOptions) {
        val stack = stacks.getOrNull(currentStackIndex) ?: return
        if (stack.size <= 1) return
        transaction(options) {
            while (stack.size > 1) removeTop(stack)
            showTop()
        }
        transactionListener?.onFragmentTransaction(currentFrag, TransactionType.POP)
    }

    /**
     * Tags look like "containerId_n", unique within this container.
     */
    private fun newTag() = "${containerId}_${tagCount++}"

    private fun FragmentTransaction.removeTop(stack: ArrayList<String>) {
        // The tag is dropped even when no fragment is found for it.
        fragmentManager.findFragmentByTag(stack.removeAt(stack.lastIndex))?.let { remove(it) }
    }

    // Attaches the top of the current tab, adding the tab's root when the tab has no fragment yet
    private fun FragmentTransaction.showTop() {
        val stack = stacks[currentStackIndex]
        val top = stack.lastOrNull()?.let { fragmentManager.findFragmentByTag(it) }
        if (top != null) {
            attach(top)
        } else {
            // Tags whose fragments were not found are dropped, so the stack holds only the newly
            // added root.
            stack.clear()
            val tag = newTag()
            // The same root instance from rootFragments is added each time the tab has to start
            // again.
            add(containerId, checkNotNull(rootFragments)[currentStackIndex], tag)
            stack.add(tag)
        }
    }

    /**
     * commitNow runs at once, so findFragmentByTag and currentFrag see the result right after;
     * like any commit, it throws once the state is saved.
     */
    private inline fun transaction(options: FragNavTransactionOptions?, body: FragmentTransaction.() -> Unit) {
        fragmentManager.beginTransaction().apply {
            // An animation id of 0 means that direction has no animation.
            options?.let { setCustomAnimations(it.enterAnimation, it.exitAnimation) }
            body()
        }.commitNow()
    }
}
