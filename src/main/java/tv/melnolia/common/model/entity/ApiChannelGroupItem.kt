/*
 * A minimal channel entry inside a group, holding only id and name.
 */
package tv.melnolia.common.model.entity

data class ApiChannelGroupItem(val id: Long, val name: String)
