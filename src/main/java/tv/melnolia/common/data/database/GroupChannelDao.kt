package tv.melnolia.common.data.database

import androidx.room.Dao
import androidx.room.Query

import tv.melnolia.common.model.entity.GroupChannel

/**
 * Links of channels to channel groups.
 */
@Dao
interface GroupChannelDao : BaseDao<GroupChannel> {

    @Query("DELETE FROM group_channel")
    override fun deleteAll()

    @Query("SELECT * FROM group_channel")
    override fun fetchAll(): List<GroupChannel>

    /**
     * Links only, whether or not their channels still exist.
     */
    @Query("SELECT COUNT(*) FROM group_channel WHERE group_id = :group_id")
    fun getCountByGroupId(group_id: Long): Int

    @Query("DELETE FROM group_channel WHERE group_id = :group_id")
    fun deleteAllByGroupId(group_id: Long)

    /**
     * A channel in several groups yields one link, in no fixed order.
     */
    @Query("SELECT * FROM group_channel WHERE channel_id = :channel_id LIMIT 1")
    fun getGroupByIdChannel(channel_id: Long): GroupChannel?

    /**
     * Drops the links to channels that are no longer in the channel table.
     */
    @Query("DELETE FROM group_channel WHERE channel_id NOT IN (SELECT _id FROM Channel)")
    fun deleteAllUnusedChannels()
}
