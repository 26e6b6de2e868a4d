package tv.melnolia.common.model.rxbus

/**
 * Posted once a playback started from the episode list has been taken over by the player.
 */
class PlayedFromEpisodesConsumedEvent : RxBus.RxBusEvent
