/*
 * Draws a label over a horizontal progress bar for recorded items in the tablet layout. The text
 * sits right-aligned above a 350 by 6 dp bar, and its colours and spacing come from app resources.
 * The caller supplies the label, the fill fraction and an optional modifier for the outer column.
 */
package tv.melnolia.android.ui.recording.tablet.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import tv.melnolia.android.R
import tv.melnolia.android.view.dashboard.components.getStyleGridTitle

@Composable
fun RecordedProgress(
    modifier: Modifier = Modifier,
    text: String,
    progress: Float
) {

    val progressForegroundColor = colorResource(R.color.colorProgressForeground)
    val progressBackgroundColor = colorResource(R.color.colorProgressBackground)

    val gridItemTextColor = colorResource(R.color.colorTextInactive)
    // Read from resources but not used below.
    val marginHalf = dimensionResource(R.dimen.margin_grid_half)
    val progressHeight = 6.dp

    Column (
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Aligned to the end even though the column aligns children to the start, which puts the
        // label over the bar's right edge.
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.End)
                .padding(bottom = 4.dp),
            color = gridItemTextColor,
            fontSize = 16.sp,
            maxLines = 1,
            style = getStyleGridTitle()
        )
        // The Material indicator fills by a fraction of 0 to 1, so a progress of 0.5 fills 175 dp
        // of the 350 dp width; clipping to CircleShape rounds both ends of the 6 dp bar.
        LinearProgressIndicator(
            progress = progress,
            modifier = Modifier
                .size(350.dp, progressHeight)
                .clip(CircleShape),
            color = progressForegroundColor,
            backgroundColor = progressBackgroundColor,
        )
    }


}
