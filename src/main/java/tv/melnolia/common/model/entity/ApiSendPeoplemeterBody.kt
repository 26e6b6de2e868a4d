/*
 * Bundles device and subscriber identifiers with content type, channel, broadcast id, start, end
 * and current_offset into one body.
 */
package tv.melnolia.common.model.entity

data class ApiSendPeoplemeterBody(
    val device_token: String,
    val subscriber_id: String,
    val content_type: String,
    val channel_id: Long,
    val broadcast_start: Long,
    val broadcast_end: Long,
    val broadcast_id: Long,
    val current_offset: Long,
)
