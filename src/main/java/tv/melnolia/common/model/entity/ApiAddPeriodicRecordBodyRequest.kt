/*
 * Names a show and its channel for a periodic recording request.
 */
package tv.melnolia.common.model.entity

data class ApiAddPeriodicRecordBodyRequest(
    val id_show: Long,
    val id_channel: Long,
    val name: String
)
