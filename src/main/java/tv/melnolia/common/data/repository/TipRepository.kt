/*
 * Counts how often a tip has been shown for a program by updating its Tip row or inserting a new
 * one.
 */
package tv.melnolia.common.data.repository

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import tv.melnolia.common.data.database.TipDao
import tv.melnolia.common.model.entity.Tip

@Singleton
class TipRepository @Inject constructor(
    private val tipDao: TipDao
) {

    /**
     * The DAO work runs inside map, so it happens again on every subscription, on the subscriber's
     * thread.
     */
    fun addNextTipShown(programId: Long): Single<Int> = Single.just(1).map {
        val tip = tipDao.getTipWithId(programId)
        if (tip != null) {
            tip.count += 1
            tipDao.update(tip)
        } else {
            tipDao.insert(
                Tip(
                    id = programId,
                    firstAdded = System.currentTimeMillis() / 1000,
                    count = 1
                )
            )
        }
        1
    }
}
