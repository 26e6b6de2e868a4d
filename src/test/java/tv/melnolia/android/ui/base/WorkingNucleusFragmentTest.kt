/*
 * Checks the presenter lifecycle of WorkingNucleusFragment with a counting presenter, a fragment
 * that requires it and a host activity that adds the fragment once under the tag "screen". After
 * the activity is recreated, the new fragment must get the same presenter, now attached to the new
 * fragment. By then onCreate must have run once and onDestroy not at all. Finishing and destroying
 * the activity must detach the view and destroy the presenter.
 */
package tv.melnolia.android.ui.base

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import nucleus5.factory.RequiresPresenter
import nucleus5.presenter.Presenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tv.melnolia.android.R

class CountingPresenter : Presenter<PresenterFragment>() {
    var created = 0
    var destroyed = 0
    /**
     * Both overrides only count calls; run returns Unit so that the expression bodies match the
     * overridden Unit functions.
     */
    override fun onCreate(savedState: Bundle?) = run { created++; Unit }
    override fun onDestroy() = run { destroyed++; Unit }
}

@RequiresPresenter(CountingPresenter::class)
class PresenterFragment : WorkingNucleusFragment<CountingPresenter>()

class PresenterActivity : FragmentActivity() {
    val fragment get() = supportFragmentManager.findFragmentByTag("screen") as PresenterFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.home_container })
        // After a recreate the fragment manager restores the fragment from saved state, so adding
        // it again would put a second fragment under the same tag.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.home_container, PresenterFragment(), "screen").commitNow()
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class WorkingNucleusFragmentTest {

    @Test
    fun presenterIsKeptAndGetsTheNewViewAcrossAConfigurationChange() {
        val activity = Robolectric.buildActivity(PresenterActivity::class.java).setup()
        val first = activity.get().fragment
        val presenter = first.presenter
        assertSame(first, presenter.view)

        activity.recreate()
        val second = activity.get().fragment
        assertNotSame(first, second)
        assertSame(presenter, second.presenter)
        assertSame(second, presenter.view)
        assertEquals(1 to 0, presenter.created to presenter.destroyed)

        // Leaving the screen for good ends the presenter.
        activity.get().finish()
        activity.pause().stop().destroy()
        assertNull(presenter.view)
        assertEquals(1, presenter.destroyed)
    }
}
