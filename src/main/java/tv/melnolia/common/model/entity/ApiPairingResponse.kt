package tv.melnolia.common.model.entity

/**
 * The device token issued by a successful pairing.
 */
data class ApiPairingResponse(
    val success: Boolean = false,
    val token: String
)
