package tv.melnolia.common.model.entity

/**
 * Start log of the app: device type, Android SDK level and app version.
 */
data class ApiDeviceInfoBody(
    val token: String,
    val type: String,
    val sdk: String,
    val version: String
)
