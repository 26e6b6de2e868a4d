package tv.melnolia.common.model.entity

/**
 * Pairing request with the code shown to the user.
 */
data class ApiPairing(
    val code: String
)
