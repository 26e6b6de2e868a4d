package tv.melnolia.common.model.rxbus

/**
 * Posted after the recently watched cache rebuilt its dashboard list; carries no data, listeners
 * read the cache again.
 */
class RecentlyWatchedUpdatedEvent : RxBus.RxBusEvent
