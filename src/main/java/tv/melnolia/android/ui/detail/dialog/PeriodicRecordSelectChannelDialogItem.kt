/*
 * Row model for a channel in the select-channel dialog, marking whether a periodic record already
 * targets it.
 */
package tv.melnolia.android.ui.detail.dialog

import tv.melnolia.common.model.base.ComparableModel

data class PeriodicRecordSelectChannelDialogItem(
    val idChannel: Long,
    val channelName: String,
    val isRecorded: Boolean = false
) : ComparableModel<PeriodicRecordSelectChannelDialogItem> {

    override fun sameAs(other: PeriodicRecordSelectChannelDialogItem): Boolean =
        idChannel == other.idChannel && channelName == other.channelName

    /**
     * The same channel with a flipped isRecorded counts as changed content.
     */
    override fun contentSameAs(other: PeriodicRecordSelectChannelDialogItem): Boolean =
        sameAs(other) && isRecorded == other.isRecorded
}
