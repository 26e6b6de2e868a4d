/*
 * Room queries over the Channel table. Several lookups come in two forms: a blocking call that
 * returns the row, null or a list, and an RxJava Maybe for the same query. It gives BaseDao's
 * deleteAll and fetchAll their table-specific SQL. It also has counting and aggregate queries over
 * channel order and catchup length.
 */
package tv.melnolia.common.data.database

import androidx.room.Dao
import androidx.room.Query

import io.reactivex.Maybe

import tv.melnolia.common.model.entity.CatchupLength
import tv.melnolia.common.model.entity.Channel
import tv.melnolia.common.model.entity.GroupChannel
import tv.melnolia.common.model.entity.IdEpg

@Dao
interface ChannelDao : BaseDao<Channel> {

    @Query("DELETE FROM Channel")
    override fun deleteAll()

    /**
     * Returns null when no row has that id. The Maybe version below completes empty instead of
     * emitting.
     */
    @Query("SELECT * FROM Channel WHERE _id = :channel_id")
    fun getChannelById(channel_id: Long): Channel?

    @Query("SELECT * FROM Channel WHERE _id = :channel_id")
    fun getMaybeChannelById(channel_id: Long): Maybe<Channel>

    @Query("SELECT * FROM Channel WHERE _id = :id LIMIT 1")
    fun getFirstChannelByIdSynchronized(id: Long): Channel?

    @Query("SELECT * FROM Channel")
    override fun fetchAll(): MutableList<Channel>

    @Query("SELECT * FROM Channel")
    fun getAllChannels(): Maybe<List<Channel>>

    /**
     * Several channels can share one EPG id, so this returns a list. An unmatched id gives an
     * empty list.
     */
    @Query("SELECT * FROM Channel WHERE  id_epg = :id_epg")
    fun getChannelsWithEpgId(id_epg: Long): List<Channel>

    @Query("SELECT * FROM Channel WHERE id_epg = :id_epg")
    fun getMaybeChannelsWithEpgId(id_epg: Long): Maybe<List<Channel>>

    /**
     * Each distinct archive length appears once, mapped into CatchupLength rows.
     */
    @Query("SELECT DISTINCT catchup_length FROM Channel")
    fun getDistinctCatchupLength(): Maybe<List<CatchupLength>>

    /**
     * Returns the EPG ids of channels with the given catchup length, with each id listed once.
     */
    @Query("SELECT DISTINCT id_epg FROM Channel WHERE catchup_length = :catchup_length")
    fun getDistinctEpgIdsWithCatchupLength(catchup_length: Int): Maybe<List<IdEpg>>
    
    /**
     * When several channels share the EPG id, any one of them may be returned, because the query
     * has no ORDER BY.
     */
    @Query("SELECT * FROM Channel WHERE id_epg = :epg_id LIMIT 1")
    fun getFirstChannelWithEpgId(epg_id: Long): Maybe<Channel>

    @Query("SELECT * FROM Channel WHERE id_epg = :epg_id LIMIT 1")
    fun getFirstChannelWithEpgIdSynchronized(epg_id: Long): Channel?
    
    @Query("SELECT * FROM Channel INNER JOIN group_channel ON group_channel.channel_id = Channel._id WHERE group_id =  :idGroup ORDER BY  channel_order")
    fun getAllChannelsByGroupId(idGroup: Long): Maybe<List<GroupChannel>>
    
    /**
     * Only these four columns are read into the returned Channel objects. Rows follow
     * channel_order, and duplicates are removed over these columns only.
     */
    @Query("SELECT DISTINCT _id, id_epg, type, subscription_type FROM Channel ORDER BY channel_order")
    fun getDistinctChannels(): List<Channel>

    @Query("SELECT COUNT(*) FROM Channel")
    fun getChannelsCount(): Long

    /**
     * Only channels flagged with isCatchup = 1 count toward the maximum.
     */
    @Query("SELECT MAX(catchup_length) FROM Channel WHERE isCatchup = 1")
    fun getMaxChannelArchiveLength(): Long
}
