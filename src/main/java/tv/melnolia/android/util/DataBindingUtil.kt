package tv.melnolia.android.util

import androidx.annotation.DimenRes
import tv.melnolia.common.util.Config

/**
 * Static helpers that binding expressions call by class name.
 */
object DataBindingUtil {

    /**
     * The dimension resource in pixels, read from the application resources (Config holds the
     * application context), e.g. R.dimen.live_width_extra for the left padding of a live EPG cell.
     */
    @JvmStatic
    fun dimen(@DimenRes res: Int): Float = Config.context.resources.getDimension(res)
}
