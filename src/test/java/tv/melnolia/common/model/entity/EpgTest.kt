/*
 * Tests the computed properties of Epg against the real clock, with now in epoch seconds and hour
 * as 3600. The epg helper builds broadcast 1 from start and end seconds and attaches the channel
 * afterwards, because playability and locking read the attached channel. The tests cover on-air
 * status, live and archive playability, parental locking by start time, progress, and pairing with
 * a channel.
 */
package tv.melnolia.common.model.entity

import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EpgTest {

    private val now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
    private val hour = TimeUnit.HOURS.toSeconds(1)

    private fun epg(start: Long, end: Long, channel: Channel? = null) =
        Epg(id = 1, timestamp_start = start, timestamp_end = end).also { it.channel = channel }

    /**
     * A channel is treated as an archive channel only when both isCatchup and catchup_length are
     * set; the test at 190 shows that the length alone is not enough.
     */
    private fun archiveChannel(hours: Int) = Channel(id = 5, catchup_length = hours, isCatchup = true)

    @Test
    fun isNowFromStartUntilEnd() {
        assertTrue(epg(now - hour, now + hour).isNow)
        assertFalse(epg(now - 2 * hour, now - hour).isNow)
        assertFalse(epg(now + hour, now + 2 * hour).isNow)
    }

    @Test
    fun playableLiveOnlyWhenOnAirOnAKnownChannel() {
        // Live play needs the broadcast to be on air and to have a channel. Without a channel, or
        // once the broadcast has ended, it is not playable.
        assertTrue(epg(now - hour, now + hour, Channel(id = 5)).isPlayable)
        assertFalse(epg(now - hour, now + hour).isPlayable)
        assertFalse(epg(now - 2 * hour, now - hour, Channel(id = 5)).isPlayable)
    }

    @Test
    fun backwardsPlayableWithinTheChannelArchive() {
        assertTrue(epg(now - 3 * hour, now - 2 * hour, archiveChannel(24)).isBackwardsPlayable)
        // A broadcast that started 30 hours ago lies outside a 24-hour archive.
        assertFalse(epg(now - 30 * hour, now - 29 * hour, archiveChannel(24)).isBackwardsPlayable)
        assertFalse(epg(now + hour, now + 2 * hour, archiveChannel(24)).isBackwardsPlayable)
        assertFalse(epg(now - 3 * hour, now - 2 * hour, Channel(id = 5, catchup_length = 24)).isBackwardsPlayable)
        assertTrue(epg(now - 3 * hour, now - 2 * hour, archiveChannel(24)).isSomehowPlayable)
    }

    @Test
    fun lockedWhenItStartsInTheChannelsLockWindow() {
        fun startingAt(day: Int, hour: Int, lock: ParentalLock): Epg {
            // The Calendar uses the default time zone, so the lock window is compared in local
            // wall-clock time. Here this.hour is the class field, because the hour parameter
            // shadows it.
            val start = Calendar.getInstance().apply { set(2024, Calendar.MARCH, day, hour, 0, 0) }.timeInMillis / 1000
            return epg(start, start + this.hour, Channel(id = 5, parental_lock = lock))
        }
        val lock = ParentalLock(true, "22:00", "06:00")
        // 23:00 on the 10th and 02:00 on the 11th both fall inside 22:00–06:00, the second one
        // after midnight. Noon does not.
        assertTrue(startingAt(10, 23, lock).isLocked)
        assertTrue(startingAt(11, 2, lock).isLocked)
        assertFalse(startingAt(11, 12, lock).isLocked)
        assertFalse(startingAt(10, 23, lock.copy(enabled = false)).isLocked)
    }

    @Test
    fun runtimeProgressIsTheAiredShare() {
        // One hour of a two-hour broadcast has aired, which gives 50. A broadcast that has not
        // started gives 0.
        assertEquals(50, epg(now - hour, now + hour).runtimeProgress)
        assertEquals(0, epg(now + hour, now + 2 * hour).runtimeProgress)
    }

    @Test
    fun pairingMakesItTheChannelsCurrentBroadcast() {
        val channel = Channel(id = 5)
        // pairWithChannel returns the same Epg, sets it as the channel's currentEpg and makes
        // channelId report the channel's id.
        val broadcast = epg(now - hour, now + hour).pairWithChannel(channel)
        assertSame(broadcast, channel.currentEpg)
        assertEquals(5L, broadcast.channelId)
    }
}
