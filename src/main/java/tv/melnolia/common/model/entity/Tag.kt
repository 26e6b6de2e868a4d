/*
 * Room entity for the "tag" table whose poster, photo and icons objects are flattened into
 * prefixed columns; prepareUrls fills the three URL fields from them, and bestImageUrl reads those
 * fields, so call prepareUrls first.
 */
package tv.melnolia.common.model.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import tv.melnolia.common.model.base.ComparableModel

@Entity(tableName = "tag")
data class Tag(
        @PrimaryKey var id: Long = -1,
        var type: String = "",
        var name: String = "",
        var show_in_dashboard: Boolean = false,
        var weight: Int = -1,
        @Embedded(prefix = "poster_") var poster: PosterPhoto? = null,
        @Embedded(prefix = "photo_") var photo: PosterPhoto? = null,
        @Embedded(prefix = "icons_") var icons: TagIcons? = null,
        var posterUrl: String? = null,
        var photoUrl: String? = null,
        var iconUrl: String? = null
) : ComparableModel<Tag> {

    /**
     * Each URL is overwritten only when its source is non-null, so an earlier value survives a
     * missing poster, photo or icons.
     */
    fun prepareUrls() {
        icons?.let {
            iconUrl = it.bigIcon
        }
        if (poster != null) {
            posterUrl = poster?.getUrlWithSize(300)
        }
        photo?.let {
            photoUrl = it.getUrlWithSize(600)
        }
    }

    /**
     * Prefers the photo URL built at size 600 and falls back to the poster URL built at size 300;
     * null if neither is set.
     */
    val bestImageUrl: String? get() {
        if (photoUrl != null) {
            return photoUrl
        }
        return posterUrl
    }

    /**
     * Identity is the id alone, while contentSameAs compares every constructor field through
     * data-class equality.
     */
    override fun sameAs(other: Tag): Boolean {
        return this.id == other.id
    }

    override fun contentSameAs(other: Tag): Boolean {
        return this == other
    }
}
