/*
 * Holds the detailed data for one show broadcast, with every field nullable and mutable, and
 * converts it into an Epg listing entry. Equality checks for the ComparableModel contract come
 * from the data class itself.
 */
package tv.melnolia.common.model.entity

import tv.melnolia.common.model.base.ComparableModel

/**
 * Only the constructor properties count toward the generated equals, hashCode and copy, so any
 * field added later must go in this list to take part in contentSameAs.
 */
data class DetailEpgShow(
        var id_show: Long? = 0,
        var is_show: Boolean? = false,
        var live: Boolean? = false,
        var id_epg: Long? = 0,
        var timestamp_start: Long? = 0,
        var timestamp_end: Long? = 0,
        var number_episode: Long? = null,
        var id: Long? = 0,
        var name: String? = "",
        var number_series: Long? = null,
        var description_broadcast: String? = null,
        var name_series: String? = null,
        var name_episode: String? = null,
        var year: String? = null,
        var ids_tag: List<Int>? = null,
        var directors: String? = null,
        var length: Int? = null,
        var ids_country: List<Int>? = null,
        var name_show: String? = null,
        var description_show: String? = null,
        var format: String? = null,
        var rating: Int? = 0,
        var poster: PosterPhoto? = null,
        var photo: PosterPhoto? = null,
        var script: String? = null,
        var actors: String? = null,
        var url_csfd: String? = null,
        var url_imdb: String? = null,
        var trailer: String? = null,
        var id_broadcast: Long? = null,
) : ComparableModel<DetailEpgShow> {

    /**
     * Null ids and timestamps become -1, a null live becomes false and a null rating becomes 0,
     * while the other fields pass through unchanged. A default-constructed instance keeps id = 0,
     * but an instance with id set to null gives id -1. is_show is not copied.
     */
    fun asEpg(): Epg {
        return Epg(
                id = this.id ?: -1,
                id_show = this.id_show ?: -1,
                id_epg = this.id_epg ?: -1,
                name = this.name,
                name_show = this.name_show,
                description_broadcast = this.description_broadcast,
                timestamp_start = this.timestamp_start ?: -1,
                timestamp_end = this.timestamp_end ?: -1,
                number_series = this.number_series,
                number_episode = this.number_episode,
                name_series = this.name_series,
                name_episode = this.name_episode,
                description_show = this.description_show,
                length = this.length,
                live = this.live ?: false,
                year = this.year,
                ids_country = this.ids_country,
                rating = this.rating ?: 0,
                ids_tag = this.ids_tag,
                poster = this.poster,
                photo = this.photo,
                directors = this.directors,
                script = this.script,
                actors = this.actors,
                url_csfd = this.url_csfd,
                url_imdb = this.url_imdb,
                trailer = this.trailer,
                id_broadcast = this.id_broadcast
        )
    }

    /**
     * Compares every constructor property structurally, including the list fields, so two separate
     * instances with the same values match.
     */
    override fun contentSameAs(other: DetailEpgShow): Boolean = this == other
    /**
     * True only when both references point to the same object, so equal copies do not count.
     */
    override fun sameAs(other: DetailEpgShow): Boolean = this === other
}
