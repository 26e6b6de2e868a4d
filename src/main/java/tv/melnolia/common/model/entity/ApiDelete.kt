/*
 * Pairs a device token with a Long id; neither field is nullable.
 */
package tv.melnolia.common.model.entity

data class ApiDelete(
    val device_token: String,
    val id: Long
)
