/*
 * Deprecated playback contract: start from an offset, restart, take a new Epg and attach a Loader.
 */
package tv.melnolia.common.player

import tv.melnolia.common.model.entity.Epg
import tv.melnolia.common.player.delegates.Loader

@Deprecated("")
interface IPlayback {

    fun start(startOffset: Long = 0)

    fun restart()

    fun update(epg: Epg)

    fun setLoader(loader: Loader)
}
