/*
 * Room join row placing a channel in a group at order_channel; channel is ignored by Room.
 */
package tv.melnolia.common.model.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import tv.melnolia.common.model.base.ComparableModel

@Entity(tableName = "group_channel")
data class GroupChannel(
    @PrimaryKey(autoGenerate = true) var id_group_channel: Long?,
    @ColumnInfo(name = "channel_id") var idChannel: Long,
    @ColumnInfo(name = "group_id") var idGroup: Long,
    var order_channel: Int
) : ComparableModel<GroupChannel> {
    @Ignore var channel: Channel? = null

    /**
     * Identity needs the row id, channel and group to match, so null row ids match each other.
     */
    override fun sameAs(other: GroupChannel): Boolean {
        return id_group_channel == other.id_group_channel
                && idChannel == other.idChannel && idGroup == other.idGroup
    }

    /**
     * Equality also compares order_channel but not channel.
     */
    override fun contentSameAs(other: GroupChannel): Boolean {
        return this == other
    }
}
