/*
 * Image description where every field is nullable, so any may be absent.
 */
package tv.melnolia.common.model.entity

data class ImageResponse(
    var urlPattern: String?,
    var extension: String?,
    var source: String?,
    var default: Boolean?
)
