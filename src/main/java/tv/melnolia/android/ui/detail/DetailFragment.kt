/*
 * Shows a program's details, with its DetailMode passed to the presenter through setValues. The
 * mode comes from fragment arguments, from updateWith, or from the saved-state bundle restored in
 * onViewCreated. A layout-change listener sizes the top section and the about section to the
 * scroll viewport, minus the bottom chrome. Trailer links open in the YouTube app when an id can
 * be extracted, and otherwise in any app that handles the link.
 */
package tv.melnolia.android.ui.detail

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import com.google.android.material.snackbar.Snackbar
import io.reactivex.disposables.Disposable
import nucleus5.factory.RequiresPresenter
import tv.melnolia.android.R
import tv.melnolia.android.databinding.FragmentDetailBinding
import tv.melnolia.android.presentation.model.DetailMode
import tv.melnolia.android.ui.base.BaseFragment
import tv.melnolia.android.util.retain
import tv.melnolia.android.util.getYoutubeId

@RequiresPresenter(DetailPresenter::class)
class DetailFragment : BaseFragment<DetailPresenter, FragmentDetailBinding>(), AutoCloseable {

    private var disposable: Disposable? = null
    private var disposable2: Disposable? = null
    override val FIREBASE_SCREEN_NAME: String
        get() = "program_detail"

    /**
     * Stays -1 until the first layout pass records the viewport height.
     */
    private var scrollHeight = -1

    companion object {
        private const val DETAIL_MODE = "detail_mode"
        fun with(detailMode: DetailMode): DetailFragment {
            return DetailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(DETAIL_MODE, detailMode)
                }
            }.retain()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If there are no arguments or no stored mode, the presenter gets no values here.
        arguments?.getParcelable<DetailMode>(DETAIL_MODE)?.let { presenter.setValues(it) } ?: return
    }

    override fun onCreateLayout(): Int {
        return R.layout.fragment_detail
    }

    override fun FragmentDetailBinding.initialize() {
        initUI()
    }

    private fun initUI() {
        binding.run {
            // Runs on every layout change, so the sizes follow the viewport. Heights are written
            // only when they differ, which leaves the views untouched on repeat passes.
            detailNestedScrollView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                scrollHeight = detailNestedScrollView.measuredHeight
                val detailTopHeight1 = getDetailTopParHeight()
                if (detailTop1.layoutParams.height != detailTopHeight1) {
                    detailTop1.layoutParams.height = detailTopHeight1
                }
                if (llDetailBottomAbout.minimumHeight != detailTopHeight1) {
                    llDetailBottomAbout.minimumHeight = detailTopHeight1
                }
            }
        }
    }

    private fun getDetailTopParHeight(): Int = binding.run {
        // For example, a viewport of 1800 minus a 120 arrow, a 2 divider and a 16 top margin gives
        // 1662.
        val height = scrollHeight - resources.getDimensionPixelSize(R.dimen.detail_bottom_arrow_height) -
                vDetailBottomDivider.measuredHeight -
                ((vDetailBottomDivider.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
        val iState = presenter?.viewModel?.detailState?.get()
        // The block is subtracted only when the buttons are explicitly hidden; a null state keeps
        // the full height. With a 300 block and 24+24 margins, 1662 becomes 1314.
        if (iState?.isActionButtonsVisible == false) {
             // if buttons not visible
            (height - llEpisodesSimilar.measuredHeight -
                    ((llEpisodesSimilar.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) -
                    ((llEpisodesSimilar.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0))
        } else {
            height
        }
    }

    fun scrollToButtons() {
        binding.run {
            // Posted so the scroll runs after pending layout, when the block's top position is
            // current.
            detailNestedScrollView.post {
                detailNestedScrollView.smoothScrollTo(0, llEpisodesSimilar.top)
            }
        }
    }

    fun scrollToTop() {
        binding.detailNestedScrollView.scrollTo(0, 0)
    }

    /**
     * The arrow at the bottom of the top part scrolls down to the about section below it.
     */
    fun onBottomArrowClick() {
        binding.run {
            // Scrolls to the about section, whose minimum height equals the top section's height.
            detailNestedScrollView.smoothScrollTo(0, llDetailBottomAbout.top)
        }
    }

    fun showError(message: String) {
        snackbar(message, Snackbar.LENGTH_LONG)
    }

    fun openTrailer(trailerUrl: String) {
        openVideo(trailerUrl)
    }

    override fun onReinstated() {
        // Skips the call while detached, then re-applies the presenter's own last mode.
        context ?: return
        val mode = presenter.mode ?: return
        presenter.setValues(mode)
    }

    fun updateWith(detailMode: DetailMode) {
        // Uses the "mode" key, which is the key onViewCreated reads from a restored bundle.
        val bundle = bundleOf("mode" to detailMode)
        arguments = bundle
        presenter.setValues(detailMode)
        context
    }

    fun openVideo(trailerUrl: String) {
        val youtubeId = trailerUrl.getYoutubeId()
        // With no YouTube id the raw URL is opened, and nothing happens if no app handles it.
        if (null == youtubeId) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(trailerUrl)))
            } catch (ex: ActivityNotFoundException) {
                // No installed app handles this link; nothing is opened.
            }
        } else {
            val intent = Intent(Intent.ACTION_VIEW, "vnd.youtube:$youtubeId".toUri())
            val webIntent = Intent(Intent.ACTION_VIEW, "https://youtube.com/watch?v=$youtubeId".toUri())
            try {
                // Tries the YouTube app scheme first and falls back to the web URL only on
                // ActivityNotFoundException; other errors are rethrown.
                startActivity(intent)
            } catch (ex: Throwable) {
                when (ex) {
                    is ActivityNotFoundException -> {
                        startActivity(webIntent)
                    }
                    else -> throw ex
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        disposable2?.dispose()
    }

    override fun close() {
        // Lets the fragment be used as an AutoCloseable by handing closing to the presenter.
        presenter?.close()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restores the whole saved arguments bundle, then re-applies any mode stored under "mode".
        savedInstanceState?.getBundle("savedstate")?.let { restore ->
            arguments = restore
            restore.getParcelable<DetailMode>("mode")?.let {
                presenter.setValues(it)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val bundle = arguments
        // Saves the current arguments, including any set by updateWith, for onViewCreated to
        // restore.
        outState.putBundle("savedstate", bundle)
    }
}
