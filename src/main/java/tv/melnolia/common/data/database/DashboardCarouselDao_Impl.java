/*
 * Maps DashboardCarousel objects to and from rows of the dashboard_carousel table through Room's
 * SQLite wrappers. The constructor builds one insert, one delete, one update and one clear-table
 * statement around the shared database, and every write method wraps its statement in a
 * transaction that commits only if the statement finishes without throwing. The read methods run a
 * SQL query, look up column positions by name and turn each cursor row into a new
 * DashboardCarousel, decoding the three integer-list columns with a shared ConverterListInt.
 * Blocking methods return results directly, while insertAsync and getAll defer their work into an
 * RxJava Maybe that runs on subscription.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import tv.melnolia.common.data.database.converters.ConverterListInt;
import tv.melnolia.common.model.entity.DashboardCarousel;

/**
 * Implements DashboardCarouselDao; all of its state is set once in the constructor and marked
 * final, so one instance can serve every call made against the same database.
 */
@SuppressWarnings("unchecked")
public final class DashboardCarouselDao_Impl implements DashboardCarouselDao {
  /**
   * Database that every statement, transaction and cursor query in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Binds all seventeen columns of a DashboardCarousel into an insert-or-replace statement; used
   * by both insert overloads and insertAsync.
   */
  private final EntityInsertionAdapter<DashboardCarousel> __insertionAdapterOfDashboardCarousel;

  /**
   * Turns a List of Integer into the String stored in a column and back; used for the idTags,
   * idCountries and idChannels columns on both write and read.
   */
  private final ConverterListInt __converterListInt = new ConverterListInt();

  /**
   * Deletes a single row, matched only by innerId, so the other fields of the passed object do not
   * affect which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<DashboardCarousel> __deletionAdapterOfDashboardCarousel;

  /**
   * Rewrites every column of the row whose innerId equals the object's innerId.
   */
  private final EntityDeletionOrUpdateAdapter<DashboardCarousel> __updateAdapterOfDashboardCarousel;

