/*
 * Stores and loads PeriodicRecord rows in the periodic_record table through a RoomDatabase,
 * flattening each record's optional Show, and that Show's optional poster and photo, into 21
 * columns. Writes go through statement adapters built once in the constructor, and each write call
 * runs in its own transaction that commits only if the adapter finished without throwing. Reads
 * map cursor columns back by name and rebuild a nested object only when at least one of its
 * columns is non-NULL. A shared list converter turns the two id lists into text and back. Blocking
 * methods run on the calling thread, while the Maybe-returning ones put off their query until
 * subscription.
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

import tv.melnolia.common.data.database.converters.ConverterListInt;
import tv.melnolia.common.model.entity.PeriodicRecord;
import tv.melnolia.common.model.entity.PosterPhoto;
import tv.melnolia.common.model.entity.Show;

/**
 * Implements PeriodicRecordDao against one RoomDatabase; the adapters and the shared delete
 * statement created in the constructor are reused by each later call on this instance.
 */
@SuppressWarnings("unchecked")
public final class PeriodicRecordDao_Impl implements PeriodicRecordDao {
  /**
   * Database that every statement, transaction and cursor here goes through; this class only uses
   * it and never closes it.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement used by both insert overloads and
   * insertAsync; it writes all 21 columns in the order the query lists them.
   */
  private final EntityInsertionAdapter<PeriodicRecord> __insertionAdapterOfPeriodicRecord;

  /**
   * Deletes a single row matched only by the record's id; every other field of the passed record
   * is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<PeriodicRecord> __deletionAdapterOfPeriodicRecord;

  /**
   * Rewrites all 21 columns of the row whose id equals the record's id; a 22nd parameter carries
   * that id for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<PeriodicRecord> __updateAdapterOfPeriodicRecord;

  /**
   * Reusable statement that empties the whole table; it is acquired before each use and released
   * after it, so deleteAll can hand it out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * One converter instance shared by the insert and update binders and by every reader, turning a
   * Show's tag and country id lists into one text column each and back again.
   */
  private final ConverterListInt __listInt = new ConverterListInt();

