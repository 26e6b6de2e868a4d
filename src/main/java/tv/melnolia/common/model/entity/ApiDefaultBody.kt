package tv.melnolia.common.model.entity

/**
 * Body of the device calls that need nothing but the device token.
 */
data class ApiDefaultBody(
    val token: String
)
