/*
 * Request body whose minimal timestamp and EPG id list both default to null.
 */
package tv.melnolia.common.model.entity

data class ExtraBroadcastsDetailRequest(var minimal_timestamp: Long? = null, var ids_epg: List<Long>? = null)
