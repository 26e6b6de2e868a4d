/*
 * Implements TipDao for Room against the `tip` table, whose columns are id, firstAdded and count.
 * The constructor builds one insert adapter, one delete adapter, one update adapter and two shared
 * statements, and the DAO methods reuse them. Each write starts a transaction, marks it successful
 * only after the statement returns, and ends it in a finally block, so a thrown exception rolls
 * the write back. Each read acquires a pooled RoomSQLiteQuery, maps the cursor rows to Tip
 * objects, and closes the cursor and releases the query in finally. insertAsync wraps the same
 * insert in an RxJava Maybe, so it runs only when something subscribes.
 */
package tv.melnolia.common.data.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import tv.melnolia.common.model.entity.Tip;

@SuppressWarnings("unchecked")
public final class TipDao_Impl implements TipDao {
  /**
   * Database on which every statement and transaction in this DAO runs. The adapters and shared
   * statements below are bound to it in the constructor.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Tip> __insertionAdapterOfTip;

  private final EntityDeletionOrUpdateAdapter<Tip> __deletionAdapterOfTip;

  private final EntityDeletionOrUpdateAdapter<Tip> __updateAdapterOfTip;

  /**
   * Shared statements are compiled once and handed out through acquire(). Each caller must
   * release() the statement afterwards so later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTipsOlderThan;

  public TipDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTip = new EntityInsertionAdapter<Tip>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that inserting a Tip whose id already exists overwrites that row
        // instead of failing. The placeholders are bound in the order id, firstAdded, count.
        return "INSERT OR REPLACE INTO `tip` (`id`,`firstAdded`,`count`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tip value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getFirstAdded());
        stmt.bindLong(3, value.getCount());
      }
    };
    this.__deletionAdapterOfTip = new EntityDeletionOrUpdateAdapter<Tip>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tip` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tip value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTip = new EntityDeletionOrUpdateAdapter<Tip>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice. Position 1 sets the new value and position 4 selects the row, so
        // an update never changes a tip's id. OR ABORT rolls back this statement if a constraint
        // fails.
        return "UPDATE OR ABORT `tip` SET `id` = ?,`firstAdded` = ?,`count` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Tip value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getFirstAdded());
        stmt.bindLong(3, value.getCount());
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tip";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTipsOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tip WHERE firstAdded < ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Tip obj) {
    // Throws if this blocking call is made while a suspending Room transaction is active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the inserted or replacing row.
      long _result = __insertionAdapterOfTip.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Commits only if setTransactionSuccessful was reached. If the insert threw, the transaction
      // rolls back.
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends Tip> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in under one transaction, so a failure part way rolls back every row. The
      // returned ids follow the order of the input list.
      List<Long> _result = __insertionAdapterOfTip.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Maybe<Long> insertAsync(final Tip obj) {
    // The Callable runs on each subscription, on whatever scheduler the subscriber picks. It skips
    // the suspending-transaction check. The boxed long is never null, so the Maybe emits a value
    // rather than completing empty.
    return Maybe.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfTip.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void delete(final Tip obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Matches only on id and ignores the other fields. If no row has that id, nothing is deleted
      // and no error is raised.
      __deletionAdapterOfTip.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final Tip obj) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed: 0 when no row has the tip's id, 1 otherwise.
      _total +=__updateAdapterOfTip.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final List<? extends Tip> objects) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple adds up the per-object counts. For example, three tips of which two exist
      // in the table give a result of 2.
      _total +=__updateAdapterOfTip.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts. It is released in finally after
    // endTransaction, so it returns to the pool even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteTipsOlderThan(final long timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTipsOlderThan.acquire();
    int _argIndex = 1;
    // Binds the one placeholder before the transaction begins. A later acquire hands back this
    // same statement and binds it again.
    _stmt.bindLong(_argIndex, timestamp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTipsOlderThan.release(_stmt);
    }
  }

  @Override
  public List<Tip> fetchAll() {
    final String _sql = "SELECT * FROM tip";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before the loop. The call throws if a column is
      // missing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFirstAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "firstAdded");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      // Sized to the cursor's row count, so an empty table gives an empty list, never null.
      final List<Tip> _result = new ArrayList<Tip>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Tip _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpFirstAdded;
        _tmpFirstAdded = _cursor.getLong(_cursorIndexOfFirstAdded);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item = new Tip(_tmpId,_tmpFirstAdded,_tmpCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and releases the pooled query even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Tip getTipWithId(final long id) {
    final String _sql = "SELECT * FROM tip WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFirstAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "firstAdded");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final Tip _result;
      // Only the first row is read. If no row matches the id, the method returns null rather than
      // throwing.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpFirstAdded;
        _tmpFirstAdded = _cursor.getLong(_cursorIndexOfFirstAdded);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _result = new Tip(_tmpId,_tmpFirstAdded,_tmpCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports no type converters, because every column maps to a primitive long or int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
