/*
 * Shows a detail screen's horizontal series strip and vertical episodes list, each filled by a
 * GenericAdapter that submits every list emitted by the presenter's view model flows. A checkbox
 * writes the view model's onlyPlayable flag, and its container can slide left by the checkbox's
 * width plus left margin. Scrolling the episodes list reports the first visible child position to
 * the presenter. The current id and type live in arguments, are saved under "savedstate", and
 * reach presenter.setValue through update or on restore.
 */
package tv.melnolia.android.ui.detail

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import nucleus5.factory.RequiresPresenter
import tv.melnolia.android.R
import tv.melnolia.android.databinding.FragmentEpisodesBinding
import tv.melnolia.android.ui.base.ListItemDecoration
import tv.melnolia.android.util.addOnScrollListener
import tv.melnolia.android.util.findFirstVisibleChildPosition
import tv.melnolia.common.adapter.GenericAdapter
import tv.melnolia.common.util.binder
import tv.melnolia.common.util.boundTo
import tv.melnolia.common.util.getBounds
import tv.melnolia.common.util.toPixels

@RequiresPresenter(EpisodesPresenter::class)
class EpisodesFragment
    : TitledFragment<EpisodesPresenter, FragmentEpisodesBinding>(), AutoCloseable {

    companion object {
        enum class TYPE(val value: Int) {
            BROADCAST(1),
            SHOW(2);

            companion object {
                /**
                 * Throws NoSuchElementException when no constant matches, for example 0, which
                 * Bundle.getInt returns for a missing "type" key.
                 */
                fun fromInt(value: Int): TYPE = values().first { it.value == value }
            }
        }
    }

    override val FIREBASE_SCREEN_NAME: String? = null

    override val title = R.string.detail_episodes_title

    override fun FragmentEpisodesBinding.initialize() {
        collectEpisodes()
        collectSeries()
        // Posting defers the read until after layout, because measuredWidth is still 0 before
        // measurement and the container would not be shifted.
        cbOnlyPlayable.post {
            llEpisodesOnlyPlayable.x = cbOnlyPlayable.getViewWidthWithMargins()
        }

        cbOnlyPlayable.isChecked = presenter.viewModel.onlyPlayable.get()
        cbOnlyPlayable.setOnCheckedChangeListener { _, isChecked -> presenter.viewModel.onlyPlayable.set(isChecked) }

        // Runs on every scroll callback, so the presenter can receive the same index many times in
        // a row.
        episodesList.addOnScrollListener { recyclerView, _, _ ->
            presenter?.onEpisodesListScrolledToIndex(episodesList.findFirstVisibleChildPosition())
        }
    }

    private fun collectSeries() {
        val adapter = GenericAdapter(
            viewLifecycleOwner,
            presenter.binder()
        )
        binding.seriesList.adapter = adapter
        // Collection is scoped to the view lifecycle, so it stops with the view, and each emission
        // replaces the adapter's whole list.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            presenter.viewModel.itemsSeries.collect {
                adapter.submitList(it)
            }
        }

        updateSeriesLayoutManager()
    }

    private fun updateSeriesLayoutManager() {
        with(binding.seriesList) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            context?.let {
                // Reserves room for the only-playable button before the first series item; if
                // toPixels gives 20 and the dimension is 48, the start inset is 68 pixels.
                val decorationStart = 10.toPixels(resources).toInt() +
                        resources.getDimensionPixelSize(R.dimen.episodes_only_playable_button_width)

                addItemDecoration(
                    ListItemDecoration(
                        bottom = 0,
                        start = decorationStart,
                        end = 10.toPixels(resources).toInt()
                    )
                )
            }
        }
    }

    private fun collectEpisodes() {
        val adapter = GenericAdapter(
            viewLifecycleOwner,
            presenter.binder()
        )
        binding.episodesList.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            presenter.viewModel.itemsEpisode.collect {
                adapter.submitList(it)
            }
        }

        updateEpisodesLayoutManager()
    }

    private fun updateEpisodesLayoutManager() {
        with(binding.episodesList) {
            layoutManager = LinearLayoutManager(context)
            context?.let {
                addItemDecoration(
                    ListItemDecoration(
                        bottom = 10.toPixels(resources).toInt(),
                        from = resources.getDimensionPixelSize(R.dimen.similar_top_bar_height)
                    )
                )
            }
        }
    }

    fun toggleOnlyPlayable(isShown: Boolean) {
        // When shown, x returns to 0; otherwise, with a width of 120 and a left margin of 16, the
        // container moves to -136.
        val moveBy = if (isShown) 0f else binding.cbOnlyPlayable.getViewWidthWithMargins()

        binding.llEpisodesOnlyPlayable
            .animate()
            .x(moveBy)
            .start()
    }

    // Negative offset that shifts a view fully out past its left edge, margin included.
    private fun View.getViewWidthWithMargins(): Float {
        val marginLeft = layoutParams as? ViewGroup.MarginLayoutParams

        return -(measuredWidth + (marginLeft?.leftMargin ?: 0)).toFloat()
    }

    fun scrollTo(position: Int) {
        val items = presenter.viewModel.itemsEpisode.value
        // The requested index goes through boundTo with the current list's bounds before it
        // reaches the layout manager.
        val safePosition = position.boundTo(items.getBounds())
        val manager = binding.episodesList.layoutManager as LinearLayoutManager

        // Offset 0 aligns the chosen episode with the list's top edge.
        manager.scrollToPositionWithOffset(safePosition, 0)
    }

    fun scrollSeriesTo(position: Int) {
        val items = presenter.viewModel.itemsSeries.value
        val safePosition = position.boundTo(items.getBounds())
        val manager = binding.seriesList.layoutManager as LinearLayoutManager

        // Matches the start inset from updateSeriesLayoutManager, so the target item lands just
        // past the button instead of beneath it.
        val decorationStart =
            resources.getDimensionPixelSize(R.dimen.episodes_only_playable_button_width) +
                    10.toPixels(resources).toInt()

        manager.scrollToPositionWithOffset(safePosition, decorationStart)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On a fresh start with no saved state this returns early, leaving update as the only path
        // that sets the presenter.
        val params =
            (savedInstanceState?.getBundle("savedstate") ?: return)
        arguments = params

        presenter.setValue(
            params.getLong("id").takeIf { it > 0L } ?: return,
            TYPE.fromInt(params.getInt("type"))
        )
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        // Stores the arguments last written by update, which onViewCreated reads back from the
        // same key.
        bundle.putBundle("savedstate", arguments)
    }

    fun update(id: Long, type: TYPE) {
        // Keeping arguments in step means a later save persists the latest id and type.
        arguments = bundleOf("id" to id, "type" to type.value)

        presenter.setValue(id, type)
    }

    override fun close() {
        // Lets the owner release the presenter through AutoCloseable; the safe call skips this
        // when there is no presenter.
        presenter?.dispose()
    }

    override fun onCreateLayout(): Int = R.layout.fragment_episodes
}
