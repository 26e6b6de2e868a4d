/*
 * Five non-null boolean switches for channel groups, dashboard, EPG, PVRs and search.
 */
package tv.melnolia.common.model.entity

data class ApiFeatureSettings(
    val allow_channel_groups: Boolean,
    val allow_dashboard: Boolean,
    val allow_epg: Boolean,
    val allow_pvrs: Boolean,
    val allow_search: Boolean
)
