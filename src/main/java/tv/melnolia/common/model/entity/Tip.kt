/*
 * Room entity for the "tip" table; two tips count as the same item by id and as unchanged only
 * when id, firstAdded and count all match.
 */
package tv.melnolia.common.model.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import tv.melnolia.common.model.base.ComparableModel

@Entity(tableName = "tip")
data class Tip(
        @PrimaryKey var id: Long,
        var firstAdded: Long,
        var count: Int
) : ComparableModel<Tip> {
    override fun sameAs(other: Tip): Boolean {
        return id == other.id
    }

    override fun contentSameAs(other: Tip): Boolean {
        return this == other
    }
}
