/*
 * Exposes a single player facade whose properties and methods forward to a swappable ExoDelegate.
 * It starts with an ExoDummyDelegate, so calls made before a screen attaches its own delegate
 * reach a no-op. Assigning a new delegate disposes the previous one first. Apart from forwarding,
 * it adds two things: it keeps isPlayingObservable in step with the isPlaying setter, and it calls
 * updatePosition after every epg assignment.
 */
package tv.melnolia.common.player.exo

import androidx.databinding.ObservableBoolean

import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters

import tv.melnolia.common.model.entity.Epg

class ExoHandler {
    /**
     * Disposes the outgoing delegate before storing the new one; assigning the same instance again
     * disposes it and keeps it in place.
     */
    var delegate: ExoDelegate = ExoDummyDelegate()
        set(value) {
            field.dispose()
            field = value
        }

    var isControllerVisible: Boolean
        get() = delegate.isControllerVisible
        set(value) {
            delegate.isControllerVisible = value
        }
    /**
     * Updated only by the isPlaying setter below; writing delegate.isPlaying directly or swapping
     * the delegate leaves it at its last value. For example, if it was set true and a new delegate
     * reports false, it stays true until the setter runs.
     */
    var isPlayingObservable = ObservableBoolean(false)

    var isLoading: Boolean
        get() = delegate.isLoading
        set(value) {
            delegate.isLoading = value
        }
    var isPlaying: Boolean
        get() = delegate.isPlaying
        set(value) {
            delegate.isPlaying = value
            isPlayingObservable.set(value)
        }

    var startAt: Long
        get() = delegate.startAt
        set(value) {
            delegate.startAt = value
        }
    var overlaps: Pair<Long, Long>
        get() = delegate.overlaps
        set(value) {
            delegate.overlaps = value
        }
    var epg: Epg
        get() = delegate.epg
        set(value) {
            // The value is assigned first, so updatePosition can work from the new epg.
            delegate.epg = value
            updatePosition()
        }
    /**
     * Read-only here, and always read live from the current delegate.
     */
    val position: Int
        get() = delegate.position

    var isPortrait: Boolean
        get() = delegate.isPortrait
        set(value) {
            delegate.isPortrait = value
        }


    var isReallyPlaying: Boolean
        get() = delegate.isReallyPlaying
        set(value) {
            delegate.isReallyPlaying = value
        }



    fun hideControllerDelayed() {
        delegate.hideControllerDelayed()
    }

    fun updatePosition() {
        delegate.updatePosition()
    }

    /**
     * Receives the player's tracks callback and passes it on under the delegate's
     * setTracksAndSelection name.
     */
    fun onTracksChanged(tracks: Tracks, selectionParameters: TrackSelectionParameters) {
        delegate.setTracksAndSelection(tracks, selectionParameters)
    }

    fun onBackPressed(): Boolean {
        return delegate.onBackPressed()
    }

    /**
     * Disposes the current delegate but keeps the reference, so later calls still reach the
     * disposed instance.
     */
    fun dispose() {
        delegate.dispose()
    }

    fun onStreamEnded() {
        delegate.onStreamEnded()
    }

    fun onStreamStarted() {
        delegate.onStreamStarted()
    }

    fun canPlayWhenReady(): Boolean{
        return delegate.canPlayWhenReady()
    }

    fun getActiveAdBlockCountAndCurrent (): Pair<Int, Int> {
        return delegate.getActiveAdBlockCountAndCurrent()
    }

    /**
     * Forwards to isInPrerollVideoAdMode; the name differs but the answer is the same.
     */
    fun isInPrerollAdMode(): Boolean {
        return delegate.isInPrerollVideoAdMode()
    }

    fun isStartStreamPaused(): Boolean {
        return delegate.isStartStreamPaused()
    }
    
    fun setStartStreamPaused(paused: Boolean) {
        delegate.setStartStreamPaused(paused)
    }
}
