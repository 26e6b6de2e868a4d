/*
 * A country as stored in the country table, keyed by id.
 */
package tv.melnolia.common.model.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "country")
data class Country(
    @PrimaryKey var id: Long = -1,
    var name: String = ""
)
