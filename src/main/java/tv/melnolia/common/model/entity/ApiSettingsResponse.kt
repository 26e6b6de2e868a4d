/*
 * Holds settings values: hours of EPG viewable back and forward, base URLs with suffix templates
 * for logos, thumbnails and content sources, PVR minute quotas, subscriber id, timezone offset and
 * feature flags.
 */
package tv.melnolia.common.model.entity

/**
 * Defaults let pvr_free_minutes and the last three fields be omitted when constructing; those
 * three are nullable as well, unlike most fields.
 */
data class ApiSettingsResponse(
    val language: String,
    val maximum_epg_view_back_in_hours: Int,
    val maximum_epg_view_forward_in_hours: Int,
    val red_cache_url: String,
    val channel_logo_source_url: String,
    val channel_logo_url_suffix_template: String,
    val content_source_supervisor_url: String,
    val content_source_supervisor_generate_url_sufix: String,
    val pvr_enabled: Boolean,
    val pvr_total_minutes: Int,
    val pvr_free_minutes: Int = 0,
    val stream_thumbnailer_url: String,
    val stream_thumbnailer_url_latest_suffix_template: String,
    val stream_thumbnailer_url_nearest_suffix_template: String,
    val peoplemeter_url: String,
    val id_subscriber: Int,
    val feature_settings: ApiFeatureSettings,
    val timezone_offset: Int,
    val advertisement_middleware_component_api_url: String?,
    val periodic_pvr_enabled: Boolean? = false,
    val periodic_pvr_total_count: Int? = 0,
    val favorite_show_enabled: Boolean? = false
)
