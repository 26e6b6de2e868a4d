/*
 * Carries a record-add result: success flag, new id, playability and expiry.
 */
package tv.melnolia.common.model.entity

data class ApiAddRecordedResponse(
        val success: Boolean,
        val id: Long,
        val playable: Boolean,
        val date_expired: Long
)