  /**
   * Stores the database and builds the three adapters and the delete statement that later calls
   * reuse; all of them take the same database, so their statements run on it.
   */
  public PeriodicRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Writer for inserts: createQuery supplies the SQL, and bind fills its 21 placeholders from
    // one record, with placeholder n matching the nth listed column.
    this.__insertionAdapterOfPeriodicRecord = new EntityInsertionAdapter<PeriodicRecord>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that a new row conflicting with an existing one on a unique constraint
        // removes the old row and stores the new one, so inserting such a record overwrites
        // instead of failing.
        return "INSERT OR REPLACE INTO `periodic_record` (`id`,`idSubscriber`,`showId`,`deviceId`,`channelId`,`epgId`,`name`,`minimalTimestamp`,`createdAtTimestamp`,`show_id`,`show_name`,`show_ids_tag`,`show_ids_country`,`show_rating`,`show_broadcastCount`,`show_poster_is_default`,`show_poster_source`,`show_poster_url`,`show_photo_is_default`,`show_photo_source`,`show_photo_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Primitive fields bind directly as longs; each boxed or object field is checked and given
      // an explicit NULL, because unboxing a null Long for bindLong would throw a
      // NullPointerException.
      @Override
      public void bind(SupportSQLiteStatement stmt, PeriodicRecord value) {
        stmt.bindLong(1, value.getId());
        // idSubscriber is a boxed Long that may be null; binding NULL here avoids unboxing it, and
        // readers turn the NULL back into a null Long.
        if (value.getIdSubscriber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getIdSubscriber());
        }
        // showId, deviceId, channelId and epgId are primitive longs, so a 0 is stored as the
        // number 0 and never as NULL.
        stmt.bindLong(3, value.getShowId());
        stmt.bindLong(4, value.getDeviceId());
        stmt.bindLong(5, value.getChannelId());
        stmt.bindLong(6, value.getEpgId());
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        stmt.bindLong(8, value.getMinimalTimestamp());
        stmt.bindLong(9, value.getCreatedAtTimestamp());
        // The embedded Show spans columns 10 to 21. When a Show is present, its id (10) and
        // broadcastCount (15) are always bound as numbers, so a stored non-null Show has at least
        // two non-NULL columns and reads back as a Show rather than null.
        final Show _tmpShow = value.getShow();
        if (_tmpShow != null) {
          stmt.bindLong(10, _tmpShow.getId());
          if (_tmpShow.getName() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpShow.getName());
          }
          // The shared converter turns the tag id list into text; a null result is stored as NULL
          // in column 12, and readers pass the stored text back through fromString.
          final String _tmp = __listInt.fromList(_tmpShow.getIds_tag());
          if (_tmp == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmp);
          }
          final String _tmp_1 = __listInt.fromList(_tmpShow.getIds_country());
          if (_tmp_1 == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmp_1);
          }
          // rating is a nullable boxed number; binding NULL keeps a missing rating apart from a
          // stored zero when it is read back.
          if (_tmpShow.getRating() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindLong(14, _tmpShow.getRating());
          }
          stmt.bindLong(15, _tmpShow.getBroadcastCount());
          final PosterPhoto _tmpPoster = _tmpShow.getPoster();
          if (_tmpPoster != null) {
            // SQLite has no boolean type, so is_default is stored as 1 for true and 0 for false;
            // readers treat any non-zero value as true.
            final int _tmp_2 = _tmpPoster.is_default() ? 1 : 0;
            stmt.bindLong(16, _tmp_2);
            if (_tmpPoster.getSource() == null) {
              stmt.bindNull(17);
            } else {
              stmt.bindString(17, _tmpPoster.getSource());
            }
            if (_tmpPoster.getUrl() == null) {
              stmt.bindNull(18);
            } else {
              stmt.bindString(18, _tmpPoster.getUrl());
            }
          } else {
            // With no poster, columns 16 to 18 are all NULL, which is exactly the test readers use
            // to rebuild the poster as null. A present poster always binds is_default as 0 or 1,
            // so it never matches that test.
            stmt.bindNull(16);
            stmt.bindNull(17);
            stmt.bindNull(18);
          }
          // The photo fills columns 19 to 21 by the same rules as the poster; for example, a Show
          // with no poster but a photo stores NULL, NULL, NULL in 16 to 18 and then 0 or 1,
          // source, url in 19 to 21.
          final PosterPhoto _tmpPhoto = _tmpShow.getPhoto();
          if (_tmpPhoto != null) {
            final int _tmp_3 = _tmpPhoto.is_default() ? 1 : 0;
            stmt.bindLong(19, _tmp_3);
            if (_tmpPhoto.getSource() == null) {
              stmt.bindNull(20);
            } else {
              stmt.bindString(20, _tmpPhoto.getSource());
            }
            if (_tmpPhoto.getUrl() == null) {
              stmt.bindNull(21);
            } else {
              stmt.bindString(21, _tmpPhoto.getUrl());
            }
          } else {
            stmt.bindNull(19);
            stmt.bindNull(20);
            stmt.bindNull(21);
          }
        } else {
          // With no Show, all twelve show columns 10 to 21 are NULL, the one pattern readers map
          // back to a null Show.
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
      }
    };
    // Deletion binds only the record's id to its single placeholder; the rest of the record does
    // not affect which row is removed.
    this.__deletionAdapterOfPeriodicRecord = new EntityDeletionOrUpdateAdapter<PeriodicRecord>(__db) {
      @Override
      public String createQuery() {
        // A record whose id matches no row deletes nothing and raises no error.
        return "DELETE FROM `periodic_record` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PeriodicRecord value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Writer for updates: it binds placeholders 1 to 21 the same way as the insert adapter, plus
    // the record's id again as placeholder 22 for the WHERE clause.
    this.__updateAdapterOfPeriodicRecord = new EntityDeletionOrUpdateAdapter<PeriodicRecord>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw, which leaves the surrounding transaction
        // unmarked, so endTransaction rolls it back. SET id = ? and WHERE id = ? get the same
        // value, so this statement never moves a row to a different id.
        return "UPDATE OR ABORT `periodic_record` SET `id` = ?,`idSubscriber` = ?,`showId` = ?,`deviceId` = ?,`channelId` = ?,`epgId` = ?,`name` = ?,`minimalTimestamp` = ?,`createdAtTimestamp` = ?,`show_id` = ?,`show_name` = ?,`show_ids_tag` = ?,`show_ids_country` = ?,`show_rating` = ?,`show_broadcastCount` = ?,`show_poster_is_default` = ?,`show_poster_source` = ?,`show_poster_url` = ?,`show_photo_is_default` = ?,`show_photo_source` = ?,`show_photo_url` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PeriodicRecord value) {
        // Placeholders 1 to 21 here must stay in step with the insert binder above; if a column
        // changes in one binder but not the other, insert and update store different data.
        stmt.bindLong(1, value.getId());
        if (value.getIdSubscriber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getIdSubscriber());
        }
        stmt.bindLong(3, value.getShowId());
        stmt.bindLong(4, value.getDeviceId());
        stmt.bindLong(5, value.getChannelId());
        stmt.bindLong(6, value.getEpgId());
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        stmt.bindLong(8, value.getMinimalTimestamp());
        stmt.bindLong(9, value.getCreatedAtTimestamp());
        // The Show, poster and photo nesting is handled exactly as on insert, including the
        // all-NULL patterns for missing objects.
        final Show _tmpShow = value.getShow();
        if (_tmpShow != null) {
          stmt.bindLong(10, _tmpShow.getId());
          if (_tmpShow.getName() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpShow.getName());
          }
          final String _tmp = __listInt.fromList(_tmpShow.getIds_tag());
          if (_tmp == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmp);
          }
          final String _tmp_1 = __listInt.fromList(_tmpShow.getIds_country());
          if (_tmp_1 == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmp_1);
          }
          if (_tmpShow.getRating() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindLong(14, _tmpShow.getRating());
          }
          stmt.bindLong(15, _tmpShow.getBroadcastCount());
          final PosterPhoto _tmpPoster = _tmpShow.getPoster();
          if (_tmpPoster != null) {
            final int _tmp_2 = _tmpPoster.is_default() ? 1 : 0;
            stmt.bindLong(16, _tmp_2);
            if (_tmpPoster.getSource() == null) {
              stmt.bindNull(17);
            } else {
              stmt.bindString(17, _tmpPoster.getSource());
            }
            if (_tmpPoster.getUrl() == null) {
              stmt.bindNull(18);
            } else {
              stmt.bindString(18, _tmpPoster.getUrl());
            }
          } else {
            stmt.bindNull(16);
            stmt.bindNull(17);
            stmt.bindNull(18);
          }
          final PosterPhoto _tmpPhoto = _tmpShow.getPhoto();
          if (_tmpPhoto != null) {
            final int _tmp_3 = _tmpPhoto.is_default() ? 1 : 0;
            stmt.bindLong(19, _tmp_3);
            if (_tmpPhoto.getSource() == null) {
              stmt.bindNull(20);
            } else {
              stmt.bindString(20, _tmpPhoto.getSource());
            }
            if (_tmpPhoto.getUrl() == null) {
              stmt.bindNull(21);
            } else {
              stmt.bindString(21, _tmpPhoto.getUrl());
            }
          } else {
            stmt.bindNull(19);
            stmt.bindNull(20);
            stmt.bindNull(21);
          }
        } else {
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
        }
        // Placeholder 22 is the WHERE id; if no row has this id, the update changes nothing and
        // handle counts 0.
        stmt.bindLong(22, value.getId());
      }
    };
    // Shared statement for deleteAll; it has no parameters to bind.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The statement has no WHERE clause, so every row is removed.
        final String _query = "delete from periodic_record";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one record in its own transaction and returns the row id that
   * insertAndReturnId reports for the stored row.
   */
  @Override
  public long insert(final PeriodicRecord obj) {
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // runs before beginTransaction, so a failed check opens nothing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires its statement, binds the record, executes it and releases it; an
      // exception here skips setTransactionSuccessful.
      long _result = __insertionAdapterOfPeriodicRecord.insertAndReturnId(obj);
      // Marking success before endTransaction is what commits the work; without this call, the
      // finally block would roll back the insert even though no exception occurred.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // This sits in finally so the transaction always closes: it commits when marked successful
      // and rolls back otherwise, for example when binding throws.
      __db.endTransaction();
    }
  }

  /**
   * Inserts a list in one transaction, so either every record is stored or, if any insert throws,
   * none are. The returned ids follow the order of the input list, and an empty list writes
   * nothing.
   */
  @Override
  public List<Long> insert(final List<? extends PeriodicRecord> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One statement is bound and executed per record, so n records cost n inserts inside the
      // single transaction.
      List<Long> _result = __insertionAdapterOfPeriodicRecord.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Performs the same insert as insert(PeriodicRecord), but nothing runs until the Maybe is
   * subscribed, and the thread it runs on depends on the subscriber's scheduler.
   */
  @Override
  public Maybe<Long> insertAsync(final PeriodicRecord obj) {
    // fromCallable runs call once per subscription, so subscribing twice inserts or replaces the
    // record twice; the primitive id is boxed and emitted as the Maybe's single value.
    return Maybe.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Transaction handling mirrors the blocking insert: the work commits only after the
        // adapter returns without throwing.
        __db.beginTransaction();
        try {
          long _result = __insertionAdapterOfPeriodicRecord.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Deletes the row whose id equals obj's id, inside its own transaction; a missing row is not an
   * error.
   */
  @Override
  public void delete(final PeriodicRecord obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id, executes the DELETE and releases the statement; its count of removed
      // rows is discarded here, so callers cannot tell whether a row existed.
      __deletionAdapterOfPeriodicRecord.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows the UPDATE changed, which is 0 when no row has obj's id.
   */
  @Override
  public int update(final PeriodicRecord obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // _total starts at 0, so the result is just the adapter's count for this single record.
      _total +=__updateAdapterOfPeriodicRecord.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates every record in one transaction and returns the sum of changed rows; for example, if
   * two of three ids match one row each and the third matches none, the result is 2. If any update
   * aborts, the earlier ones in the list are rolled back too.
   */
  @Override
  public int update(final List<? extends PeriodicRecord> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple runs the UPDATE once per record and adds up each changed-row count.
      _total +=__updateAdapterOfPeriodicRecord.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the table in one transaction.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired outside the try, so if acquire throws there is nothing to release;
    // once it is acquired, the finally block hands it back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is not returned to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction, so it is free for the next deleteAll call
      // even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Blocking read of every row on the caller's thread; the query has no ORDER BY, so the order is
   * whatever SQLite yields. An empty table gives an empty list, never null.
   */
  @Override
  public List<PeriodicRecord> fetchAll() {
    final String _sql = "SELECT * FROM periodic_record";
    // acquire takes the SQL and its parameter count, 0 here because nothing is bound; the pooled
    // query object is given back in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so the query cannot be cancelled once it has started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if the table lacks any of the 21 columns, so a schema that renames one fails here rather
      // than reading wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdSubscriber = CursorUtil.getColumnIndexOrThrow(_cursor, "idSubscriber");
      final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfEpgId = CursorUtil.getColumnIndexOrThrow(_cursor, "epgId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMinimalTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "minimalTimestamp");
      final int _cursorIndexOfCreatedAtTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtTimestamp");
      // The _1 suffix marks the show's own id and name, which share Java names with the record's
      // id and name but are stored in the show_ prefixed columns.
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
      final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
      final int _cursorIndexOfIdsTag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_ids_tag");
      final int _cursorIndexOfIdsCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "show_ids_country");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "show_rating");
      final int _cursorIndexOfBroadcastCount = CursorUtil.getColumnIndexOrThrow(_cursor, "show_broadcastCount");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "show_poster_is_default");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "show_poster_source");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "show_poster_url");
      final int _cursorIndexOfIsDefault_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "show_photo_is_default");
      final int _cursorIndexOfSource_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "show_photo_source");
      final int _cursorIndexOfUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "show_photo_url");
      // The list is sized from the cursor's row count, so adding rows does not make it grow.
      final List<PeriodicRecord> _result = new ArrayList<PeriodicRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PeriodicRecord _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Long _tmpIdSubscriber;
        // Only nullable fields check isNull; primitive fields such as showId are read with getLong
        // directly.
        if (_cursor.isNull(_cursorIndexOfIdSubscriber)) {
          _tmpIdSubscriber = null;
        } else {
          _tmpIdSubscriber = _cursor.getLong(_cursorIndexOfIdSubscriber);
        }
        final long _tmpShowId;
        _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
        final long _tmpDeviceId;
        _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
        final long _tmpChannelId;
        _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
        final long _tmpEpgId;
        _tmpEpgId = _cursor.getLong(_cursorIndexOfEpgId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpMinimalTimestamp;
        _tmpMinimalTimestamp = _cursor.getLong(_cursorIndexOfMinimalTimestamp);
        final long _tmpCreatedAtTimestamp;
        _tmpCreatedAtTimestamp = _cursor.getLong(_cursorIndexOfCreatedAtTimestamp);
        final Show _tmpShow;
        // A Show is built unless all twelve show columns are NULL. Insert always binds show_id and
        // show_broadcastCount as numbers when a Show exists, so a record saved with a Show reads
        // back with one, and a record saved without a Show reads back with null.
        if (((_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfIdsTag) && _cursor.isNull(_cursorIndexOfIdsCountry) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfBroadcastCount) && _cursor.isNull(_cursorIndexOfIsDefault) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfIsDefault_1) && _cursor.isNull(_cursorIndexOfSource_1) && _cursor.isNull(_cursorIndexOfUrl_1)))) {
          _tmpShow = null;
        } else {
          final PosterPhoto _tmpPoster;
          // The poster is null only when its is_default, source and url are all NULL, mirroring
          // the three NULLs bound for a missing poster.
          if ((_cursor.isNull(_cursorIndexOfIsDefault) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfUrl))) {
            _tmpPoster = null;
          } else {
            final boolean _tmpIs_default;
            final int _tmp;
            // A stored 1 gives true and a stored 0 gives false; any other non-zero number also
            // reads as true.
            _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
            _tmpIs_default = _tmp != 0;
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _tmpPoster = new PosterPhoto(_tmpIs_default,_tmpSource,_tmpUrl);
          }
          final PosterPhoto _tmpPhoto;
          if ((_cursor.isNull(_cursorIndexOfIsDefault_1) && _cursor.isNull(_cursorIndexOfSource_1) && _cursor.isNull(_cursorIndexOfUrl_1))) {
            _tmpPhoto = null;
          } else {
            final boolean _tmpIs_default_1;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefault_1);
            _tmpIs_default_1 = _tmp_1 != 0;
            final String _tmpSource_1;
            if (_cursor.isNull(_cursorIndexOfSource_1)) {
              _tmpSource_1 = null;
            } else {
              _tmpSource_1 = _cursor.getString(_cursorIndexOfSource_1);
            }
            final String _tmpUrl_1;
            if (_cursor.isNull(_cursorIndexOfUrl_1)) {
              _tmpUrl_1 = null;
            } else {
              _tmpUrl_1 = _cursor.getString(_cursorIndexOfUrl_1);
            }
            _tmpPhoto = new PosterPhoto(_tmpIs_default_1,_tmpSource_1,_tmpUrl_1);
          }
          // Show is filled through setters after construction, while PosterPhoto and
          // PeriodicRecord receive all their values through constructors.
          _tmpShow = new Show();
          _tmpShow.setId(_cursor.getLong(_cursorIndexOfId_1));
          if (_cursor.isNull(_cursorIndexOfName_1)) {
            _tmpShow.setName(null);
          } else {
            _tmpShow.setName(_cursor.getString(_cursorIndexOfName_1));
          }
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIdsTag)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfIdsTag);
          }
          // The stored text, or null for a NULL column, goes back through the same converter that
          // wrote it, so that converter alone decides the list format.
          _tmpShow.setIds_tag(__listInt.fromString(_tmp_2));
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIdsCountry)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfIdsCountry);
          }
          _tmpShow.setIds_country(__listInt.fromString(_tmp_3));
          if (_cursor.isNull(_cursorIndexOfRating)) {
            _tmpShow.setRating(null);
          } else {
            _tmpShow.setRating(_cursor.getInt(_cursorIndexOfRating));
          }
          // broadcastCount is read without a NULL check, because insert binds a number for it
          // whenever a Show exists.
          _tmpShow.setBroadcastCount(_cursor.getInt(_cursorIndexOfBroadcastCount));
          _tmpShow.setPoster(_tmpPoster);
          _tmpShow.setPhoto(_tmpPhoto);
        }
        // The constructor arguments follow the table's column order, with the possibly null Show
        // last.
        _item = new PeriodicRecord(_tmpId,_tmpIdSubscriber,_tmpShowId,_tmpDeviceId,_tmpChannelId,_tmpEpgId,_tmpName,_tmpMinimalTimestamp,_tmpCreatedAtTimestamp,_tmpShow);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed in finally, so an exception while mapping a row does not leave it
      // open; the pooled query is released right after, as nothing else uses it.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the same SELECT and mapping as fetchAll, but deferred: the query runs on each
   * subscription, and the Maybe emits the list, which may be empty but is never null, so this
   * Maybe never completes without a value.
   */
  @Override
  public Maybe<List<PeriodicRecord>> getAllPeriodicRecordShows() {
    final String _sql = "SELECT * FROM periodic_record";
    // The query object is acquired now, at call time, yet it is used later by every subscription
    // and is not released inside call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<PeriodicRecord>>() {
      @Override
      public List<PeriodicRecord> call() throws Exception {
        // The query runs on the thread that subscribes, with no transaction around the read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdSubscriber = CursorUtil.getColumnIndexOrThrow(_cursor, "idSubscriber");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfEpgId = CursorUtil.getColumnIndexOrThrow(_cursor, "epgId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMinimalTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "minimalTimestamp");
          final int _cursorIndexOfCreatedAtTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtTimestamp");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
          final int _cursorIndexOfIdsTag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_ids_tag");
          final int _cursorIndexOfIdsCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "show_ids_country");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "show_rating");
          final int _cursorIndexOfBroadcastCount = CursorUtil.getColumnIndexOrThrow(_cursor, "show_broadcastCount");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "show_poster_is_default");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "show_poster_source");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "show_poster_url");
          final int _cursorIndexOfIsDefault_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "show_photo_is_default");
          final int _cursorIndexOfSource_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "show_photo_source");
          final int _cursorIndexOfUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "show_photo_url");
          // From here the row mapping matches fetchAll field for field; a change to the table's
          // columns has to be made in all five readers of this class.
          final List<PeriodicRecord> _result = new ArrayList<PeriodicRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PeriodicRecord _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Long _tmpIdSubscriber;
            if (_cursor.isNull(_cursorIndexOfIdSubscriber)) {
              _tmpIdSubscriber = null;
            } else {
              _tmpIdSubscriber = _cursor.getLong(_cursorIndexOfIdSubscriber);
            }
            final long _tmpShowId;
            _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
            final long _tmpDeviceId;
            _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
            final long _tmpChannelId;
            _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
            final long _tmpEpgId;
            _tmpEpgId = _cursor.getLong(_cursorIndexOfEpgId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpMinimalTimestamp;
            _tmpMinimalTimestamp = _cursor.getLong(_cursorIndexOfMinimalTimestamp);
            final long _tmpCreatedAtTimestamp;
            _tmpCreatedAtTimestamp = _cursor.getLong(_cursorIndexOfCreatedAtTimestamp);
            final Show _tmpShow;
            // For example, a row with show_id 7, show_broadcastCount 3 and the other ten show
            // columns NULL yields a Show with id 7 and count 3, null name and rating, no poster or
            // photo, and id lists from fromString(null).
            if (((_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfIdsTag) && _cursor.isNull(_cursorIndexOfIdsCountry) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfBroadcastCount) && _cursor.isNull(_cursorIndexOfIsDefault) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfIsDefault_1) && _cursor.isNull(_cursorIndexOfSource_1) && _cursor.isNull(_cursorIndexOfUrl_1)))) {
              _tmpShow = null;
            } else {
              final PosterPhoto _tmpPoster;
              if ((_cursor.isNull(_cursorIndexOfIsDefault) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfUrl))) {
                _tmpPoster = null;
              } else {
                final boolean _tmpIs_default;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
                _tmpIs_default = _tmp != 0;
                final String _tmpSource;
                if (_cursor.isNull(_cursorIndexOfSource)) {
                  _tmpSource = null;
                } else {
                  _tmpSource = _cursor.getString(_cursorIndexOfSource);
                }
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                  _tmpUrl = null;
                } else {
                  _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _tmpPoster = new PosterPhoto(_tmpIs_default,_tmpSource,_tmpUrl);
              }
              final PosterPhoto _tmpPhoto;
              if ((_cursor.isNull(_cursorIndexOfIsDefault_1) && _cursor.isNull(_cursorIndexOfSource_1) && _cursor.isNull(_cursorIndexOfUrl_1))) {
                _tmpPhoto = null;
              } else {
                final boolean _tmpIs_default_1;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefault_1);
                _tmpIs_default_1 = _tmp_1 != 0;
                final String _tmpSource_1;
                if (_cursor.isNull(_cursorIndexOfSource_1)) {
                  _tmpSource_1 = null;
                } else {
                  _tmpSource_1 = _cursor.getString(_cursorIndexOfSource_1);
                }
                final String _tmpUrl_1;
                if (_cursor.isNull(_cursorIndexOfUrl_1)) {
                  _tmpUrl_1 = null;
                } else {
                  _tmpUrl_1 = _cursor.getString(_cursorIndexOfUrl_1);
                }
                _tmpPhoto = new PosterPhoto(_tmpIs_default_1,_tmpSource_1,_tmpUrl_1);
              }
              _tmpShow = new Show();
              _tmpShow.setId(_cursor.getLong(_cursorIndexOfId_1));
              if (_cursor.isNull(_cursorIndexOfName_1)) {
                _tmpShow.setName(null);
              } else {
                _tmpShow.setName(_cursor.getString(_cursorIndexOfName_1));
              }
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfIdsTag)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfIdsTag);
              }
              _tmpShow.setIds_tag(__listInt.fromString(_tmp_2));
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfIdsCountry)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfIdsCountry);
              }
              _tmpShow.setIds_country(__listInt.fromString(_tmp_3));
              if (_cursor.isNull(_cursorIndexOfRating)) {
                _tmpShow.setRating(null);
              } else {
                _tmpShow.setRating(_cursor.getInt(_cursorIndexOfRating));
              }
              _tmpShow.setBroadcastCount(_cursor.getInt(_cursorIndexOfBroadcastCount));
              _tmpShow.setPoster(_tmpPoster);
              _tmpShow.setPhoto(_tmpPhoto);
            }
            _item = new PeriodicRecord(_tmpId,_tmpIdSubscriber,_tmpShowId,_tmpDeviceId,_tmpChannelId,_tmpEpgId,_tmpName,_tmpMinimalTimestamp,_tmpCreatedAtTimestamp,_tmpShow);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the query stays bound and usable for the
          // next subscription.
          _cursor.close();
        }
      }

      // The query is released when the callable is garbage collected rather than after a run,
      // because every subscription to this Maybe needs the same bound query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up one record by id. The Maybe emits it, or completes without a value when no row
   * matches, since RxJava's Maybe.fromCallable treats a null result as empty.
   */
  @Override
  public Maybe<PeriodicRecord> getPeriodicRecordById(final long id) {
    final String _sql = "SELECT * FROM periodic_record WHERE id = ?";
    // The query has one parameter, bound with the id right away, so every later subscription
    // reuses that value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Parameter indexes start at 1, as in SQLite.
    _statement.bindLong(_argIndex, id);
    return Maybe.fromCallable(new Callable<PeriodicRecord>() {
      @Override
      public PeriodicRecord call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdSubscriber = CursorUtil.getColumnIndexOrThrow(_cursor, "idSubscriber");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfEpgId = CursorUtil.getColumnIndexOrThrow(_cursor, "epgId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMinimalTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "minimalTimestamp");
          final int _cursorIndexOfCreatedAtTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtTimestamp");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
          final int _cursorIndexOfIdsTag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_ids_tag");
          final int _cursorIndexOfIdsCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "show_ids_country");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "show_rating");
          final int _cursorIndexOfBroadcastCount = CursorUtil.getColumnIndexOrThrow(_cursor, "show_broadcastCount");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "show_poster_is_default");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "show_poster_source");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "show_poster_url");
          final int _cursorIndexOfIsDefault_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "show_photo_is_default");
          final int _cursorIndexOfSource_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "show_photo_source");
          final int _cursorIndexOfUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "show_photo_url");
          final PeriodicRecord _result;
          // Only the first row is mapped; if several rows had the same id, the rest would be
          // ignored.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Long _tmpIdSubscriber;
            if (_cursor.isNull(_cursorIndexOfIdSubscriber)) {
              _tmpIdSubscriber = null;
            } else {
              _tmpIdSubscriber = _cursor.getLong(_cursorIndexOfIdSubscriber);
            }
            final long _tmpShowId;
            _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
            final long _tmpDeviceId;
            _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
            final long _tmpChannelId;
            _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
            final long _tmpEpgId;
            _tmpEpgId = _cursor.getLong(_cursorIndexOfEpgId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpMinimalTimestamp;
            _tmpMinimalTimestamp = _cursor.getLong(_cursorIndexOfMinimalTimestamp);
            final long _tmpCreatedAtTimestamp;
            _tmpCreatedAtTimestamp = _cursor.getLong(_cursorIndexOfCreatedAtTimestamp);
            final Show _tmpShow;
            // The Show, poster and photo are rebuilt by the same all-NULL tests as in fetchAll.
            if (((_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfIdsTag) && _cursor.isNull(_cursorIndexOfIdsCountry) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfBroadcastCount) && _cursor.isNull(_cursorIndexOfIsDefault) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfIsDefault_1) && _cursor.isNull(_cursorIndexOfSource_1) && _cursor.isNull(_cursorIndexOfUrl_1)))) {
              _tmpShow = null;
            } else {
              final PosterPhoto _tmpPoster;
              if ((_cursor.isNull(_cursorIndexOfIsDefault) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfUrl))) {
                _tmpPoster = null;
              } else {
                final boolean _tmpIs_default;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
                _tmpIs_default = _tmp != 0;
                final String _tmpSource;
                if (_cursor.isNull(_cursorIndexOfSource)) {
                  _tmpSource = null;
                } else {
                  _tmpSource = _cursor.getString(_cursorIndexOfSource);
                }
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                  _tmpUrl = null;
                } else {
                  _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _tmpPoster = new PosterPhoto(_tmpIs_default,_tmpSource,_tmpUrl);
              }
              final PosterPhoto _tmpPhoto;
              if ((_cursor.isNull(_cursorIndexOfIsDefault_1) && _cursor.isNull(_cursorIndexOfSource_1) && _cursor.isNull(_cursorIndexOfUrl_1))) {
                _tmpPhoto = null;
              } else {
                final boolean _tmpIs_default_1;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefault_1);
                _tmpIs_default_1 = _tmp_1 != 0;
                final String _tmpSource_1;
                if (_cursor.isNull(_cursorIndexOfSource_1)) {
                  _tmpSource_1 = null;
                } else {
                  _tmpSource_1 = _cursor.getString(_cursorIndexOfSource_1);
                }
                final String _tmpUrl_1;
                if (_cursor.isNull(_cursorIndexOfUrl_1)) {
                  _tmpUrl_1 = null;
                } else {
                  _tmpUrl_1 = _cursor.getString(_cursorIndexOfUrl_1);
                }
                _tmpPhoto = new PosterPhoto(_tmpIs_default_1,_tmpSource_1,_tmpUrl_1);
              }
              _tmpShow = new Show();
              _tmpShow.setId(_cursor.getLong(_cursorIndexOfId_1));
              if (_cursor.isNull(_cursorIndexOfName_1)) {
                _tmpShow.setName(null);
              } else {
                _tmpShow.setName(_cursor.getString(_cursorIndexOfName_1));
              }
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfIdsTag)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfIdsTag);
              }
              _tmpShow.setIds_tag(__listInt.fromString(_tmp_2));
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfIdsCountry)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfIdsCountry);
              }
              _tmpShow.setIds_country(__listInt.fromString(_tmp_3));
              if (_cursor.isNull(_cursorIndexOfRating)) {
                _tmpShow.setRating(null);
              } else {
                _tmpShow.setRating(_cursor.getInt(_cursorIndexOfRating));
              }
              _tmpShow.setBroadcastCount(_cursor.getInt(_cursorIndexOfBroadcastCount));
              _tmpShow.setPoster(_tmpPoster);
              _tmpShow.setPhoto(_tmpPhoto);
            }
            _result = new PeriodicRecord(_tmpId,_tmpIdSubscriber,_tmpShowId,_tmpDeviceId,_tmpChannelId,_tmpEpgId,_tmpName,_tmpMinimalTimestamp,_tmpCreatedAtTimestamp,_tmpShow);
          } else {
            // When no row matches, the result is null, which makes the Maybe complete empty
            // instead of failing.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released on garbage collection, following the same rule as
      // getAllPeriodicRecordShows.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking lookup, on the caller's thread, of every record whose showId column equals id; no
   * match returns an empty list. It filters on the record's own showId column, not on the embedded
   * show_id.
   */
  @Override
  public List<PeriodicRecord> getAllPeriodicRecordsByShowId(final long id) {
    final String _sql = "SELECT * FROM periodic_record WHERE showId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The parameter is bound before the check and the query, and it is set once for this single
    // run.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The query runs immediately, unlike in the Maybe readers, and the list is fully built before
    // the cursor closes.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdSubscriber = CursorUtil.getColumnIndexOrThrow(_cursor, "idSubscriber");
      final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfEpgId = CursorUtil.getColumnIndexOrThrow(_cursor, "epgId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMinimalTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "minimalTimestamp");
      final int _cursorIndexOfCreatedAtTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtTimestamp");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
      final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
      final int _cursorIndexOfIdsTag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_ids_tag");
      final int _cursorIndexOfIdsCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "show_ids_country");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "show_rating");
      final int _cursorIndexOfBroadcastCount = CursorUtil.getColumnIndexOrThrow(_cursor, "show_broadcastCount");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "show_poster_is_default");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "show_poster_source");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "show_poster_url");
      final int _cursorIndexOfIsDefault_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "show_photo_is_default");
      final int _cursorIndexOfSource_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "show_photo_source");
      final int _cursorIndexOfUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "show_photo_url");
      // Rows are mapped exactly as in fetchAll.
      final List<PeriodicRecord> _result = new ArrayList<PeriodicRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PeriodicRecord _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Long _tmpIdSubscriber;
        if (_cursor.isNull(_cursorIndexOfIdSubscriber)) {
          _tmpIdSubscriber = null;
        } else {
          _tmpIdSubscriber = _cursor.getLong(_cursorIndexOfIdSubscriber);
        }
        final long _tmpShowId;
        _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
        final long _tmpDeviceId;
        _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
        final long _tmpChannelId;
        _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
        final long _tmpEpgId;
        _tmpEpgId = _cursor.getLong(_cursorIndexOfEpgId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpMinimalTimestamp;
        _tmpMinimalTimestamp = _cursor.getLong(_cursorIndexOfMinimalTimestamp);
        final long _tmpCreatedAtTimestamp;
        _tmpCreatedAtTimestamp = _cursor.getLong(_cursorIndexOfCreatedAtTimestamp);
        final Show _tmpShow;
        if (((_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfIdsTag) && _cursor.isNull(_cursorIndexOfIdsCountry) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfBroadcastCount) && _cursor.isNull(_cursorIndexOfIsDefault) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfIsDefault_1) && _cursor.isNull(_cursorIndexOfSource_1) && _cursor.isNull(_cursorIndexOfUrl_1)))) {
          _tmpShow = null;
        } else {
          final PosterPhoto _tmpPoster;
          if ((_cursor.isNull(_cursorIndexOfIsDefault) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfUrl))) {
            _tmpPoster = null;
          } else {
            final boolean _tmpIs_default;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
            _tmpIs_default = _tmp != 0;
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            _tmpPoster = new PosterPhoto(_tmpIs_default,_tmpSource,_tmpUrl);
          }
          final PosterPhoto _tmpPhoto;
          if ((_cursor.isNull(_cursorIndexOfIsDefault_1) && _cursor.isNull(_cursorIndexOfSource_1) && _cursor.isNull(_cursorIndexOfUrl_1))) {
            _tmpPhoto = null;
          } else {
            final boolean _tmpIs_default_1;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefault_1);
            _tmpIs_default_1 = _tmp_1 != 0;
            final String _tmpSource_1;
            if (_cursor.isNull(_cursorIndexOfSource_1)) {
              _tmpSource_1 = null;
            } else {
              _tmpSource_1 = _cursor.getString(_cursorIndexOfSource_1);
            }
            final String _tmpUrl_1;
            if (_cursor.isNull(_cursorIndexOfUrl_1)) {
              _tmpUrl_1 = null;
            } else {
              _tmpUrl_1 = _cursor.getString(_cursorIndexOfUrl_1);
            }
            _tmpPhoto = new PosterPhoto(_tmpIs_default_1,_tmpSource_1,_tmpUrl_1);
          }
          _tmpShow = new Show();
          _tmpShow.setId(_cursor.getLong(_cursorIndexOfId_1));
          if (_cursor.isNull(_cursorIndexOfName_1)) {
            _tmpShow.setName(null);
          } else {
            _tmpShow.setName(_cursor.getString(_cursorIndexOfName_1));
          }
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIdsTag)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfIdsTag);
          }
          _tmpShow.setIds_tag(__listInt.fromString(_tmp_2));
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIdsCountry)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfIdsCountry);
          }
          _tmpShow.setIds_country(__listInt.fromString(_tmp_3));
          if (_cursor.isNull(_cursorIndexOfRating)) {
            _tmpShow.setRating(null);
          } else {
            _tmpShow.setRating(_cursor.getInt(_cursorIndexOfRating));
          }
          _tmpShow.setBroadcastCount(_cursor.getInt(_cursorIndexOfBroadcastCount));
          _tmpShow.setPoster(_tmpPoster);
          _tmpShow.setPhoto(_tmpPhoto);
        }
        _item = new PeriodicRecord(_tmpId,_tmpIdSubscriber,_tmpShowId,_tmpDeviceId,_tmpChannelId,_tmpEpgId,_tmpName,_tmpMinimalTimestamp,_tmpCreatedAtTimestamp,_tmpShow);
        _result.add(_item);
      }
      // The list holds one entry per matching row, in the order SQLite returned them.
      return _result;
    } finally {
      // Both the cursor and the pooled query are released here, since this blocking read never
      // runs again.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds the record for a show on a channel, where both showId and channelId must match; the
   * Maybe emits the first such row or completes empty.
   */
  @Override
  public Maybe<PeriodicRecord> getMaybePeriodicRecordByShowIdAndChannelId(final long idShow,
      final long idChannel) {
    final String _sql = "SELECT * FROM periodic_record WHERE showId = ? and channelId = ?";
    // The two parameters are bound in the order they appear in the WHERE clause, showId first and
    // channelId second; swapping them would match the wrong rows.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, idShow);
    _argIndex = 2;
    // Both values are fixed here, at call time, for every later subscription.
    _statement.bindLong(_argIndex, idChannel);
    return Maybe.fromCallable(new Callable<PeriodicRecord>() {
      @Override
      public PeriodicRecord call() throws Exception {
        // The query runs when the Maybe is subscribed, outside any transaction.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdSubscriber = CursorUtil.getColumnIndexOrThrow(_cursor, "idSubscriber");
          final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "showId");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfEpgId = CursorUtil.getColumnIndexOrThrow(_cursor, "epgId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMinimalTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "minimalTimestamp");
          final int _cursorIndexOfCreatedAtTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtTimestamp");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "show_name");
          final int _cursorIndexOfIdsTag = CursorUtil.getColumnIndexOrThrow(_cursor, "show_ids_tag");
          final int _cursorIndexOfIdsCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "show_ids_country");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "show_rating");
          final int _cursorIndexOfBroadcastCount = CursorUtil.getColumnIndexOrThrow(_cursor, "show_broadcastCount");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "show_poster_is_default");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "show_poster_source");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "show_poster_url");
          final int _cursorIndexOfIsDefault_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "show_photo_is_default");
          final int _cursorIndexOfSource_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "show_photo_source");
          final int _cursorIndexOfUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "show_photo_url");
          final PeriodicRecord _result;
          // If several rows share the same show and channel, only the first one the cursor yields
          // is returned.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Long _tmpIdSubscriber;
            if (_cursor.isNull(_cursorIndexOfIdSubscriber)) {
              _tmpIdSubscriber = null;
            } else {
              _tmpIdSubscriber = _cursor.getLong(_cursorIndexOfIdSubscriber);
            }
            final long _tmpShowId;
            _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
            final long _tmpDeviceId;
            _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
            final long _tmpChannelId;
            _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
            final long _tmpEpgId;
            _tmpEpgId = _cursor.getLong(_cursorIndexOfEpgId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpMinimalTimestamp;
            _tmpMinimalTimestamp = _cursor.getLong(_cursorIndexOfMinimalTimestamp);
            final long _tmpCreatedAtTimestamp;
            _tmpCreatedAtTimestamp = _cursor.getLong(_cursorIndexOfCreatedAtTimestamp);
            final Show _tmpShow;
            // The same all-NULL test as in the other readers decides whether the record has a
            // Show.
            if (((_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfIdsTag) && _cursor.isNull(_cursorIndexOfIdsCountry) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfBroadcastCount) && _cursor.isNull(_cursorIndexOfIsDefault) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfIsDefault_1) && _cursor.isNull(_cursorIndexOfSource_1) && _cursor.isNull(_cursorIndexOfUrl_1)))) {
              _tmpShow = null;
            } else {
              final PosterPhoto _tmpPoster;
              if ((_cursor.isNull(_cursorIndexOfIsDefault) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfUrl))) {
                _tmpPoster = null;
              } else {
                final boolean _tmpIs_default;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
                _tmpIs_default = _tmp != 0;
                final String _tmpSource;
                if (_cursor.isNull(_cursorIndexOfSource)) {
                  _tmpSource = null;
                } else {
                  _tmpSource = _cursor.getString(_cursorIndexOfSource);
                }
                final String _tmpUrl;
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                  _tmpUrl = null;
                } else {
                  _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                }
                _tmpPoster = new PosterPhoto(_tmpIs_default,_tmpSource,_tmpUrl);
              }
              final PosterPhoto _tmpPhoto;
              if ((_cursor.isNull(_cursorIndexOfIsDefault_1) && _cursor.isNull(_cursorIndexOfSource_1) && _cursor.isNull(_cursorIndexOfUrl_1))) {
                _tmpPhoto = null;
              } else {
                final boolean _tmpIs_default_1;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefault_1);
                _tmpIs_default_1 = _tmp_1 != 0;
                final String _tmpSource_1;
                if (_cursor.isNull(_cursorIndexOfSource_1)) {
                  _tmpSource_1 = null;
                } else {
                  _tmpSource_1 = _cursor.getString(_cursorIndexOfSource_1);
                }
                final String _tmpUrl_1;
                if (_cursor.isNull(_cursorIndexOfUrl_1)) {
                  _tmpUrl_1 = null;
                } else {
                  _tmpUrl_1 = _cursor.getString(_cursorIndexOfUrl_1);
                }
                _tmpPhoto = new PosterPhoto(_tmpIs_default_1,_tmpSource_1,_tmpUrl_1);
              }
              _tmpShow = new Show();
              _tmpShow.setId(_cursor.getLong(_cursorIndexOfId_1));
              if (_cursor.isNull(_cursorIndexOfName_1)) {
                _tmpShow.setName(null);
              } else {
                _tmpShow.setName(_cursor.getString(_cursorIndexOfName_1));
              }
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfIdsTag)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfIdsTag);
              }
              _tmpShow.setIds_tag(__listInt.fromString(_tmp_2));
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfIdsCountry)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfIdsCountry);
              }
              _tmpShow.setIds_country(__listInt.fromString(_tmp_3));
              if (_cursor.isNull(_cursorIndexOfRating)) {
                _tmpShow.setRating(null);
              } else {
                _tmpShow.setRating(_cursor.getInt(_cursorIndexOfRating));
              }
              _tmpShow.setBroadcastCount(_cursor.getInt(_cursorIndexOfBroadcastCount));
              _tmpShow.setPoster(_tmpPoster);
              _tmpShow.setPhoto(_tmpPhoto);
            }
            _result = new PeriodicRecord(_tmpId,_tmpIdSubscriber,_tmpShowId,_tmpDeviceId,_tmpChannelId,_tmpEpgId,_tmpName,_tmpMinimalTimestamp,_tmpCreatedAtTimestamp,_tmpShow);
          } else {
            // When no row exists for this show and channel, the result is null and the Maybe
            // completes empty.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released on garbage collection, for the same reason as in the other Maybe
      // readers.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Reports that no type converters must be supplied from outside; the list converter used here is
   * created by this class itself, so the returned list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
