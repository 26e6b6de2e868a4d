package tv.melnolia.common.model.rxbus

/**
 * Title a screen asks the toolbar to show.
 */
data class ToolbarTitle(val title: String) : RxBus.RxBusEvent
