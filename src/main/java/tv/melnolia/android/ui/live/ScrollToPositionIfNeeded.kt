/*
 * Jumps the list without animation to the stored position, treating any negative value, such as
 * -1, as nothing to scroll to.
 */
package tv.melnolia.android.ui.live

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State

internal suspend fun scrollToPositionIfNeeded(listState: LazyListState, scrollToPosition: State<Int>) {
    if (scrollToPosition.value > -1) {
        listState.scrollToItem(scrollToPosition.value)
    }
}
