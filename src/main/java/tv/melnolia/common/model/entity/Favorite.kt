/*
 * Room entity for the favorite table, with the optional Show flattened into show_-prefixed
 * columns. The -1 and empty defaults let it be built without arguments.
 */
package tv.melnolia.common.model.entity

import androidx.databinding.BaseObservable
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import tv.melnolia.common.model.base.ComparableModel

@Entity(tableName = "favorite")
data class Favorite(
    @PrimaryKey var id: Long = -1,
    var id_show: Long = -1,
    var name : String = "",
    var timestamp_created : Long = -1,
    @Embedded(prefix = "show_") var show: Show? = null
) : BaseObservable(), ComparableModel<Favorite> {
    /**
     * Matching id and id_show make the same item even when name or show differ.
     */
    override fun sameAs(other: Favorite): Boolean = (this.id == other.id && this.id_show == other.id_show)

    override fun contentSameAs(other: Favorite): Boolean = this == other

}
