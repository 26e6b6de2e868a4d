/*
 * Renders one channel row of the live list from its arguments alone; it holds no state and the
 * caller supplies every value and callback. isTablet makes the row taller and adds the channel
 * number and a thumbnail. isLocked replaces the programme text with the locked string, blanks the
 * thumbnail and drops the detail button. canRecord decides whether the record dot appears. The
 * height, padding and spacing match SkeletonLoader's rows, so real rows replace the placeholders
 * without the list jumping.
 */
package tv.melnolia.android.view.live.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import tv.melnolia.android.R
import tv.melnolia.android.view.dashboard.components.PosterImage
import tv.melnolia.android.view.dashboard.components.ratingColor

/** canRecord value of a programme that can be recorded; any other value shows no record button. */
private const val RECORDABLE = 2

/**
 * A channel row of the live list: logo, channel name, the programme on now with its progress,
 * on a tablet also the channel number and a thumbnail of the picture with the rating. A tap plays
 * the channel, the detail button opens the programme, the record button records it (or deletes
 * the recording). The playing channel is highlighted; a locked channel shows neither thumbnail nor
 * programme.
 */
@Composable
fun LiveItem(
    logoUrl: String,
    onClick: () -> Unit,
    onDetailClick: () -> Unit,
    onRecordClick: () -> Unit,
    isTablet: Boolean,
    channelNumber: Int,
    isSelected: Boolean,
    isRecorded: Boolean,
    isLocked: Boolean,
    channelTitle: String,
    channelSubtitle: String,
    channelThumbnailUrl: String,
    runTimeProgress: Int,
    rating: Int?,
    canRecord: Int,
    isLive: Boolean,
) {
    // The selected row reuses the progress bar's background colour, so the playing channel stands
    // out against the list background.
    val background = colorResource(if (isSelected) R.color.colorProgressBackground else R.color.colorListBackground)
    // The whole row is clickable and plays the channel. The detail button and record dot inside it
    // take their own clicks.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(if (isTablet) 96.dp else 72.dp)
            .background(background)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        if (isTablet) {
            // The channel number is shown only on tablets, in the inactive text colour.
            Text(text = channelNumber.toString(), color = colorResource(R.color.colorTextInactive), fontSize = 14.sp)
        }
        // The logo is a fixed 48 dp square, the same size as the logo block in SkeletonLoader.
        PosterImage(logoUrl, Modifier.size(48.dp), R.drawable.radio_placeholder)
        // weight(1f) gives the text column all the width left over by the fixed-size logo,
        // thumbnail and buttons, so long titles are cut with an ellipsis instead of pushing those
        // off the row.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(
                text = channelTitle,
                color = Color.White,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // The live label, when present, sits before the subtitle on the same line.
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (isLive) {
                    Text(
                        text = stringResource(R.string.tab_bar_item_live),
                        color = colorResource(R.color.colorRating),
                        fontSize = 12.sp,
                        modifier = Modifier.padding(end = 6.dp)
                    )
                }
                // A locked channel shows the locked string here instead of the programme subtitle.
                Text(
                    text = if (isLocked) stringResource(R.string.channel_epg_locked) else channelSubtitle,
                    color = colorResource(R.color.colorTextInactive),
                    fontSize = 13.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
            // runTimeProgress is read as a percentage: it is clamped to 0..100 and then scaled to
            // 0..1, so 37 gives 0.37, 140 gives 1.0 and -5 gives 0.
            LinearProgressIndicator(
                progress = runTimeProgress.coerceIn(0, 100) / 100f,
                modifier = Modifier.fillMaxWidth().height(3.dp),
                color = colorResource(R.color.colorProgressForeground),
                backgroundColor = colorResource(R.color.colorProgressBackground)
            )
        }
        if (isTablet) {
            // The thumbnail box is 112 dp wide and as tall as the row. Its rounded clip applies to
            // both the picture and the rating badge.
            Box(modifier = Modifier.width(112.dp).fillMaxHeight().clip(RoundedCornerShape(4.dp))) {
                if (isLocked) {
                    // A locked channel gets a plain box in the locked colour instead of the
                    // picture.
                    Box(Modifier.fillMaxSize().background(colorResource(R.color.colorBackgroundLocked)))
                } else {
                    PosterImage(channelThumbnailUrl, Modifier.fillMaxSize())
                }
                // Only a positive rating gets a badge; null or 0 shows nothing. The check sits
                // outside the lock branch, so a locked channel still shows the badge over its
                // locked box. The colour comes from ratingColor, and the text reads, for example,
                // "85 %".
                if (rating != null && rating > 0) {
                    Text(
                        text = "$rating %",
                        color = Color.White,
                        fontSize = 12.sp,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .background(colorResource(ratingColor(rating)))
                            .padding(horizontal = 4.dp)
                    )
                }
            }
        }
        // A locked channel has no detail button, so its programme cannot be opened from the row.
        if (!isLocked) {
            TextButton(onClick = onDetailClick) {
                Text(text = stringResource(R.string.detail_about_title), color = colorResource(R.color.colorAccent))
            }
        }
        if (canRecord == RECORDABLE) {
            // A filled red dot: recorded; a red ring: can be recorded
            val red = colorResource(R.color.colorRating)
            // clip comes before clickable and the fill, so the ripple and the red fill are both
            // drawn round.
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .clickable(onClick = onRecordClick)
                    .then(if (isRecorded) Modifier.background(red) else Modifier.border(2.dp, red, CircleShape))
            )
        }
    }
}
