/*
 * Holds a show that Moshi parses from JSON, with poster and photo stored as Room embedded columns
 * under separate prefixes, and compared through ComparableModel: by id for identity and by full
 * equality for content.
 */
package tv.melnolia.common.model.entity

import androidx.databinding.BaseObservable
import androidx.room.Embedded
import com.squareup.moshi.Json
import tv.melnolia.common.model.base.ComparableModel

data class Show(
    var id: Long = -1L,
    var name: String = "",
    var ids_tag: List<Int>? = null,
    var ids_country: List<Int>? = null,
    var rating: Int? = 0,
    @Json(name = "broadcast_count") var broadcastCount: Int = 0,
    @Embedded(prefix = "poster_") var poster: PosterPhoto? = null,
    @Embedded(prefix = "photo_") var photo: PosterPhoto? = null,

    @Transient var countryText: String? = null,
    @Transient var tagsText: String? = null
) : BaseObservable(), ComparableModel<Show> {
    /**
     * Identity rests on id alone, so two default shows, both with id -1, count as the same show.
     */
    override fun sameAs(other: Show): Boolean = this.id == other.id

    /**
     * Data-class equality covers every constructor property, including the transient countryText
     * and tagsText.
     */
    override fun contentSameAs(other: Show): Boolean = this == other

    // Prefers the poster image, falls back to the photo, otherwise empty.
    val bestPoster: String get() {
        val posterUrl = poster?.getUrlWithSize(300)
        val photoUrl = photo?.getUrlWithSize(300)

        return when {
            !posterUrl.isNullOrBlank() -> posterUrl
            !photoUrl.isNullOrBlank() -> photoUrl
            else -> ""
        }
    }


}
