package tv.melnolia.common.model.entity

/**
 * One distinct archive length of the channels, in hours.
 */
data class CatchupLength(
    val catchup_length: Int
)
