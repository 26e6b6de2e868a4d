package tv.melnolia.android.view.dashboard.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Position of the light band that runs over every placeholder, so all of them shine in step.
 */
class ShimmerState(val offset: State<Float>)

/**
 * The shimmer shared below AppTheme; without it each placeholder runs its own.
 */
val LocalShimmer = compositionLocalOf<ShimmerState?> { null }

/**
 * Width of the light band in pixels, also the diagonal span of the gradient.
 */
private const val SHIMMER_WIDTH = 600f

@Composable
fun rememberShimmerState(): ShimmerState {
    // The band runs from -600 to 1200 px in 1200 ms, then starts over, so it enters fully from
    // outside and runs on past 1200 px.
    val offset = rememberInfiniteTransition(label = "shimmer").animateFloat(
        initialValue = -SHIMMER_WIDTH,
        targetValue = 2 * SHIMMER_WIDTH,
        animationSpec = infiniteRepeatable(tween(1200, easing = LinearEasing), RepeatMode.Restart),
        label = "shimmer offset"
    )
    // Keyed on the animated state, so recompositions keep the same ShimmerState.
    return remember(offset) { ShimmerState(offset) }
}

/**
 * Brush of a placeholder: grey with the light band of the shared shimmer over it.
 */
@Composable
fun shimmerAnimation(): Brush {
    // Without a shared shimmer, every call runs its own transition, out of step with the others;
    // reading value here recomposes the caller each frame.
    val x = (LocalShimmer.current ?: rememberShimmerState()).offset.value
    // The gradient runs diagonally from (x, x); beyond its ends it clamps to the dark grey, so
    // only the band is lighter.
    return Brush.linearGradient(
        colors = listOf(Color(0xFF2A2A2A), Color(0xFF4A4A4A), Color(0xFF2A2A2A)),
        start = Offset(x, x),
        end = Offset(x + SHIMMER_WIDTH, x + SHIMMER_WIDTH)
    )
}
