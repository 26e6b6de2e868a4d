/*
 * Tests how Episode.firstBroadcast chooses: the first playable broadcast in list order, otherwise
 * the first broadcast, otherwise an empty one with id -1. A past broadcast ended two hours ago on
 * a channel without catchup, so it is not playable. An on-air broadcast spans now and is playable.
 */
package tv.melnolia.common.model.entity

import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EpisodeTest {

    private val now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
    private val hour = TimeUnit.HOURS.toSeconds(1)

    private fun past(id: Long) = Epg(id = id, timestamp_start = now - 3 * hour, timestamp_end = now - 2 * hour)
        .also { it.channel = Channel(id = 5) }

    private fun onAir(id: Long) = Epg(id = id, timestamp_start = now - hour, timestamp_end = now + hour)
        .also { it.channel = Channel(id = 5) }

    private fun episode(vararg broadcasts: Epg) = Episode(1, 1, "Show", "Episode", null, broadcasts.toList())

    @Test
    fun firstPlayableBroadcastIsChosen() {
        // past(1) is skipped because it is not playable. onAir(2) wins over onAir(3) because it
        // comes first in the list.
        assertEquals(2L, episode(past(1), onAir(2), onAir(3)).firstBroadcast.id)
    }

    @Test
    fun withoutPlayableBroadcastTheFirstIsChosen() {
        assertEquals(1L, episode(past(1), past(2)).firstBroadcast.id)
    }

    @Test
    fun withoutBroadcastsAnEmptyOneIsChosen() {
        // With no broadcasts the result is a placeholder with id -1, not null and not an
        // exception.
        assertEquals(-1L, episode().firstBroadcast.id)
    }
}
