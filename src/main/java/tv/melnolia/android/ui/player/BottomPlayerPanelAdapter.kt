/*
 * Binds a list of channels to tiles built in code. Each tile is a vertical stack of poster,
 * progress bar, title and subtitle, all taken from the channel's currentEpg. The programme playing
 * is tracked by its epg id: both a new channelDataset and onChannelChanged recompute selectedIndex
 * by matching currentEpg ids, then redraw every tile. The highlight, the lock check and clicks all
 * go through the listener.
 */
package tv.melnolia.android.ui.player

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import tv.melnolia.android.R
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.Epg

/**
 * Programmes of the player's drag panel: one tile per channel entry, showing its current epg
 * (poster, title, time and progress). The tile of the programme playing is highlighted.
 */
class BottomPlayerPanelAdapter(
    private val listener: BottomPlayerAdapterInterface
) : RecyclerView.Adapter<BottomPlayerPanelAdapter.ItemHolder>() {

    interface BottomPlayerAdapterInterface {
        /**
         * Locked programmes show no poster until the app is unlocked.
         */
        fun isUnlocked(): Boolean
        fun getSelectedIndex(): Int
        fun onItemClicked(epg: Epg)
    }

    /**
     * With null, indexOfPlaying matches the first channel whose currentEpg is null or has a null
     * id.
     */
    private var playingEpgId: Long? = null

    var channelDataset: List<Channel> = listOf()
        set(value) {
            field = value
            // Recomputed for each new list, since the same programme may now sit at another
            // position or be missing.
            selectedIndex = indexOfPlaying()
            notifyDataSetChanged()
        }

    /**
     * Index of the programme playing in [channelDataset], -1 when it is not in the list.
     */
    var selectedIndex: Int = -1
        private set

    /**
     * When ids repeat, the first matching entry wins; no match gives -1.
     */
    private fun indexOfPlaying(): Int = channelDataset.indexOfFirst { it.currentEpg?.id == playingEpgId }

    /**
     * A null channel clears the playing id. The whole list is redrawn because both the old and the
     * new highlighted tile change.
     */
    fun onChannelChanged(channel: Channel?) {
        playingEpgId = channel?.currentEpg?.id
        selectedIndex = indexOfPlaying()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = channelDataset.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val context = parent.context
        val width = context.resources.getDimensionPixelSize(R.dimen.bottom_item_width)
        val image = ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            // The poster is 16:9 of the tile width; a width of 320 px gives a height of 180 px.
            layoutParams = LinearLayout.LayoutParams(width, width * 9 / 16)
        }
        val progress = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
            // With max at 100, the progress values bound below are read as percentages.
            max = 100
            layoutParams = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val title = TextView(context).apply {
            maxLines = 1
            setTextColor(ContextCompat.getColor(context, R.color.colorTextActive))
        }
        val subtitle = TextView(context).apply {
            maxLines = 1
            setTextColor(ContextCompat.getColor(context, R.color.colorTextInactive))
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            layoutParams = RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(image)
            addView(progress)
            addView(title)
            addView(subtitle)
        }
        return ItemHolder(root, image, progress, title, subtitle)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val epg = channelDataset[position].currentEpg
        // Without an epg the title falls back to the channel name, or to an empty string.
        holder.title.text = epg?.title ?: channelDataset[position].name.orEmpty()
        holder.subtitle.text = epg?.channelsSubtitle.orEmpty()
        // Running programmes show how far they are; others what was already watched.
        holder.progress.progress = epg?.let { if (it.isNow) it.runtimeProgress else it.lastPositionProgress } ?: 0

        // && binds tighter than ||, so this is: no epg, or a locked epg while the app is locked.
        if (epg == null || epg.isLocked && !listener.isUnlocked()) {
            // Clearing cancels any Glide load still pending for a recycled holder, so an older
            // poster cannot land over the placeholder or the lock.
            Glide.with(holder.image).clear(holder.image)
            holder.image.setImageResource(if (epg == null) R.drawable.poster_placeholder else R.drawable.ic_lock)
        } else {
            Glide.with(holder.image)
                .load(epg.bestPoster)
                .placeholder(R.drawable.poster_placeholder)
                .error(R.drawable.poster_placeholder)
                .into(holder.image)
        }

        // A colour of 0 is transparent. The background is set on every bind because holders are
        // reused.
        holder.itemView.setBackgroundColor(
            if (position == listener.getSelectedIndex())
                ContextCompat.getColor(holder.itemView.context, R.color.colorAccent)
            else
                0
        )
        // A tile without an epg takes the click but does nothing.
        holder.itemView.setOnClickListener {
            epg?.let { listener.onItemClicked(it) }
        }
    }

    class ItemHolder(
        view: View,
        val image: ImageView,
        val progress: ProgressBar,
        val title: TextView,
        val subtitle: TextView
    ) : RecyclerView.ViewHolder(view)
}
