/*
 * Mutable response holder whose fields default to null, or false for error.
 */
package tv.melnolia.common.model.entity

class SearchSimilarResponse {

    var broadcasts: List<Epg>? = null
    var error: Boolean = false
    var image_server: String? = null
    val program_names: Map<Int, String>? = null

}
