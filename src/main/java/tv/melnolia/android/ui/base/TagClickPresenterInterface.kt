package tv.melnolia.android.ui.base

/**
 * Presenter told when one of the tags shown in a tag group is clicked.
 */
interface TagClickPresenterInterface {
    /**
     * Called with the id of the tag that was clicked.
     */
    fun onTagClick(id: Long)
}
