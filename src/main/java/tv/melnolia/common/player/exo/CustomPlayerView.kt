package tv.melnolia.common.player.exo

import android.content.Context
import android.util.AttributeSet

import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * The player surface of the player screen (fragment_player), with the OSD layout given by
 * app:controller_layout_id as its controller.
 */
class CustomPlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : StyledPlayerView(context, attrs, defStyleAttr)
