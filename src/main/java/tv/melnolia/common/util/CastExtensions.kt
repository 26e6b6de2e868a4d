package tv.melnolia.common.util

import com.google.android.exoplayer2.ext.cast.CastPlayer
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener

/**
 * Session listener set up with a block, e.g.
 * `setSessionAvailabilityListener { onCastSessionAvailable { load() } }`; the end of a session is
 * ignored.
 */
class CastSessionListener : SessionAvailabilityListener {
    private var available: () -> Unit = {}

    fun onCastSessionAvailable(block: () -> Unit) {
        available = block
    }

    override fun onCastSessionAvailable() = available()

    override fun onCastSessionUnavailable() {}
}

fun CastPlayer.setSessionAvailabilityListener(init: CastSessionListener.() -> Unit) =
    setSessionAvailabilityListener(CastSessionListener().apply(init))
