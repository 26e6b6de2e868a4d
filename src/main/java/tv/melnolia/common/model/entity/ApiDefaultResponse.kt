/*
 * Response model holding nothing but a boolean success flag.
 */
package tv.melnolia.common.model.entity

data class ApiDefaultResponse(
    val success: Boolean
)
