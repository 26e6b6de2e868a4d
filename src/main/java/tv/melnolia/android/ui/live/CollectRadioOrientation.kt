/*
 * Copies the configuration's orientation into a mutable state, writing each distinct value the
 * snapshot flow emits; the caller stays suspended until its coroutine is cancelled.
 */
package tv.melnolia.android.ui.live

import android.content.res.Configuration
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collect

internal suspend fun collectRadioOrientation(configuration: Configuration, orientation: MutableState<Int>) {
    snapshotFlow { configuration.orientation }
        .collect { value ->
            orientation.value = value
        }
}
