/*
 * A named channel group with a system flag and its member items.
 */
package tv.melnolia.common.model.entity

data class ApiChannelGroup(val id: Long, val name: String, val system: Boolean, val channels: List<ApiChannelGroupItem>)
