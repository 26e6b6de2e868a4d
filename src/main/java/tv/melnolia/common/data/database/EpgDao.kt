package tv.melnolia.common.data.database

import androidx.room.Dao
import androidx.room.Query

import io.reactivex.Maybe

import tv.melnolia.common.model.entity.Epg

/**
 * Programme times (timestamp_start/end) are in seconds, startDayTimestamp (the EPG day a row was
 * stored for) in milliseconds.
 */
@Dao
interface EpgDao : BaseDao<Epg> {

    @Query("DELETE FROM epg")
    override fun deleteAll()

    @Query("SELECT * FROM epg")
    override fun fetchAll(): List<Epg>

    /**
     * Removes programmes that ended before the given time (seconds).
     */
    @Query("DELETE FROM epg WHERE timestamp_end < :timestamp")
    fun deleteEpgOlderThan(timestamp: Long)

    /**
     * Drops one stored EPG day, including its programmes that run on into the next day. The key is
     * in milliseconds, unlike the programme times in seconds.
     */
    @Query("DELETE FROM epg WHERE startDayTimestamp = :startDayTimestamp")
    fun deleteEpgByStartDay(startDayTimestamp: Long)

    /**
     * The programmes of one EPG day of a channel, plus those stored for the day before that still
     * run after dayStart (seconds), in time order.
     */
    @Query("SELECT * FROM epg WHERE id_epg = :id_epg AND (startDayTimestamp = :startDayTimestamp OR (startDayTimestamp = :previousStartDayTimestamp AND timestamp_end > :dayStart)) ORDER BY timestamp_start")
    fun getEpgsByEpgIdStartEndForDay(id_epg: Long, previousStartDayTimestamp: Long, startDayTimestamp: Long, dayStart: Long): List<Epg>

    /**
     * The programme on air at the given time (seconds); empty when there is none.
     */
    @Query("SELECT * FROM epg WHERE id_epg = :id_epg AND timestamp_start <= :timestamp AND timestamp_end > :timestamp LIMIT 1")
    fun getCurrentEpgByEpgId(id_epg: Long, timestamp: Long): Maybe<Epg>
}
