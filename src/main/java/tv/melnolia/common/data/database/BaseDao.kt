package tv.melnolia.common.data.database

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

import io.reactivex.Maybe

/**
 * Writes shared by every DAO. Inserts replace a row with the same primary key; deleteAll and
 * fetchAll carry no query here, so each DAO overrides them with its own table.
 */
interface BaseDao<T> {

    /**
     * REPLACE removes the conflicting row before inserting, so columns missing from obj do not
     * survive.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: T): Long

    /**
     * One row id per element, in list order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: List<T>): List<Long>

    /**
     * Nothing is written until the Maybe is subscribed; it then emits the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAsync(obj: T): Maybe<Long>

    /**
     * Matches by primary key; a row that is not stored is ignored.
     */
    @Delete
    fun delete(obj: T)

    /**
     * Returns the number of rows changed, matched by primary key; 0 when none exists.
     */
    @Update
    fun update(obj: T): Int

    @Update
    fun update(obj: List<T>): Int

    fun deleteAll()

    fun fetchAll(): List<T>
}
