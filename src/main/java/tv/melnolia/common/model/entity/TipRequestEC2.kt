/*
 * Request body pairing a list of ids_epg values with a language priority list.
 */
package tv.melnolia.common.model.entity

data class TipRequestEC2(var ids_epg: List<Int>, var lng_priority: List<String>)
