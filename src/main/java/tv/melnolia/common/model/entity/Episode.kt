/*
 * Episode model for data binding that picks one broadcast from its list and routes the lock,
 * playability, recording and channel-time queries through it. The pick is cached on first read, so
 * setRecordedHelper changes that same Epg object. The bindable isRecorded then reads the new value
 * after the BR.recorded notification.
 */
package tv.melnolia.common.model.entity

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import tv.melnolia.android.BR
import tv.melnolia.common.model.base.ComparableModel

data class Episode(
    var episode_number: Int?,
    var series_number: Int?,
    var name: String?,
    var name_episode: String?,
    var description: String?,
    var broadcasts: List<Epg>
) : BaseObservable(), ComparableModel<Episode> {

    /**
     * Prefers name_episode, then name, and returns an empty string when both are null.
     */
    fun getDetailName() : String {
        return name_episode ?: name ?: ""
    }

    fun isLocked() : Boolean {
        return firstBroadcast.isLocked
    }

    /**
     * Checks only the chosen broadcast, not the rest of the list.
     */
    fun isPlayable() : Boolean {
        return firstBroadcast.isPlayable || firstBroadcast.isBackwardsPlayable
    }

    private var firstBroadcastVar: Epg? = null

    // Uses the first playable broadcast, otherwise the first one; the result is cached
    val firstBroadcast: Epg
        get() {
            return firstBroadcastVar ?: run {
                var firstLastSeenIndex: Int? = null
                var firstLastSeenBackwardsIndex: Int? = null
                broadcasts.forEachIndexed { index, epg ->
                    if (epg.isPlayable && firstLastSeenBackwardsIndex == null) {
                        firstLastSeenBackwardsIndex = index
                        if (epg.lastPosition > 0) firstLastSeenIndex = index
                    }
                }
                // Only the first playable broadcast sets the indexes. Example: [not playable,
                // playable, playable] gives 1, no playable entry gives 0, and an empty list falls
                // back to Epg.empty().
                val index = (firstLastSeenIndex ?: firstLastSeenBackwardsIndex ?: 0)
                (broadcasts.getOrNull(index) ?: Epg.empty()).also {
                    firstBroadcastVar = it
                }
            }
        }

    fun isRecordedHelper() : Boolean {
        return firstBroadcast.isRecorded
    }

    /**
     * Writes through to the cached broadcast, so isRecorded reads the new value, and tells the
     * views bound to it.
     */
    fun setRecordedHelper(value : Boolean) {
        firstBroadcast.isRecorded = value
        notifyPropertyChanged(BR.recorded)
    }

    /**
     * Re-read by bound views when setRecordedHelper fires BR.recorded.
     */
    @get:Bindable
    val isRecorded : Boolean
        get() = firstBroadcast.isRecorded

    fun getChannelDateTimeText() : String {
        val broadcast = firstBroadcast
        return if (broadcast.channel != null) broadcast.displayChannelTime else ""
    }

    /**
     * Identity only, so two equal copies are still different items.
     */
    override fun sameAs(other: Episode): Boolean = this === other

    /**
     * Data-class equality covers only the six constructor properties, not the cached broadcast.
     */
    override fun contentSameAs(other: Episode): Boolean = this == other
}
