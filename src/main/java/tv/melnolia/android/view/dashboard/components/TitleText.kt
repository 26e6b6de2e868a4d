/*
 * Renders a white dashboard section title in a row, optionally followed by an arrow icon. The text
 * style defaults to styleTitleDashboard, and the caller's modifier applies to the whole row, not
 * to the text.
 */
package tv.melnolia.android.view.dashboard.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import tv.melnolia.android.R

@Composable
fun TitleText(
    modifier: Modifier = Modifier,
    title: String,
    style: TextStyle = styleTitleDashboard,
    showArrow: Boolean = false
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The 24 dp start inset indents the title from the row edge, and the 8 dp bottom gap
        // separates it from whatever sits below.
        Text(
            text = title,
            modifier = Modifier
                .padding(start = 24.dp, top = 0.dp, end = 0.dp, bottom = 8.dp),
            color = Color.White,
            style = style
        )

        if (showArrow) {
            // The icon is centred vertically on its own, overriding the row's top alignment. Its
            // null content description leaves it undescribed to accessibility services, as a
            // decorative image.
            Image(
                painter = painterResource(id = R.drawable.ic_arrow_dashboard),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 4.dp, top = 0.dp, end = 0.dp, bottom = 4.dp)
            )
        }
    }
}
