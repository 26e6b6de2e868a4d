package tv.melnolia.common.model.entity

/**
 * One streaming protocol; the server lists them best first (linear_protocol_order).
 */
data class ApiChannelProtocol(
    val id_protocol: Int,
    val name: String? = null
)
