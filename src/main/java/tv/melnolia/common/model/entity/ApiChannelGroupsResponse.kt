/*
 * Wraps a success flag and the list of GroupCh entries.
 */
package tv.melnolia.common.model.entity

data class ApiChannelGroupsResponse(val success: Boolean,val channel_groups: List<GroupCh>)
