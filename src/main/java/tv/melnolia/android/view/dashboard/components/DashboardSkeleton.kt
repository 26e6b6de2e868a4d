/*
 * Draws a loading placeholder for the dashboard: a Column of three headings, each a 150×18dp
 * rounded bar filled with shimmerAnimation(), with a horizontal row of placeholder blocks under
 * each. Block sizes come from two ItemSizeHelper instances built from the passed screen size. The
 * first row uses a 16:9 helper with visible counts from integer resources, and the other two rows
 * share a helper built without counts or ratios. Each row converts the helper's width and height
 * to dp with the current density and hands a Modifier of that size to the skeleton lambda, which
 * draws the block.
 */
package tv.melnolia.android.view.dashboard.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import tv.melnolia.android.R

/**
 * screenWidth and screenHeight go straight into both ItemSizeHelper instances. skeleton receives a
 * Modifier already sized for one block; by default it draws a Spacer clipped to 8dp corners with
 * shimmerAnimation() as its background, and callers can replace it to change how every block
 * looks.
 */
@Composable
fun DashboardSkeleton(
    modifier: Modifier = Modifier,
    screenWidth: Int,
    screenHeight: Int,
    skeleton: @Composable (Modifier) -> Unit = {
        Spacer(
            modifier = it
                .clip(RoundedCornerShape(8.dp))
                .background(shimmerAnimation())
        )
    }
) {

    // Used as the gap between blocks in all three rows.
    val marginGrid = dimensionResource(id = R.dimen.margin_grid)

    // Declared outside the Column but assigned inside its content, where LocalContext is read. The
    // LazyRow item lambdas read these values, and reading one before it is assigned throws
    // UninitializedPropertyAccessException.
    lateinit var bigItemSize: ItemSizeHelper
    lateinit var smallItemSize: ItemSizeHelper

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        val context = LocalContext.current
        // Read from integer resources, so the counts can differ by resource qualifier without
        // changing this code.
        val tipsPortraitItemCount =
            context.resources.getInteger(R.integer.dashboard_tips_visible_items_count_portrait)
        val tipsLandscapeItemCount =
            context.resources.getInteger(R.integer.dashboard_tips_visible_items_count_landscape)

        // Tip items keep a 16:9 aspect ratio
        bigItemSize = ItemSizeHelper(
            screenWidth, screenHeight,
            orientation = Orientation.HORIZONTAL,
            context = context,
            portraitVisibleItemCount = tipsPortraitItemCount,
            landscapeVisibleItemCount = tipsLandscapeItemCount,
            widthRatio = 16,
            heightRatio = 9,
        )

        // No visible counts or ratio are passed, so ItemSizeHelper's own defaults decide this
        // size. Both the second and third rows use it.
        smallItemSize = ItemSizeHelper(
            screenWidth, screenHeight,
            orientation = Orientation.HORIZONTAL,
            context = context,
        )

        // Heading
        Spacer(
            modifier = Modifier
                .padding(start = 24.dp, bottom = 10.dp)
                .clip(RoundedCornerShape(8.dp))
                .size(width = 150.dp, height = 18.dp)
                .background(shimmerAnimation())
        )

        // Tips
        LazyRow(
            contentPadding = PaddingValues(horizontal = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(marginGrid),
        ) {
            // Two tip blocks. Pixel sizes become dp with the current density, so a width of 960px
            // at density 2.0 gives 480.dp.
            items(2) {
                val itemWidth = with(LocalDensity.current) {
                    bigItemSize.width.toDp()
                }
                val itemHeight = with(LocalDensity.current) {
                    bigItemSize.height.toDp()
                }
                skeleton(Modifier.size(itemWidth, itemHeight))
            }
        }

        // Heading
        Spacer(
            modifier = Modifier
                .padding(start = 24.dp, top = 39.dp, bottom = 12.dp)
                .clip(RoundedCornerShape(8.dp))
                .size(width = 150.dp, height = 18.dp)
                .background(shimmerAnimation())
        )

        // Second row of five small blocks. The heading above it has 39dp of top padding to
        // separate it from the tips row.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(marginGrid),
        ) {
            items(5) {
                val itemWidth = with(LocalDensity.current) {
                    smallItemSize.width.toDp()
                }
                val itemHeight = with(LocalDensity.current) {
                    smallItemSize.height.toDp()
                }
                skeleton(Modifier.size(itemWidth, itemHeight))
            }
        }

        // Heading
        Spacer(
            modifier = Modifier
                .padding(start = 24.dp, top = 55.dp, bottom = 12.dp)
                .clip(RoundedCornerShape(8.dp))
                .size(width = 150.dp, height = 18.dp)
                .background(shimmerAnimation())
        )

        // Third section takes the small width and height as well.
        LazyRow(
            contentPadding = PaddingValues(horizontal = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(marginGrid),
        ) {
            // Same size and count as the second row, so any change to smallItemSize affects both
            // rows.
            items(5) {
                val itemWidth = with(LocalDensity.current) {
                    smallItemSize.width.toDp()
                }
                val itemHeight = with(LocalDensity.current) {
                    smallItemSize.height.toDp()
                }
                skeleton(Modifier.size(itemWidth, itemHeight))
            }
        }
    }
}
