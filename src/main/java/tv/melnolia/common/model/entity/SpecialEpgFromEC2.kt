/*
 * Plain value holder pairing an hours count with a list of integer ids.
 */
package tv.melnolia.common.model.entity

data class SpecialEpgFromEC2 (
    var special_hours_back : Int,
    var special_id_epg : List<Int>
)
