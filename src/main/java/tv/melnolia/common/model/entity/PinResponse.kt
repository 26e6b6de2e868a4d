/*
 * Result of a PIN check with separate success and correct flags.
 */
package tv.melnolia.common.model.entity

data class PinResponse(
    val success: Boolean,
    val correct: Boolean
)
