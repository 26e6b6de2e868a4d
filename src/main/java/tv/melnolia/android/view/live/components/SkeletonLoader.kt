/*
 * Shows ROWS placeholder rows while the live list loads. Each row copies LiveItem's height,
 * padding and spacing for the given isTablet, so swapping in the real rows does not shift the
 * layout. Every block takes its fill from shimmerAnimation().
 */
package tv.melnolia.android.view.live.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tv.melnolia.android.view.dashboard.components.shimmerAnimation

/**
 * This fixed row count does not depend on how many channels will arrive.
 */
private const val ROWS = 8

/**
 * Placeholder of the live list while the channels load: rows shaped like LiveItem's, shimmering.
 */
@Composable
fun SkeletonLoader(isTablet: Boolean) {
    Column {
        repeat(ROWS) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(if (isTablet) 96.dp else 72.dp)
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // This block stands for the 48 dp channel logo.
                Spacer(Modifier.size(48.dp).background(shimmerAnimation(), RoundedCornerShape(8.dp)))
                // Two bars follow: a 140 dp title bar and a full-width subtitle bar, matching
                // LiveItem's title and subtitle lines.
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Spacer(Modifier.width(140.dp).height(14.dp).background(shimmerAnimation(), RoundedCornerShape(4.dp)))
                    Spacer(Modifier.fillMaxWidth().height(12.dp).background(shimmerAnimation(), RoundedCornerShape(4.dp)))
                }
                if (isTablet) {
                    // The thumbnail placeholder appears on tablets only and is 112 dp wide, like
                    // LiveItem's thumbnail.
                    Spacer(Modifier.width(112.dp).height(64.dp).background(shimmerAnimation(), RoundedCornerShape(4.dp)))
                }
            }
        }
    }
}
