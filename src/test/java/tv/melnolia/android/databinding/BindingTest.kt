/*
 * Checks data-binding output under Robolectric in two suites. BindingTest reads the generated
 * mapper's private key map by reflection and makes each entry one test case. Each case applies the
 * layout's resource qualifier and expects a binding class name built from the layout name and that
 * qualifier. BindingVariableTest sets variables on inflated bindings, runs the pending bindings
 * and checks text and visibility of the bound views. It also calls the setDrawables and
 * setGlidePoster binding adapters directly. Both suites inflate through a themed context into a
 * detached FrameLayout.
 */
package tv.melnolia.android.databinding

import android.app.Application
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chibatching.kotpref.Kotpref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.melnolia.android.R
import tv.melnolia.android.presentation.model.SearchSimilarItemAttributes
import tv.melnolia.android.presentation.model.SearchSimilarItemViewModel
import tv.melnolia.android.ui.detail.SimilarPresenter
import tv.melnolia.android.util.setDrawables
import tv.melnolia.android.util.setGlidePoster

/**
 * Wraps the application in AppTheme so theme attributes used by the layouts resolve; each call
 * builds a new wrapper.
 */
private fun themed(): Context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

/**
 * The FrameLayout only supplies layout params, since attachToParent is false and the root stays
 * detached; a wrong T surfaces as a ClassCastException where the result is used.
 */
private fun <T : ViewDataBinding> inflate(layout: Int): T =
    DataBindingUtil.inflate<T>(LayoutInflater.from(themed()), layout, FrameLayout(themed()), false)

/** Every layout the mapper knows inflates, under its qualifier, into the binding class of its variant. */
@RunWith(ParameterizedRobolectricTestRunner::class)
@Config(application = Application::class)
class BindingTest(private val tag: String, private val layout: Int) {

    companion object {
        /**
         * The runner needs a static parameters method; because it reads a private nested class and
         * field by name, a renamed generated member makes getDeclaredField or Class.forName throw
         * before any case runs.
         */
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
        fun layouts(): List<Array<Any>> {
            // tag ("layout-sw700dp/item_channel_0") -> layout id, as the mapper holds it
            @Suppress("UNCHECKED_CAST")
            val keys = Class.forName("tv.melnolia.android.DataBinderMapperImpl\$InnerLayoutIdLookup")
                .getDeclaredField("sKeys").apply { isAccessible = true }.get(null) as Map<String, Int>
            // Sorting by key gives a stable case order; each case carries the key, which is also
            // its display name through {0}, and the layout id.
            return keys.entries.sortedBy { it.key }.map { arrayOf(it.key, it.value) }
        }

        /**
         * Splits on underscores and hyphens and capitalises each part: "item_channel" gives
         * "ItemChannel" and "sw700dp" gives "Sw700dp", while an empty qualifier adds nothing.
         */
        private fun camel(name: String) =
            name.split('_', '-').joinToString("") { part -> part.replaceFirstChar { it.uppercase() } }
    }

    // Kotpref is initialised before each case because the plain Application configured for this
    // class does not do it.
    @Before
    fun setUp() = Kotpref.init(RuntimeEnvironment.getApplication())

