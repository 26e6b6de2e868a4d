package tv.melnolia.android.view.dashboard.components

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Title of a dashboard row. */
val styleTitleDashboard = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)

/** Title under a grid item, from the theme's body text. */
@Composable
fun getStyleGridTitle(): TextStyle = MaterialTheme.typography.body2.copy(fontWeight = FontWeight.Medium)
