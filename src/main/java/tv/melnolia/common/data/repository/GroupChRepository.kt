/*
 * Lists channel groups, emitting only those that have at least one channel linked to them in the
 * group-channel table.
 */
package tv.melnolia.common.data.repository

import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Singleton
import tv.melnolia.common.data.database.GroupChDao
import tv.melnolia.common.data.database.GroupChannelDao
import tv.melnolia.common.model.entity.GroupCh

@Singleton
class GroupChRepository
@Inject
constructor(
    private val groupChDao: GroupChDao,
    private val groupChannelDao: GroupChannelDao
) {
    // Groups with a null id are dropped, and each remaining group costs one count query.
    fun getAllGroups(): Flowable<GroupCh> =
        groupChDao
            .getAll()
            .flattenAsFlowable { it }
            .filter { it.id?.let { id -> groupChannelDao.getCountByGroupId(id) > 0 } ?: false }
}
