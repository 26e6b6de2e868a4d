/*
 * Event for a favorite change on showId, where wasAdd tells whether it was an add and errorMessage
 * defaults to null.
 */
package tv.melnolia.common.model.rxbus

import tv.melnolia.common.model.entity.Favorite

data class FavoriteUpdateEvent(
    val favorite: Favorite?,
    val showId: Long,
    val wasAdd: Boolean,
    val wasError: Boolean = false,
    val errorMessage: String? = null
) : RxBus.RxBusEvent
