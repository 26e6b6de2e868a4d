/*
 * SmallDashboardItem stacks a fixed-size rounded box over a one-line title in a clickable column.
 * The box layers, in order, either the lock mark or PosterImage, then the rating badge at the top
 * end, then the progress bar at the bottom, so the later layers draw over the poster. ratingColor
 * maps 66 to 100 to one colour, 33 to 65 to a second, and anything else, including 101, to the
 * third. PosterImage wraps a classic ImageView that Glide fills. Every value comes from
 * parameters; the item keeps no state of its own.
 */
package tv.melnolia.android.view.dashboard.components

import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide
import tv.melnolia.android.R

/**
 * Poster of a programme with its title under it: a progress bar over the bottom of the poster
 * when part of it was watched (progress 0 to 1), the rating in its corner, and a lock instead of
 * the poster while the item is locked and the app is not unlocked.
 */
@Composable
fun SmallDashboardItem(
    width: Dp,
    height: Dp,
    image: String,
    title: String,
    progress: Float,
    rating: Int,
    isAppUnlocked: Boolean,
    isLocked: Boolean,
    onItemClicked: () -> Unit
) {
    // An item is hidden only when both flags hold: a locked item shows its poster once the app is
    // unlocked, and isLocked false always shows it.
    val locked = isLocked && !isAppUnlocked
    // The whole column, poster and title together, is one click target. Its width also fixes the
    // title's width, so long titles end in an ellipsis.
    Column(modifier = Modifier.width(width).clickable(onClick = onItemClicked)) {
        Box(
            modifier = Modifier
                .size(width, height)
                .clip(RoundedCornerShape(8.dp))
                .background(colorResource(if (locked) R.color.colorBackgroundLocked else R.color.colorListBackground))
        ) {
            if (locked) {
                // The lock is a plain amber 24 dp square drawn in the centre, with no icon.
                Box(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(24.dp)
                        .background(Color(0xFFFFB300), RoundedCornerShape(4.dp))
                )
            } else {
                PosterImage(image, Modifier.fillMaxSize())
            }
            // A rating of 0 or less shows no badge; for example, 72 gives "72 %" on the first
            // colour.
            if (rating > 0) {
                Text(
                    text = "$rating %",
                    color = Color.White,
                    style = getStyleGridTitle(),
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .background(colorResource(ratingColor(rating)), RoundedCornerShape(bottomStart = 8.dp))
                        .padding(horizontal = 6.dp, vertical = 2.dp)
                )
            }
            // Progress is clamped, so a value above 1 shows a full bar, and 0 or less shows no bar
            // at all.
            if (progress > 0f) {
                LinearProgressIndicator(
                    progress = progress.coerceIn(0f, 1f),
                    modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().height(4.dp),
                    color = colorResource(R.color.colorProgressForeground),
                    backgroundColor = colorResource(R.color.colorProgressBackground)
                )
            }
        }
        Text(
            text = title,
            color = Color.White,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = getStyleGridTitle(),
            modifier = Modifier.padding(top = 4.dp)
        )
    }
}

/**
 * Colour of a rating badge: green from 66 %, orange from 33 %, red below.
 */
internal fun ratingColor(rating: Int) = when (rating) {
    in 66..100 -> R.color.colorRating70
    in 33..65 -> R.color.colorRating30
    else -> R.color.colorRating
}

/**
 * An image loaded by Glide, the poster placeholder until it is there or when it fails.
 */
@Composable
internal fun PosterImage(url: String?, modifier: Modifier = Modifier, placeholder: Int = R.drawable.poster_placeholder) {
    // factory builds the ImageView once, with centre crop. update starts a Glide load into that
    // view, and each new load into the same view takes the place of the one before.
    AndroidView(
        factory = { ImageView(it).apply { scaleType = ImageView.ScaleType.CENTER_CROP } },
        update = { view ->
            Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view)
        },
        modifier = modifier
    )
}
