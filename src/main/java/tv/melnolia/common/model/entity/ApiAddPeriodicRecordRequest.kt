/*
 * Pairs a device token with the periodic recording body under periodic_pvr.
 */
package tv.melnolia.common.model.entity

data class ApiAddPeriodicRecordRequest(
    val device_token: String,
    val periodic_pvr: ApiAddPeriodicRecordBodyRequest
)
