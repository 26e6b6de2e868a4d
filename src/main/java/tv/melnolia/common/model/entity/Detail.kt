package tv.melnolia.common.model.entity

/**
 * Programme detail shown on the detail screen. FullDetail builds it from a broadcast, so every
 * field the broadcast does not carry may be null.
 */
data class Detail(
    var id: Long,
    var id_broadcast: Long,
    var id_show: Long?,
    var name: String?,
    var description: String?,
    var name_episode: String?,
    var genre: String?,
    var country: String?,
    var length: Int,
    var year: String?,
    var format: String?,
    var directors: String?,
    var actors: String?,
    var script: String?,
    var rating: Int?,
    var url_csfd: String?,
    var url_imdb: String?,
    var trailer: String?,
    var poster: PosterPhoto?,
    var photo: PosterPhoto?,
    var tags: List<Tag>?
)