    @Test
    fun inflatesIntoItsBindingClass() {
        // For "layout-sw700dp/item_channel_0" the qualifier is "sw700dp"; for
        // "layout/item_channel_0" it is empty and the default configuration stays in place.
        val qualifier = tag.substringBefore('/').removePrefix("layout").removePrefix("-")
        if (qualifier.isNotEmpty()) RuntimeEnvironment.setQualifiers(qualifier)

        // the player controls are inflated by the player view and bind themselves (OsdView)
        val binding = if (tag == "layout/player_controls_0")
            // getBinding returns null for a root with no binding attached, so the !! fails this
            // case if inflating the layout alone does not create one.
            DataBindingUtil.getBinding<ViewDataBinding>(LayoutInflater.from(themed()).inflate(layout, FrameLayout(themed()), false))!!
        else inflate<ViewDataBinding>(layout)

        // Trace: "layout-sw700dp/item_channel_0" gives name "item_channel" and the expected class
        // "ItemChannelBindingSw700dpImpl"; "layout/fragment_similar_0" gives
        // "FragmentSimilarBindingImpl".
        val name = tag.substringAfter('/').removeSuffix("_0")
        assertEquals(camel(name) + "Binding" + camel(qualifier) + "Impl", binding.javaClass.simpleName)
        // The root must map back to this very binding object, so later lookups from the view find
        // it.
        assertEquals(binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
    }
}

/** Setting a variable rebinds the views that show it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingVariableTest {

    @Before
    fun setUp() = Kotpref.init(RuntimeEnvironment.getApplication())

    /**
     * Builds a real item in which only the rating and its "N %" label vary; 80 gives the label "80
     * %".
     */
    private fun similar(rating: Int) = SearchSimilarItemViewModel.Real(
        SearchSimilarItemAttributes(7L, "Night News", "News", "2024", "", rating, "$rating %")
    )

    @Test
    fun itemShowsItsTitleAndRating() {
        val binding = inflate<ItemSearchSimilarBinding>(R.layout.item_search_similar)
        binding.setItem(similar(80))
        // Variable changes reach the views only after executePendingBindings, so each check
        // follows a call to it.
        binding.executePendingBindings()
        assertEquals("Night News", binding.searchTitle.text.toString())
        assertEquals("80 %", binding.tvRatingSearch.text.toString())
        assertEquals(View.VISIBLE, binding.tvRatingSearch.visibility)

        // no rating: the badge goes
        binding.setItem(similar(0))
        binding.executePendingBindings()
        assertEquals(View.GONE, binding.tvRatingSearch.visibility)
    }

    @Test
    fun progressFollowsTheLoadingFlag() {
        val binding = inflate<FragmentSimilarBinding>(R.layout.fragment_similar)
        // ViewModel is an inner class and needs a SimilarPresenter instance; no view is attached
        // to that presenter here.
        val viewModel = SimilarPresenter().ViewModel()
        binding.setViewModel(viewModel)
        // single() also asserts that the layout holds exactly one ProgressBar, so adding a second
        // one fails this test.
        val progress = binding.root.progressBars().single()

        // setLoading and setLoaded must swap the progress bar and the list in opposite directions.
        viewModel.setLoading()
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, progress.visibility)
        assertEquals(View.GONE, binding.similarList.visibility)

        viewModel.setLoaded()
        binding.executePendingBindings()
        assertEquals(View.GONE, progress.visibility)
        assertEquals(View.VISIBLE, binding.similarList.visibility)
    }

    @Test
    fun lockIconSitsAtTheEndAndAnUnlockedPosterDropsTheLockedBackground() {
        val title = TextView(themed())
        // compoundDrawables is ordered left, top, right, bottom, so the lock passed second must
        // land at index 2 and leave index 0 empty.
        setDrawables(title, 0, R.drawable.ic_lock, 0, -1)
        assertNull(title.compoundDrawables[0])
        assertNotNull(title.compoundDrawables[2])

        val poster = ImageView(themed())
        // A locked poster without a URL gets a background, and a later unlocked load must clear
        // it, so a reused ImageView keeps no stale locked background.
        setGlidePoster(poster, null, glideLocked = true, glidePosterIsRadio = false)
        assertNotNull(poster.background)
        setGlidePoster(poster, "file:///poster.jpg", glideLocked = false, glidePosterIsRadio = false)
        assertNull(poster.background)
    }

    /**
     * A lazy depth-first walk of the view tree that yields every ProgressBar; the children of a
     * ProgressBar are not searched.
     */
    private fun View.progressBars(): Sequence<ProgressBar> = when (this) {
        is ProgressBar -> sequenceOf(this)
        is ViewGroup -> (0 until childCount).asSequence().flatMap { getChildAt(it).progressBars() }
        else -> emptySequence()
    }
}
