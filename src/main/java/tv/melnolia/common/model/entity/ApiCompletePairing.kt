package tv.melnolia.common.model.entity

/**
 * Describes the paired device to the server once the pairing is done.
 */
data class ApiCompletePairing(
    val token: String,
    val type: String,
    val name: String,
    val serialNumber: String,
    val manufacturer: String
)
