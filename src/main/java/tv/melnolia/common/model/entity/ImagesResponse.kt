/*
 * Pairs an optional poster image with an optional photo image.
 */
package tv.melnolia.common.model.entity

data class ImagesResponse(
    var poster: ImageResponse?,
    var photo: ImageResponse?
)
