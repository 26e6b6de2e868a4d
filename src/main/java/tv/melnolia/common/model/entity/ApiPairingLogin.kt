package tv.melnolia.common.model.entity

/**
 * Pairing by user name and password for the given brand.
 */
data class ApiPairingLogin(
    val brand: Int,
    val username: String,
    val password: String
)
