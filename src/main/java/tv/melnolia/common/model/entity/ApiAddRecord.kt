package tv.melnolia.common.model.entity

/**
 * Property names are the JSON keys themselves, so renaming device_token or pvr changes the request
 * body.
 */
data class ApiAddRecord(
    val device_token: String, // unique device identification
    val pvr: ApiRecordedEntity
)
