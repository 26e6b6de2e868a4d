/*
 * Shows a vertical list of items similar to one broadcast or show, filled from the presenter's
 * `itemsSimilar` flow through a `GenericAdapter`. The selected id and type live in the fragment's
 * arguments. `update` writes them there and asks the presenter to load. `onSaveInstanceState`
 * stores the arguments under "savedstate", and `onViewCreated` reads them back after recreation to
 * request the same data again.
 */
package tv.melnolia.android.ui.detail

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import nucleus5.factory.RequiresPresenter
import tv.melnolia.android.R
import tv.melnolia.android.databinding.FragmentSimilarBinding
import tv.melnolia.android.ui.base.ListItemDecoration
import tv.melnolia.common.adapter.GenericAdapter
import tv.melnolia.common.util.binder
import tv.melnolia.common.util.toPixels

@RequiresPresenter(SimilarPresenter::class)
class SimilarFragment : TitledFragment<SimilarPresenter, FragmentSimilarBinding>() {

    override val FIREBASE_SCREEN_NAME: String? = null
    override val title = R.string.detail_similar_title

    override fun onCreateLayout() = R.layout.fragment_similar

    override fun FragmentSimilarBinding.initialize() {
        collectSimilar()
    }

    private fun collectSimilar() {
        // A new adapter is built for each view, so it is tied to `viewLifecycleOwner` and never
        // outlives the view.
        val adapter = GenericAdapter(viewLifecycleOwner, presenter.binder())
        binding.similarList.adapter = adapter

        // The flow is a StateFlow, so collection first delivers the current list, including one
        // loaded before this view existed; each later emission replaces the adapter's contents.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            presenter.viewModel.itemsSimilar.collect {
                adapter.submitList(it)
            }
        }
        updateSimilarLayoutManager()
    }

    private fun updateSimilarLayoutManager() {
        with(binding.similarList) {
            layoutManager = LinearLayoutManager(context)
            // The spacing decoration is added only while a context is available.
            context?.let {
                // The 10 is converted from density units to pixels by `toPixels`.
                val margin = 10.toPixels(resources).toInt()
                val headHeight = resources.getDimensionPixelSize(R.dimen.similar_top_bar_height)
                // the header height is passed as the third decoration parameter
                addItemDecoration(ListItemDecoration(margin, top = headHeight))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without saved state, as on a first creation, nothing is restored and loading depends on
        // `update`.
        val bundle = savedInstanceState?.getBundle("savedstate")
            ?: return
        arguments = bundle

        // `getLong` yields 0 for a missing key, so a bundle without "id" stops here instead of
        // loading id 0.
        val id = bundle.getLong("id").takeIf { it > 0 }
            ?: return
        // The stored type must be 1 or 2, because `fromInt` throws for any other value.
        presenter.setValue(id, TYPE.fromInt(bundle.getInt("type")))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // `arguments` may be null, and then a null bundle is stored.
        outState.putBundle("savedstate", arguments)
    }

    fun update(id: Long, type: TYPE) {
        // Writing the request into `arguments` lets `onSaveInstanceState` persist it.
        arguments = bundleOf(
            "id" to id,
            "type" to type.value
        )
        presenter.setValue(id, type)
    }

    companion object {
        enum class TYPE(val value: Int) {
            BROADCAST(1),
            SHOW(2);

            companion object {
                /**
                 * This is a linear search over the entries, and `first` throws
                 * NoSuchElementException when nothing matches, e.g. `fromInt(3)`.
                 */
                fun fromInt(value: Int) = values().first { it.value == value }
            }
        }
    }

}