  /**
   * Reusable statement that empties the table; it is acquired and released around each deleteAll
   * call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds all the statement adapters up front; none of them touch the database until a DAO method
   * runs them.
   */
  public DashboardCarouselDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDashboardCarousel = new EntityInsertionAdapter<DashboardCarousel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an innerId of 0 into NULL before it is stored (for example innerId 0
        // is written as NULL while innerId 7 stays 7), and OR REPLACE means a row that clashes
        // with a unique constraint is deleted and replaced instead of failing the insert.
        return "INSERT OR REPLACE INTO `dashboard_carousel` (`innerId`,`id`,`subscriberCarousel`,`global`,`type`,`name`,`isWide`,`idTags`,`idCountries`,`idChannels`,`ratingFrom`,`ratingTo`,`yearFrom`,`yearTo`,`dashboardItemCount`,`timestampCreated`,`timestampUpdated`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DashboardCarousel value) {
        // Bind positions must follow the column order in the INSERT text above: position 1 is
        // innerId, 2 is id, and so on up to 17 for timestampUpdated.
        stmt.bindLong(1, value.getInnerId());
        stmt.bindLong(2, value.getId());
        final int _tmp;
        // Booleans are stored as integers, 1 for true and 0 for false.
        _tmp = value.getSubscriberCarousel() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getGlobal() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        final int _tmp_2;
        _tmp_2 = value.isWide() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        // The converter's String form of the list is stored; if it returns null the column is
        // written as NULL.
        final String _tmp_3 = __converterListInt.fromList(value.getIdTags());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        final String _tmp_4 = __converterListInt.fromList(value.getIdCountries());
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
        final String _tmp_5 = __converterListInt.fromList(value.getIdChannels());
        if (_tmp_5 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_5);
        }
        // Nullable Integer and Long fields are written as NULL when absent and as integers
        // otherwise, so a missing rating or year stays distinguishable from 0.
        if (value.getRatingFrom() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getRatingFrom());
        }
        if (value.getRatingTo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getRatingTo());
        }
        if (value.getYearFrom() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getYearFrom());
        }
        if (value.getYearTo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getYearTo());
        }
        if (value.getDashboardItemCount() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getDashboardItemCount());
        }
        if (value.getTimestampCreated() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getTimestampCreated());
        }
        if (value.getTimestampUpdated() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getTimestampUpdated());
        }
      }
    };
    // The delete statement binds one value, the innerId key, at position 1.
    this.__deletionAdapterOfDashboardCarousel = new EntityDeletionOrUpdateAdapter<DashboardCarousel>(__db) {
      @Override
      public String createQuery() {
        // A row whose innerId matches nothing is left alone, and no error is raised.
        return "DELETE FROM `dashboard_carousel` WHERE `innerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DashboardCarousel value) {
        stmt.bindLong(1, value.getInnerId());
      }
    };
    this.__updateAdapterOfDashboardCarousel = new EntityDeletionOrUpdateAdapter<DashboardCarousel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw and undo this statement; since the calling
        // methods run it inside a transaction, the whole transaction then rolls back.
        return "UPDATE OR ABORT `dashboard_carousel` SET `innerId` = ?,`id` = ?,`subscriberCarousel` = ?,`global` = ?,`type` = ?,`name` = ?,`isWide` = ?,`idTags` = ?,`idCountries` = ?,`idChannels` = ?,`ratingFrom` = ?,`ratingTo` = ?,`yearFrom` = ?,`yearTo` = ?,`dashboardItemCount` = ?,`timestampCreated` = ?,`timestampUpdated` = ? WHERE `innerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DashboardCarousel value) {
        // Positions 1 to 17 supply the new SET values in the same order and encoding as the insert
        // adapter, and position 18 supplies the WHERE key.
        stmt.bindLong(1, value.getInnerId());
        stmt.bindLong(2, value.getId());
        final int _tmp;
        _tmp = value.getSubscriberCarousel() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getGlobal() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        final int _tmp_2;
        _tmp_2 = value.isWide() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        final String _tmp_3 = __converterListInt.fromList(value.getIdTags());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        final String _tmp_4 = __converterListInt.fromList(value.getIdCountries());
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
        final String _tmp_5 = __converterListInt.fromList(value.getIdChannels());
        if (_tmp_5 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_5);
        }
        if (value.getRatingFrom() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getRatingFrom());
        }
        if (value.getRatingTo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getRatingTo());
        }
        if (value.getYearFrom() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getYearFrom());
        }
        if (value.getYearTo() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getYearTo());
        }
        if (value.getDashboardItemCount() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getDashboardItemCount());
        }
        if (value.getTimestampCreated() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getTimestampCreated());
        }
        if (value.getTimestampUpdated() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getTimestampUpdated());
        }
        // innerId is bound a second time here as the key that selects the row, so the row updated
        // is the one whose stored innerId equals the object's innerId.
        stmt.bindLong(18, value.getInnerId());
      }
    };
    // Carries no bind arguments and removes every row of the table in one statement.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from dashboard_carousel";
        return _query;
      }
    };
  }

  /**
   * Returns the row id SQLite reports for the inserted or replacing row; if binding or executing
   * throws, the transaction ends without being marked successful and nothing is kept.
   */
  @Override
  public long insert(final DashboardCarousel obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The insert runs inside begin/setTransactionSuccessful/endTransaction, so
      // setTransactionSuccessful is reached only when the insert did not throw.
      long _result = __insertionAdapterOfDashboardCarousel.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction, so either every object is written or, if one fails,
   * none are.
   */
  @Override
  public List<Long> insert(final List<? extends DashboardCarousel> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned ids follow the order of the input list, one per object, for example three
      // objects give three ids.
      List<Long> _result = __insertionAdapterOfDashboardCarousel.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Nothing touches the database until the Maybe is subscribed; each subscription performs a fresh
   * insert in its own transaction, and a failure reaches the subscriber as an error.
   */
  @Override
  public Maybe<Long> insertAsync(final DashboardCarousel obj) {
    return Maybe.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Because _result is a primitive long that gets boxed, the Maybe emits a value on success
        // and never completes empty.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfDashboardCarousel.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Removes the row whose innerId equals obj's innerId inside its own transaction; the number of
   * deleted rows is not returned.
   */
  @Override
  public void delete(final DashboardCarousel obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the object's innerId and executes the DELETE once.
      __deletionAdapterOfDashboardCarousel.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows the update changed: 1 when a row with that innerId exists, 0 when none
   * does.
   */
  @Override
  public int update(final DashboardCarousel obj) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle reports the rows changed by this one UPDATE, which is added to the running total
      // starting at 0.
      _total += __updateAdapterOfDashboardCarousel.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each object in the list within one transaction and returns the summed count of changed
   * rows, for example 2 when two of three objects match stored rows.
   */
  @Override
  public int update(final List<? extends DashboardCarousel> objects) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per object and sums the changed-row counts; if any
      // update throws, the transaction rolls back every earlier one.
      _total += __updateAdapterOfDashboardCarousel.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the whole table inside one transaction.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction starts, and the finally block
    // returns it once the transaction has ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction lets the next deleteAll call reuse the same compiled
      // statement.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Reads every row synchronously into a new list; an empty table gives an empty list, not null.
   */
  @Override
  public List<DashboardCarousel> fetchAll() {
    final String _sql = "select * from dashboard_carousel";
    // The query has no parameters, so zero bind arguments are reserved.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop, so the row reading does not
      // depend on the order in which select * returns the columns, and an absent column throws
      // before any row is read.
      final int _cursorIndexOfInnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "innerId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSubscriberCarousel = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriberCarousel");
      final int _cursorIndexOfGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "global");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfWide = CursorUtil.getColumnIndexOrThrow(_cursor, "isWide");
      final int _cursorIndexOfIdTags = CursorUtil.getColumnIndexOrThrow(_cursor, "idTags");
      final int _cursorIndexOfIdCountries = CursorUtil.getColumnIndexOrThrow(_cursor, "idCountries");
      final int _cursorIndexOfIdChannels = CursorUtil.getColumnIndexOrThrow(_cursor, "idChannels");
      final int _cursorIndexOfRatingFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingFrom");
      final int _cursorIndexOfRatingTo = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingTo");
      final int _cursorIndexOfYearFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "yearFrom");
      final int _cursorIndexOfYearTo = CursorUtil.getColumnIndexOrThrow(_cursor, "yearTo");
      final int _cursorIndexOfDashboardItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "dashboardItemCount");
      final int _cursorIndexOfTimestampCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampCreated");
      final int _cursorIndexOfTimestampUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampUpdated");
      // The list is sized from the cursor's row count up front.
      final List<DashboardCarousel> _result = new ArrayList<DashboardCarousel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DashboardCarousel _item;
        final long _tmpInnerId;
        _tmpInnerId = _cursor.getLong(_cursorIndexOfInnerId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final boolean _tmpSubscriberCarousel;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSubscriberCarousel);
        // Any non-zero stored value reads back as true, not only 1.
        _tmpSubscriberCarousel = _tmp != 0;
        final boolean _tmpGlobal;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfGlobal);
        _tmpGlobal = _tmp_1 != 0;
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmpWide;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfWide);
        _tmpWide = _tmp_2 != 0;
        final List<Integer> _tmpIdTags;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIdTags)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfIdTags);
        }
        // The NULL-or-string value of the column is handed to the converter to rebuild the list,
        // so a NULL column passes null to fromString.
        _tmpIdTags = __converterListInt.fromString(_tmp_3);
        final List<Integer> _tmpIdCountries;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIdCountries)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfIdCountries);
        }
        _tmpIdCountries = __converterListInt.fromString(_tmp_4);
        final List<Integer> _tmpIdChannels;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIdChannels)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfIdChannels);
        }
        _tmpIdChannels = __converterListInt.fromString(_tmp_5);
        final Integer _tmpRatingFrom;
        if (_cursor.isNull(_cursorIndexOfRatingFrom)) {
          _tmpRatingFrom = null;
        } else {
          // Each nullable numeric column is checked with isNull first, so a NULL stays null
          // instead of being read as 0.
          _tmpRatingFrom = _cursor.getInt(_cursorIndexOfRatingFrom);
        }
        final Integer _tmpRatingTo;
        if (_cursor.isNull(_cursorIndexOfRatingTo)) {
          _tmpRatingTo = null;
        } else {
          _tmpRatingTo = _cursor.getInt(_cursorIndexOfRatingTo);
        }
        final Integer _tmpYearFrom;
        if (_cursor.isNull(_cursorIndexOfYearFrom)) {
          _tmpYearFrom = null;
        } else {
          _tmpYearFrom = _cursor.getInt(_cursorIndexOfYearFrom);
        }
        final Integer _tmpYearTo;
        if (_cursor.isNull(_cursorIndexOfYearTo)) {
          _tmpYearTo = null;
        } else {
          _tmpYearTo = _cursor.getInt(_cursorIndexOfYearTo);
        }
        final Integer _tmpDashboardItemCount;
        if (_cursor.isNull(_cursorIndexOfDashboardItemCount)) {
          _tmpDashboardItemCount = null;
        } else {
          _tmpDashboardItemCount = _cursor.getInt(_cursorIndexOfDashboardItemCount);
        }
        final Long _tmpTimestampCreated;
        if (_cursor.isNull(_cursorIndexOfTimestampCreated)) {
          _tmpTimestampCreated = null;
        } else {
          _tmpTimestampCreated = _cursor.getLong(_cursorIndexOfTimestampCreated);
        }
        final Long _tmpTimestampUpdated;
        if (_cursor.isNull(_cursorIndexOfTimestampUpdated)) {
          _tmpTimestampUpdated = null;
        } else {
          _tmpTimestampUpdated = _cursor.getLong(_cursorIndexOfTimestampUpdated);
        }
        // Every row builds a new DashboardCarousel through its constructor, with arguments in the
        // same order the columns were read.
        _item = new DashboardCarousel(_tmpInnerId,_tmpId,_tmpSubscriberCarousel,_tmpGlobal,_tmpType,_tmpName,_tmpWide,_tmpIdTags,_tmpIdCountries,_tmpIdChannels,_tmpRatingFrom,_tmpRatingTo,_tmpYearFrom,_tmpYearTo,_tmpDashboardItemCount,_tmpTimestampCreated,_tmpTimestampUpdated);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the same rows as fetchAll but runs the query only when the Maybe is subscribed; the
   * list is never null, so the Maybe emits a list, possibly empty, or an error.
   */
  @Override
  public Maybe<List<DashboardCarousel>> getAll() {
    final String _sql = "select * from dashboard_carousel";
    // The query object is created once here, outside the callable, so every subscription to this
    // Maybe reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<DashboardCarousel>>() {
      @Override
      public List<DashboardCarousel> call() throws Exception {
        // The cursor is opened and closed on each call, while the statement itself outlives the
        // call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfInnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "innerId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSubscriberCarousel = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriberCarousel");
          final int _cursorIndexOfGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "global");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfWide = CursorUtil.getColumnIndexOrThrow(_cursor, "isWide");
          final int _cursorIndexOfIdTags = CursorUtil.getColumnIndexOrThrow(_cursor, "idTags");
          final int _cursorIndexOfIdCountries = CursorUtil.getColumnIndexOrThrow(_cursor, "idCountries");
          final int _cursorIndexOfIdChannels = CursorUtil.getColumnIndexOrThrow(_cursor, "idChannels");
          final int _cursorIndexOfRatingFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingFrom");
          final int _cursorIndexOfRatingTo = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingTo");
          final int _cursorIndexOfYearFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "yearFrom");
          final int _cursorIndexOfYearTo = CursorUtil.getColumnIndexOrThrow(_cursor, "yearTo");
          final int _cursorIndexOfDashboardItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "dashboardItemCount");
          final int _cursorIndexOfTimestampCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampCreated");
          final int _cursorIndexOfTimestampUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampUpdated");
          final List<DashboardCarousel> _result = new ArrayList<DashboardCarousel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DashboardCarousel _item;
            final long _tmpInnerId;
            _tmpInnerId = _cursor.getLong(_cursorIndexOfInnerId);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final boolean _tmpSubscriberCarousel;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSubscriberCarousel);
            _tmpSubscriberCarousel = _tmp != 0;
            final boolean _tmpGlobal;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfGlobal);
            _tmpGlobal = _tmp_1 != 0;
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final boolean _tmpWide;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfWide);
            _tmpWide = _tmp_2 != 0;
            final List<Integer> _tmpIdTags;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIdTags)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfIdTags);
            }
            _tmpIdTags = __converterListInt.fromString(_tmp_3);
            final List<Integer> _tmpIdCountries;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIdCountries)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfIdCountries);
            }
            _tmpIdCountries = __converterListInt.fromString(_tmp_4);
            final List<Integer> _tmpIdChannels;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIdChannels)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfIdChannels);
            }
            _tmpIdChannels = __converterListInt.fromString(_tmp_5);
            final Integer _tmpRatingFrom;
            if (_cursor.isNull(_cursorIndexOfRatingFrom)) {
              _tmpRatingFrom = null;
            } else {
              _tmpRatingFrom = _cursor.getInt(_cursorIndexOfRatingFrom);
            }
            final Integer _tmpRatingTo;
            if (_cursor.isNull(_cursorIndexOfRatingTo)) {
              _tmpRatingTo = null;
            } else {
              _tmpRatingTo = _cursor.getInt(_cursorIndexOfRatingTo);
            }
            final Integer _tmpYearFrom;
            if (_cursor.isNull(_cursorIndexOfYearFrom)) {
              _tmpYearFrom = null;
            } else {
              _tmpYearFrom = _cursor.getInt(_cursorIndexOfYearFrom);
            }
            final Integer _tmpYearTo;
            if (_cursor.isNull(_cursorIndexOfYearTo)) {
              _tmpYearTo = null;
            } else {
              _tmpYearTo = _cursor.getInt(_cursorIndexOfYearTo);
            }
            final Integer _tmpDashboardItemCount;
            if (_cursor.isNull(_cursorIndexOfDashboardItemCount)) {
              _tmpDashboardItemCount = null;
            } else {
              _tmpDashboardItemCount = _cursor.getInt(_cursorIndexOfDashboardItemCount);
            }
            final Long _tmpTimestampCreated;
            if (_cursor.isNull(_cursorIndexOfTimestampCreated)) {
              _tmpTimestampCreated = null;
            } else {
              _tmpTimestampCreated = _cursor.getLong(_cursorIndexOfTimestampCreated);
            }
            final Long _tmpTimestampUpdated;
            if (_cursor.isNull(_cursorIndexOfTimestampUpdated)) {
              _tmpTimestampUpdated = null;
            } else {
              _tmpTimestampUpdated = _cursor.getLong(_cursorIndexOfTimestampUpdated);
            }
            _item = new DashboardCarousel(_tmpInnerId,_tmpId,_tmpSubscriberCarousel,_tmpGlobal,_tmpType,_tmpName,_tmpWide,_tmpIdTags,_tmpIdCountries,_tmpIdChannels,_tmpRatingFrom,_tmpRatingTo,_tmpYearFrom,_tmpYearTo,_tmpDashboardItemCount,_tmpTimestampCreated,_tmpTimestampUpdated);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when the callable object is finalized, because repeated
      // subscriptions still need it after each query finishes.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the rows whose id appears in ids, in the order the database returns them; ids must not
   * be null, since its size is read first.
   */
  @Override
  public List<DashboardCarousel> getDashboardCarouselByIds(final List<Integer> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from dashboard_carousel where id in (");
    // One placeholder is added per element; for example ids [4, 9, 12] produce "select * from
    // dashboard_carousel where id in (?,?,?)" with three bind arguments.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Arguments are bound from position 1 in list order; a null element binds NULL, which never
    // equals any id, so it matches no row.
    for (Integer _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The check comes after binding but before the query runs, so no cursor is opened when it
    // fails.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfInnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "innerId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSubscriberCarousel = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriberCarousel");
      final int _cursorIndexOfGlobal = CursorUtil.getColumnIndexOrThrow(_cursor, "global");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfWide = CursorUtil.getColumnIndexOrThrow(_cursor, "isWide");
      final int _cursorIndexOfIdTags = CursorUtil.getColumnIndexOrThrow(_cursor, "idTags");
      final int _cursorIndexOfIdCountries = CursorUtil.getColumnIndexOrThrow(_cursor, "idCountries");
      final int _cursorIndexOfIdChannels = CursorUtil.getColumnIndexOrThrow(_cursor, "idChannels");
      final int _cursorIndexOfRatingFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingFrom");
      final int _cursorIndexOfRatingTo = CursorUtil.getColumnIndexOrThrow(_cursor, "ratingTo");
      final int _cursorIndexOfYearFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "yearFrom");
      final int _cursorIndexOfYearTo = CursorUtil.getColumnIndexOrThrow(_cursor, "yearTo");
      final int _cursorIndexOfDashboardItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "dashboardItemCount");
      final int _cursorIndexOfTimestampCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampCreated");
      final int _cursorIndexOfTimestampUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampUpdated");
      final List<DashboardCarousel> _result = new ArrayList<DashboardCarousel>(_cursor.getCount());
      // Rows are decoded exactly as in fetchAll; the loop variable is named _item_1 because _item
      // is already the loop variable over ids.
      while(_cursor.moveToNext()) {
        final DashboardCarousel _item_1;
        final long _tmpInnerId;
        _tmpInnerId = _cursor.getLong(_cursorIndexOfInnerId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final boolean _tmpSubscriberCarousel;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSubscriberCarousel);
        _tmpSubscriberCarousel = _tmp != 0;
        final boolean _tmpGlobal;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfGlobal);
        _tmpGlobal = _tmp_1 != 0;
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmpWide;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfWide);
        _tmpWide = _tmp_2 != 0;
        final List<Integer> _tmpIdTags;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIdTags)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfIdTags);
        }
        _tmpIdTags = __converterListInt.fromString(_tmp_3);
        final List<Integer> _tmpIdCountries;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIdCountries)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfIdCountries);
        }
        _tmpIdCountries = __converterListInt.fromString(_tmp_4);
        final List<Integer> _tmpIdChannels;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIdChannels)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfIdChannels);
        }
        _tmpIdChannels = __converterListInt.fromString(_tmp_5);
        final Integer _tmpRatingFrom;
        if (_cursor.isNull(_cursorIndexOfRatingFrom)) {
          _tmpRatingFrom = null;
        } else {
          _tmpRatingFrom = _cursor.getInt(_cursorIndexOfRatingFrom);
        }
        final Integer _tmpRatingTo;
        if (_cursor.isNull(_cursorIndexOfRatingTo)) {
          _tmpRatingTo = null;
        } else {
          _tmpRatingTo = _cursor.getInt(_cursorIndexOfRatingTo);
        }
        final Integer _tmpYearFrom;
        if (_cursor.isNull(_cursorIndexOfYearFrom)) {
          _tmpYearFrom = null;
        } else {
          _tmpYearFrom = _cursor.getInt(_cursorIndexOfYearFrom);
        }
        final Integer _tmpYearTo;
        if (_cursor.isNull(_cursorIndexOfYearTo)) {
          _tmpYearTo = null;
        } else {
          _tmpYearTo = _cursor.getInt(_cursorIndexOfYearTo);
        }
        final Integer _tmpDashboardItemCount;
        if (_cursor.isNull(_cursorIndexOfDashboardItemCount)) {
          _tmpDashboardItemCount = null;
        } else {
          _tmpDashboardItemCount = _cursor.getInt(_cursorIndexOfDashboardItemCount);
        }
        final Long _tmpTimestampCreated;
        if (_cursor.isNull(_cursorIndexOfTimestampCreated)) {
          _tmpTimestampCreated = null;
        } else {
          _tmpTimestampCreated = _cursor.getLong(_cursorIndexOfTimestampCreated);
        }
        final Long _tmpTimestampUpdated;
        if (_cursor.isNull(_cursorIndexOfTimestampUpdated)) {
          _tmpTimestampUpdated = null;
        } else {
          _tmpTimestampUpdated = _cursor.getLong(_cursorIndexOfTimestampUpdated);
        }
        _item_1 = new DashboardCarousel(_tmpInnerId,_tmpId,_tmpSubscriberCarousel,_tmpGlobal,_tmpType,_tmpName,_tmpWide,_tmpIdTags,_tmpIdCountries,_tmpIdChannels,_tmpRatingFrom,_tmpRatingTo,_tmpYearFrom,_tmpYearTo,_tmpDashboardItemCount,_tmpTimestampCreated,_tmpTimestampUpdated);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the rows whose id is not NULL, for example 3 for a table holding three carousels.
   */
  @Override
  public int getDashboardCarouselCount() {
    final String _sql = "select count(id) from dashboard_carousel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate query returns one row even on an empty table, where the count is 0; the else
      // branch also yields 0 if no row comes back.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The list-of-integer conversion here comes from the ConverterListInt field this class creates
   * itself, so no converters are listed for the database to supply.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
