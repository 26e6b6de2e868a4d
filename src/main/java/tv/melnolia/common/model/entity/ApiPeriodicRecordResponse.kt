/*
 * Carries a success flag, the list of PeriodicRecord items and the periodic_pvr_free count.
 */
package tv.melnolia.common.model.entity

data class ApiPeriodicRecordResponse(
    val success: Boolean,
    val periodic_pvrs: List<PeriodicRecord>,
    val periodic_pvr_free: Int,
)
