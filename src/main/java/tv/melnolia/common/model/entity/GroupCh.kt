/*
 * Room row for a named channel group, with a system flag.
 */
package tv.melnolia.common.model.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import tv.melnolia.common.model.base.ComparableModel

@Entity(tableName = "group_ch")
data class GroupCh(
    @PrimaryKey(autoGenerate = true) var id: Long?,
    var name: String,
    val system: Boolean
) : ComparableModel<GroupCh> {
    @Ignore var channels: List<ApiChannelGroupItem>? = null

    /**
     * Same id means same group, so two unsaved rows with null ids also match.
     */
    override fun sameAs(other: GroupCh): Boolean {
        return id == other.id
    }

    /**
     * Data-class equality skips channels, which is declared outside the constructor.
     */
    override fun contentSameAs(other: GroupCh): Boolean {
        return this == other
    }
}
