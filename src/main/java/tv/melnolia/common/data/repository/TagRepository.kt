/*
 * Wraps TagDao for dashboard tags and for looking up tags by one or more ids.
 */
package tv.melnolia.common.data.repository

import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import tv.melnolia.common.data.database.TagDao
import tv.melnolia.common.model.entity.Tag

@Singleton
class TagRepository @Inject constructor(
    private val tagDao: TagDao
) {

    fun getTagsForDashboard(): Single<List<Tag>> =
        tagDao.getTagsForDashboard().toSingle(listOf())

    fun getTagById(tagId: Long): Maybe<Tag> = tagDao.getTagById(tagId)

    /**
     * Null or empty ids return null without querying the DAO.
     */
    fun getTagsByIds(tagIds: List<Int>?): List<Tag>? =
        if (tagIds.isNullOrEmpty()) null else tagDao.getTagsByIds(tagIds)
}
