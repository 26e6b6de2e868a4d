/*
 * Bundles the channel list and a linear_protocol_order list with a success flag.
 */
package tv.melnolia.common.model.entity

data class ApiChannelResponse(
        val success: Boolean,
        val channels: List<Channel>,
        val linear_protocol_order: List<ApiChannelProtocol>
)
