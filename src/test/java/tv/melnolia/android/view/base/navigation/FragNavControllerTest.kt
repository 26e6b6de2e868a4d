/*
 * Checks FragNavController's per-tab stacks inside TabsActivity, a bare activity whose only view
 * is R.id.home_container. NamedFragment carries a name in its arguments, so shown() can tell which
 * fragment is current. The test pushes and clears on two tabs, switches between them, then
 * recreates the activity. onSaveInstanceState hands the controller the bundle and onCreate passes
 * it back to initialize, and that is how the stacks come back.
 */
package tv.melnolia.android.view.base.navigation

import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tv.melnolia.android.R

class NamedFragment : Fragment()

/**
 * The name lives in the arguments bundle, which the fragment manager keeps across recreation, so
 * shown() still works on restored fragments.
 */
fun named(name: String) = NamedFragment().apply { arguments = bundleOf("name" to name) }

/** Three tabs in R.id.home_container, set up as HomeActivity sets up its tabs. */
class TabsActivity : FragmentActivity() {
    lateinit var controller: FragNavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.home_container })
        controller = FragNavController(supportFragmentManager, R.id.home_container)
        // The roots are set before initialize; on recreation the saved state is passed in, and the
        // test expects the restored stacks rather than these fresh roots.
        controller.rootFragments = listOf(named("root0"), named("root1"), named("root2"))
        controller.initialize(0, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        controller.onSaveInstanceState(outState)
    }
}

@RunWith(RobolectricTestRunner::class)
class FragNavControllerTest {

    /**
     * Null when no fragment is current or it has no name.
     */
    private fun FragNavController.shown() = currentFrag?.arguments?.getString("name")

    @Test
    fun tabsKeepTheirStacksAcrossAStateSave() {
        val activity = Robolectric.buildActivity(TabsActivity::class.java).setup()
        val nav = activity.get().controller
        val tabs = mutableListOf<Int>()
        nav.transactionListener = object : FragNavController.TransactionListener {
            // Notes the index of each tab switch, so the order of switches can be checked as a
            // list.
            override fun onTabTransaction(fragment: Fragment?, index: Int) = run { tabs += index }
            override fun onFragmentTransaction(fragment: Fragment?, transactionType: FragNavController.TransactionType) {}
        }
        assertTrue(nav.isRootFragment)
        nav.pushFragment(named("a"))
        assertEquals("a", nav.shown())
        assertFalse(nav.isRootFragment)

        // Another tab starts at its root; the first keeps its pushed fragment, detached.
        nav.switchTab(2)
        nav.pushFragment(named("b"))
        nav.pushFragment(named("c"))
        assertEquals("c", nav.shown())
        nav.clearStack()
        assertEquals("root2", nav.shown())
        nav.switchTab(0)
        assertEquals("a", nav.shown())
        assertEquals(listOf(2, 0), tabs)
        // Only the shown fragment is attached; "a" and "root2" stay in the manager but detached.
        assertEquals(1, activity.get().supportFragmentManager.fragments.count { !it.isDetached })

        // After a configuration change the stacks come back from the saved state.
        activity.recreate()
        val restored = activity.get().controller
        assertEquals("a", restored.shown())
        // popFragment returns true while something sits above the root and false on the root
        // itself, which stays shown.
        assertTrue(restored.popFragment())
        assertEquals("root0", restored.shown())
        assertFalse(restored.popFragment())
        // Tab 2 had been cleared to its root and tab 1 was never opened before the save, yet both
        // show their roots after restoration.
        restored.switchTab(2)
        assertEquals("root2", restored.shown())
        restored.switchTab(1)
        assertEquals("root1", restored.shown())
        assertEquals(1, activity.get().supportFragmentManager.fragments.count { !it.isDetached })
    }
}
