/*
 * Wraps a non-null ApiSettingsResponse together with a success flag.
 */
package tv.melnolia.common.model.entity

data class ApiMainSettingsResponse(
    val success: Boolean,
    val settings: ApiSettingsResponse
)
