package tv.melnolia.common.model.entity

/**
 * Carousels list response.
 * @param success Whether list of carousels was retrieved.
 * @param is_carousels_order_modified Whether the carousels order was modified.
 * @param dashboard_carousels List of carousels.
 */
data class ApiDashboardCarouselsResponse(
    val success: Boolean,
    val is_carousels_order_modified: Boolean,
    val dashboard_carousels: List<DashboardCarousel>
)
