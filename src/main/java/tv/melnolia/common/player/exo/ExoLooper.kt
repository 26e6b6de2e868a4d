package tv.melnolia.common.player.exo

import android.os.Handler
import android.os.Looper

/**
 * Ticks on the main looper every periodMs while it runs, so the player position can be pushed to
 * the UI. subscribe sets the tick and starts it; reset starts it anew, disassemble stops it.
 */
class ExoLooper(private val periodMs: Long = 1000L) {
    private val handler = Handler(Looper.getMainLooper())
    private var tick: () -> Unit = {}
    private val runnable = object : Runnable {
        override fun run() {
            tick()
            handler.postDelayed(this, periodMs)
        }
    }

    /**
     * The first tick comes one period later, never inside this call.
     */
    fun subscribe(tick: () -> Unit): ExoLooper {
        this.tick = tick
        reset()
        return this
    }

    fun reset() {
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, periodMs)
    }

    fun disassemble() {
        handler.removeCallbacks(runnable)
    }
}
