/*
 * Wraps the given content in the default MaterialTheme and provides a remembered shimmer state
 * through LocalShimmer for composables inside it to read.
 */
package tv.melnolia.android.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import tv.melnolia.android.view.dashboard.components.LocalShimmer
import tv.melnolia.android.view.dashboard.components.rememberShimmerState

@Composable
fun AppTheme(
    content: @Composable () -> Unit
) {
    // No colors, typography or shapes are passed, so MaterialTheme's defaults apply.
    MaterialTheme(
        content = {
            CompositionLocalProvider(LocalShimmer provides rememberShimmerState()) { content() }
        }
    )
}
