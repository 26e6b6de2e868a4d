/*
 * Draws a placeholder block filled with the brush returned by shimmerAnimation and shaped by a
 * rounded outline. A preview renders it inside AppTheme.
 */
package tv.melnolia.android.view.dashboard.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import tv.melnolia.android.theme.AppTheme

@Composable
fun SkeletonLoader(
    modifier: Modifier = Modifier,
    shape: RoundedCornerShape = RoundedCornerShape(8.dp)
) {
    val shimmerBrush = shimmerAnimation()

    // The caller's modifier comes first, so any size it sets bounds the 800 by 100 dp defaults
    // applied after it. The background takes the shape directly, so corners are rounded even
    // before the clip.
    Box(
        modifier = modifier
            .background(shimmerBrush, shape)
            .clip(shape)
            .width(800.dp)
            .height(100.dp)
            .padding(5.dp)
    )
}

@Preview
@Composable
private fun Preview() {

    AppTheme {
        SkeletonLoader(
            modifier = Modifier.width(800.dp).height(100.dp),
            shape = RoundedCornerShape(8.dp)
        )
    }
}
