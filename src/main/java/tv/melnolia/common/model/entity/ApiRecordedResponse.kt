/*
 * Pairs a success flag with the list of Recorded items under pvrs.
 */
package tv.melnolia.common.model.entity

data class ApiRecordedResponse(
    val success: Boolean,
    val pvrs: List<Recorded>
)
