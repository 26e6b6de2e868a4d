package tv.melnolia.common.model.entity

/**
 * One distinct EPG id of the channels.
 */
data class IdEpg(
    val id_epg: Long
)
