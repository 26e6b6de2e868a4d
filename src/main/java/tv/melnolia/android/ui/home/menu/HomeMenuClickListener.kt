package tv.melnolia.android.ui.home.menu

/**
 * Receives clicks on the items of the home menu.
 */
interface HomeMenuClickListener {
    /**
     * menuItemId is one of the HomeMenu ids (1 dashboard, 2 live, 3 EPG, 4 recordings); true
     * marks the click as handled, so the item shows as selected.
     */
    fun onMenuItemClicked(menuItemId: Int): Boolean
}
