package tv.melnolia.common.data.repository.detail

import io.reactivex.Single
import tv.melnolia.common.model.entity.FullDetailResponseEC2

/**
 * Detail of a broadcast or of a show; the implementations stack on one another (see
 * RepositoryModule).
 */
interface DetailRepository {

    /**
     * isUnlocked is passed on, so locked content follows the caller's PIN state.
     */
    fun getDetail(idBroadcast: Long, isUnlocked: Boolean): Single<FullDetailResponseEC2>

    fun getDetailByShowId(idShow: Long, isUnlocked: Boolean): Single<FullDetailResponseEC2>

    /**
     * Releases whatever the implementation holds; each layer of the stack gets its own call.
     */
    fun close()
}
