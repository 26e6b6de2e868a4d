package tv.melnolia.common.model.entity

/**
 * PIN check request: the device token and the PIN as typed.
 */
data class ApiPinBody(
    val token: String,
    val pin: String
)
