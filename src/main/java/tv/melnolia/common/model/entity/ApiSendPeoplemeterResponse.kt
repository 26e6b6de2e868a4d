/*
 * Reply to a peoplemeter send; the defaults are a 30-second update interval, streaming allowed and
 * one concurrent stream.
 */
package tv.melnolia.common.model.entity

data class ApiSendPeoplemeterResponse(
    val success: Boolean,
    val next_update_after_seconds: Int = 30,
    val allow_stream: Boolean = true,
    val max_concurrent_stream_count: Int = 1
)
