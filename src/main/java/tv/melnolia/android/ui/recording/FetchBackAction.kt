package tv.melnolia.android.ui.recording

/**
 * Brings back the row of a recording that was swiped but not deleted.
 */
class FetchBackAction(
    private val position: Int,
) : (RecordingFragment) -> Unit {

    override fun invoke(fragment: RecordingFragment) {
        // Redraws the swiped row at this position, which has not been removed.
        fragment.returnItem(position)
    }
}
