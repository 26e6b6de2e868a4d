/*
 * Stores and reads Favorite rows in the favorite table through Room. Each Favorite's optional
 * Show, and that Show's optional poster and photo, are flattened into one sixteen-column row. The
 * constructor builds four reusable statement holders on the shared RoomDatabase: an
 * insert-or-replace adapter, a delete-by-id adapter, an update-by-id adapter and a delete-all
 * statement. The write methods run each of these inside a transaction that commits only if the
 * statement does not throw. The read methods run SELECT * queries, find every column index by
 * name, and rebuild each row using the same null rules the write adapters use. Blocking methods
 * run on the caller's thread, while the Maybe-returning ones defer their database work until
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
import tv.melnolia.common.model.entity.Favorite;
import tv.melnolia.common.model.entity.PosterPhoto;
import tv.melnolia.common.model.entity.Show;

/**
 * Implements FavoriteDao against one RoomDatabase. It holds no cached rows; the only state kept
 * between calls is the set of reusable statements built in the constructor and the list converter.
 */
public final class FavoriteDao_Impl implements FavoriteDao {
  /**
   * Turns the Show's integer id lists into a single string column and back. Both write adapters
   * and every read method use it, and it is created here rather than supplied by the database
   * builder.
   */
  private final ConverterListInt __converterListInt = new ConverterListInt();

  /**
   * Database that every statement here runs against; it also supplies the begin, success and end
   * transaction calls that each write method wraps around its adapter.
   */
  private final RoomDatabase __db;

  /**
   * Binds a Favorite's sixteen columns into a reusable INSERT OR REPLACE statement, so inserting a
   * Favorite whose key already exists replaces that row instead of failing.
   */
  private final EntityInsertionAdapter<Favorite> __insertionAdapterOfFavorite;

  /**
   * Deletes by id only; every other field of the Favorite passed in is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<Favorite> __deletionAdapterOfFavorite;

  /**
   * Rewrites all sixteen columns of the row whose id matches the Favorite's id.
   */
  private final EntityDeletionOrUpdateAdapter<Favorite> __updateAdapterOfFavorite;

  /**
   * Reusable statement that empties the whole table; deleteAll acquires it before use and releases
   * it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only creates the statement holders around the given database; no SQL runs here.
   */
  public FavoriteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavorite = new EntityInsertionAdapter<Favorite>(__db) {
      @Override
      public String createQuery() {
        // The column order in this string fixes bind indexes 1 to 16 below. Adding or moving a
        // column means renumbering every bind call in this adapter and in the update adapter,
        // which uses the same order.
        return "INSERT OR REPLACE INTO `favorite` (`id`,`id_show`,`name`,`timestamp_created`,`show_id`,`show_name`,`show_ids_tag`,`show_ids_country`,`show_rating`,`show_broadcastCount`,`show_poster_is_default`,`show_poster_source`,`show_poster_url`,`show_photo_is_default`,`show_photo_source`,`show_photo_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Favorite value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getId_show());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // The timestamp is a plain long with no null case, so timestamp_created is always set and
        // can be relied on by the ordered query in getAllFavoriteShows.
        stmt.bindLong(4, value.getTimestamp_created());
        // The Show is flattened into columns 5 to 16. Because show_id is always written with
        // bindLong when a Show exists, a stored non-null Show always leaves show_id non-null, and
        // the read methods rely on that to rebuild a Show instead of returning null.
        final Show _show = value.getShow();
        if (_show != null) {
          stmt.bindLong(5, _show.getId());
          if (_show.getName() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _show.getName());
          }
          // The converter gives a string for the list, or null, which is stored as NULL; the read
          // side reverses this with fromString.
          final String _tmp = __converterListInt.fromList(_show.getIds_tag());
          if (_tmp == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmp);
          }
          final String _tmp_1 = __converterListInt.fromList(_show.getIds_country());
          if (_tmp_1 == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmp_1);
          }
          // Rating is a nullable Integer, so a missing rating is stored as NULL rather than 0;
          // broadcastCount on the next line has no null case.
          if (_show.getRating() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, _show.getRating());
          }
          stmt.bindLong(10, _show.getBroadcastCount());
          final PosterPhoto _poster = _show.getPoster();
          if (_poster != null) {
            // The flag is stored as 1 or 0, which also keeps show_poster_is_default non-null
            // whenever a poster exists. For example, a poster with is_default true and null source
            // and url writes 1, NULL, NULL, and it still reads back as a PosterPhoto.
            final int _tmp_2 = _poster.is_default() ? 1 : 0;
            stmt.bindLong(11, _tmp_2);
            if (_poster.getSource() == null) {
              stmt.bindNull(12);
            } else {
              stmt.bindString(12, _poster.getSource());
            }
            if (_poster.getUrl() == null) {
              stmt.bindNull(13);
            } else {
              stmt.bindString(13, _poster.getUrl());
            }
          } else {
            // Without a poster, all three poster columns are NULL. That is exactly the pattern the
            // read methods turn back into a null poster.
            stmt.bindNull(11);
            stmt.bindNull(12);
            stmt.bindNull(13);
          }
          // The photo uses the same encoding as the poster, in columns 14 to 16.
          final PosterPhoto _photo = _show.getPhoto();
          if (_photo != null) {
            final int _tmp_3 = _photo.is_default() ? 1 : 0;
            stmt.bindLong(14, _tmp_3);
            if (_photo.getSource() == null) {
              stmt.bindNull(15);
            } else {
              stmt.bindString(15, _photo.getSource());
            }
            if (_photo.getUrl() == null) {
              stmt.bindNull(16);
            } else {
              stmt.bindString(16, _photo.getUrl());
            }
          } else {
            stmt.bindNull(14);
            stmt.bindNull(15);
            stmt.bindNull(16);
          }
        } else {
          // With no Show, all twelve show columns are NULL; the read methods return a null Show
          // only when every one of those twelve columns is NULL.
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
      }
    };
    this.__deletionAdapterOfFavorite = new EntityDeletionOrUpdateAdapter<Favorite>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone. A Favorite with the right id but stale other fields still deletes
        // the row, and an id with no row simply deletes nothing.
        return "DELETE FROM `favorite` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Favorite value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfFavorite = new EntityDeletionOrUpdateAdapter<Favorite>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT means that if the new values break a table constraint, this statement is
        // aborted and throws, rather than replacing another row the way the insert adapter's OR
        // REPLACE would.
        return "UPDATE OR ABORT `favorite` SET `id` = ?,`id_show` = ?,`name` = ?,`timestamp_created` = ?,`show_id` = ?,`show_name` = ?,`show_ids_tag` = ?,`show_ids_country` = ?,`show_rating` = ?,`show_broadcastCount` = ?,`show_poster_is_default` = ?,`show_poster_source` = ?,`show_poster_url` = ?,`show_photo_is_default` = ?,`show_photo_source` = ?,`show_photo_url` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Favorite value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getId_show());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getTimestamp_created());
        final Show _show = value.getShow();
        // Same Show flattening as the insert adapter. Passing a Favorite whose Show is now null
        // clears all twelve show columns of the existing row.
        if (_show != null) {
          stmt.bindLong(5, _show.getId());
          if (_show.getName() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _show.getName());
          }
          final String _tmp = __converterListInt.fromList(_show.getIds_tag());
          if (_tmp == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmp);
          }
          final String _tmp_1 = __converterListInt.fromList(_show.getIds_country());
          if (_tmp_1 == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmp_1);
          }
          if (_show.getRating() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, _show.getRating());
          }
          stmt.bindLong(10, _show.getBroadcastCount());
          final PosterPhoto _poster = _show.getPoster();
          if (_poster != null) {
            // Same 1 or 0 flag as on insert, so an updated poster keeps show_poster_is_default
            // non-null.
            final int _tmp_2 = _poster.is_default() ? 1 : 0;
            stmt.bindLong(11, _tmp_2);
            if (_poster.getSource() == null) {
              stmt.bindNull(12);
            } else {
              stmt.bindString(12, _poster.getSource());
            }
            if (_poster.getUrl() == null) {
              stmt.bindNull(13);
            } else {
              stmt.bindString(13, _poster.getUrl());
            }
          } else {
            stmt.bindNull(11);
            stmt.bindNull(12);
            stmt.bindNull(13);
          }
          final PosterPhoto _photo = _show.getPhoto();
          if (_photo != null) {
            final int _tmp_3 = _photo.is_default() ? 1 : 0;
            stmt.bindLong(14, _tmp_3);
            if (_photo.getSource() == null) {
              stmt.bindNull(15);
            } else {
              stmt.bindString(15, _photo.getSource());
            }
            if (_photo.getUrl() == null) {
              stmt.bindNull(16);
            } else {
              stmt.bindString(16, _photo.getUrl());
            }
          } else {
            stmt.bindNull(14);
            stmt.bindNull(15);
            stmt.bindNull(16);
          }
        } else {
          // Clearing the Show on update leaves the same all-NULL pattern as inserting a Favorite
          // with no Show.
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
        // Index 17 is the WHERE id = ? key. Because index 1 gets the same id, the update never
        // changes a row's id. For example, a Favorite with id 7 rewrites row 7 and keeps its id 7;
        // if no row 7 exists, nothing changes and the count is 0.
        stmt.bindLong(17, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unbound and with no WHERE clause, so every row in favorite is removed.
        final String _query = "delete from favorite";
        return _query;
      }
    };
  }

  /**
   * Returns the SQLite row id of the row written by the insert or replace. The transaction commits
   * only if the insert does not throw; otherwise endTransaction in the finally block rolls it
   * back.
   */
  @Override
  public long insert(final Favorite obj) {
    // Fails fast if called from within a suspending Room transaction, since this method opens its
    // own blocking transaction on the calling thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfFavorite.insertAndReturnId(obj);
      // Marking success before endTransaction is what commits. If insertAndReturnId throws, this
      // line is skipped and the finally block rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction, so on an exception none of the rows is kept. The
   * returned ids follow the input order, and an empty list gives an empty id list.
   */
  @Override
  public List<Long> insert(final List<? extends Favorite> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfFavorite.insertAndReturnIdsList(objects);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Nothing touches the database when this is called. Each subscription to the returned Maybe
   * performs one insert on the subscribing thread and emits the row id. The id is a primitive long
   * and is never null, so a successful insert always emits a value rather than completing empty.
   */
  @Override
  public Maybe<Long> insertAsync(final Favorite obj) {
    return Maybe.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Each subscription runs this block again, so subscribing twice performs two inserts of
        // the same Favorite.
        __db.beginTransaction();
        try {
          final long _result = __insertionAdapterOfFavorite.insertAndReturnId(obj);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Returns nothing, so a caller cannot tell from this method whether a row matched the id.
   */
  @Override
  public void delete(final Favorite obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds only the Favorite's id and runs the DELETE once inside the transaction
      // opened above.
      __deletionAdapterOfFavorite.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows changed. For a single Favorite this is 0 or 1, because the WHERE
   * clause matches on id.
   */
  @Override
  public int update(final Favorite obj) {
    __db.assertNotSuspendingTransaction();
    // _total starts at 0 and receives the adapter's count, in the same shape as the list overload
    // below.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfFavorite.handle(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final List<? extends Favorite> objects) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per element and sums the counts; for example, three
      // Favorites of which two ids exist give 2, and an empty list gives 0. All of them share one
      // transaction, so an exception in a later update rolls back the earlier ones.
      _total += __updateAdapterOfFavorite.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The shared statement is acquired before the transaction and released after it ends, inside the
   * finally block, so it goes back for reuse even if the delete throws.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows were removed, but this method discards that
      // number.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Reads every row synchronously on the caller's thread, in whatever order SQLite returns them,
   * since the query has no ORDER BY. An empty table yields an empty list, never null.
   */
  @Override
  public List<Favorite> fetchAll() {
    final String _sql = "SELECT * FROM favorite";
    // Borrows a pooled query object with zero bind arguments; the finally block hands it back
    // through release, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query at once on the calling thread, with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by column name once per query, so the mapping does not depend on the
      // column order of SELECT *. A missing column throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdShow = CursorUtil.getColumnIndexOrThrow(_cursor, "id_show");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTimestampCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp_created");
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
      // The list is sized from the cursor's row count, so it does not grow while rows are added.
      final List<Favorite> _result = new ArrayList<Favorite>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Favorite _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpId_show;
        _tmpId_show = _cursor.getLong(_cursorIndexOfIdShow);
        final String _tmpName;
        // Each nullable text column is checked with isNull first, so a stored NULL becomes a Java
        // null instead of whatever getString would give.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpTimestamp_created;
        _tmpTimestamp_created = _cursor.getLong(_cursorIndexOfTimestampCreated);
        final Show _tmpShow;
        // A Show is null only when all twelve show columns are NULL, the pattern the adapters
        // write for a Favorite without a Show. A row with even one of them set, such as only
        // show_id, gets a Show built from the columns, with poster and photo decided separately
        // below.
        if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfIdsTag) && _cursor.isNull(_cursorIndexOfIdsCountry) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfBroadcastCount) && _cursor.isNull(_cursorIndexOfIsDefault) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfIsDefault_1) && _cursor.isNull(_cursorIndexOfSource_1) && _cursor.isNull(_cursorIndexOfUrl_1)) {
          _tmpShow = null;
        } else {
          final PosterPhoto _tmpPoster;
          // The poster check uses only its own three columns. If all are NULL the poster is null;
          // otherwise a PosterPhoto is built, even if source and url are both NULL.
          if (_cursor.isNull(_cursorIndexOfIsDefault) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfUrl)) {
            _tmpPoster = null;
          } else {
            final boolean _tmpIs_default;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
            // Any non-zero stored value reads as true, so the 1 and 0 the adapters write come back
            // as true and false.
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
          // Same three-column test as for the poster, applied to the photo columns.
          if (_cursor.isNull(_cursorIndexOfIsDefault_1) && _cursor.isNull(_cursorIndexOfSource_1) && _cursor.isNull(_cursorIndexOfUrl_1)) {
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
          // Show is filled through setters, while PosterPhoto and Favorite receive every value in
          // their constructors.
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
          // A NULL tag column is passed to the converter as null, and the resulting list is handed
          // to the Show unchanged.
          _tmpShow.setIds_tag(__converterListInt.fromString(_tmp_2));
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIdsCountry)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfIdsCountry);
          }
          _tmpShow.setIds_country(__converterListInt.fromString(_tmp_3));
          final Integer _tmpRating;
          if (_cursor.isNull(_cursorIndexOfRating)) {
            _tmpRating = null;
          } else {
            // Rating stays a nullable Integer, mirroring the NULL the adapters write when a Show
            // has no rating.
            _tmpRating = _cursor.getInt(_cursorIndexOfRating);
          }
          _tmpShow.setRating(_tmpRating);
          // broadcastCount is read as a plain int, matching the adapters, which always bind it
          // when a Show exists.
          _tmpShow.setBroadcastCount(_cursor.getInt(_cursorIndexOfBroadcastCount));
          _tmpShow.setPoster(_tmpPoster);
          _tmpShow.setPhoto(_tmpPhoto);
        }
        // Favorite receives its four own columns plus the rebuilt Show, which may be null.
        _item = new Favorite(_tmpId,_tmpId_show,_tmpName,_tmpTimestamp_created,_tmpShow);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query object is returned only after the cursor is closed, including when
      // mapping throws.
      _statement.release();
    }
  }

  /**
   * Returns a Maybe that, on each subscription, reads all rows newest first by timestamp_created.
   * For example, rows with timestamps 300, 100 and 200 are emitted in one list as 300, 200, 100.
   * The list is never null, so the Maybe emits a list, empty when the table is empty, instead of
   * completing empty.
   */
  @Override
  public Maybe<List<Favorite>> getAllFavoriteShows() {
    final String _sql = "SELECT * FROM favorite ORDER BY timestamp_created desc";
    // The query object is acquired when this method is called, not on subscription, and every
    // subscription to the returned Maybe shares it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<Favorite>>() {
      @Override
      public List<Favorite> call() throws Exception {
        // Runs on whichever thread subscribes, and because nothing is cached, each subscription
        // sees the table as it is at that moment.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdShow = CursorUtil.getColumnIndexOrThrow(_cursor, "id_show");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTimestampCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp_created");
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
          // Mapping from here on matches fetchAll row by row; only the ordering differs.
          final List<Favorite> _result = new ArrayList<Favorite>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Favorite _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpId_show;
            _tmpId_show = _cursor.getLong(_cursorIndexOfIdShow);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpTimestamp_created;
            _tmpTimestamp_created = _cursor.getLong(_cursorIndexOfTimestampCreated);
            final Show _tmpShow;
            // Same null rules as fetchAll: a Show, poster or photo is null only when all of its
            // own columns are NULL.
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfIdsTag) && _cursor.isNull(_cursorIndexOfIdsCountry) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfBroadcastCount) && _cursor.isNull(_cursorIndexOfIsDefault) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfIsDefault_1) && _cursor.isNull(_cursorIndexOfSource_1) && _cursor.isNull(_cursorIndexOfUrl_1)) {
              _tmpShow = null;
            } else {
              final PosterPhoto _tmpPoster;
              if (_cursor.isNull(_cursorIndexOfIsDefault) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfUrl)) {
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
              if (_cursor.isNull(_cursorIndexOfIsDefault_1) && _cursor.isNull(_cursorIndexOfSource_1) && _cursor.isNull(_cursorIndexOfUrl_1)) {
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
              _tmpShow.setIds_tag(__converterListInt.fromString(_tmp_2));
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfIdsCountry)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfIdsCountry);
              }
              _tmpShow.setIds_country(__converterListInt.fromString(_tmp_3));
              final Integer _tmpRating;
              if (_cursor.isNull(_cursorIndexOfRating)) {
                _tmpRating = null;
              } else {
                _tmpRating = _cursor.getInt(_cursorIndexOfRating);
              }
              _tmpShow.setRating(_tmpRating);
              _tmpShow.setBroadcastCount(_cursor.getInt(_cursorIndexOfBroadcastCount));
              _tmpShow.setPoster(_tmpPoster);
              _tmpShow.setPhoto(_tmpPhoto);
            }
            _item = new Favorite(_tmpId,_tmpId_show,_tmpName,_tmpTimestamp_created,_tmpShow);
            _result.add(_item);
          }
          // Returning the list makes the Maybe emit it as its single success value.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query object is returned only when this Callable is garbage collected, because
      // the Maybe can be subscribed to any number of times until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Looks up one row by id. The id is bound when this method is called, so every subscription
   * queries that same id. A found row is emitted; if no row matches, the callable returns null,
   * which Maybe.fromCallable turns into an empty completion rather than an error.
   */
  @Override
  public Maybe<Favorite> getFavoriteById(final long id) {
    final String _sql = "SELECT * FROM favorite WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind indexes start at 1, and this query has exactly one placeholder.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return Maybe.fromCallable(new Callable<Favorite>() {
      @Override
      public Favorite call() throws Exception {
        // Deferred to subscription; no suspending-transaction check is made on this path before
        // the query runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdShow = CursorUtil.getColumnIndexOrThrow(_cursor, "id_show");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTimestampCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp_created");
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
          final Favorite _result;
          // moveToFirst is false for an empty result; when a row exists, only that first row is
          // read.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpId_show;
            _tmpId_show = _cursor.getLong(_cursorIndexOfIdShow);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpTimestamp_created;
            _tmpTimestamp_created = _cursor.getLong(_cursorIndexOfTimestampCreated);
            final Show _tmpShow;
            // Same twelve-column test as in fetchAll decides whether the Favorite has a Show.
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfIdsTag) && _cursor.isNull(_cursorIndexOfIdsCountry) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfBroadcastCount) && _cursor.isNull(_cursorIndexOfIsDefault) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfIsDefault_1) && _cursor.isNull(_cursorIndexOfSource_1) && _cursor.isNull(_cursorIndexOfUrl_1)) {
              _tmpShow = null;
            } else {
              final PosterPhoto _tmpPoster;
              if (_cursor.isNull(_cursorIndexOfIsDefault) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfUrl)) {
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
              if (_cursor.isNull(_cursorIndexOfIsDefault_1) && _cursor.isNull(_cursorIndexOfSource_1) && _cursor.isNull(_cursorIndexOfUrl_1)) {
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
              _tmpShow.setIds_tag(__converterListInt.fromString(_tmp_2));
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfIdsCountry)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfIdsCountry);
              }
              _tmpShow.setIds_country(__converterListInt.fromString(_tmp_3));
              final Integer _tmpRating;
              if (_cursor.isNull(_cursorIndexOfRating)) {
                _tmpRating = null;
              } else {
                _tmpRating = _cursor.getInt(_cursorIndexOfRating);
              }
              _tmpShow.setRating(_tmpRating);
              _tmpShow.setBroadcastCount(_cursor.getInt(_cursorIndexOfBroadcastCount));
              _tmpShow.setPoster(_tmpPoster);
              _tmpShow.setPhoto(_tmpPhoto);
            }
            // One Favorite is built per lookup; since the lookup is by id, this is the only row
            // the query can yield.
            _result = new Favorite(_tmpId,_tmpId_show,_tmpName,_tmpTimestamp_created,_tmpShow);
          } else {
            // Null here makes the Maybe complete without a value.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released on garbage collection for the same reason as in getAllFavoriteShows: the bound id
      // must stay available for later subscriptions.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking lookup by id_show that returns null when no row matches. The query has no ORDER BY or
   * LIMIT, so if several favorites share one show id, the one returned depends on the order SQLite
   * yields the rows.
   */
  @Override
  public Favorite getFavoriteByShowId(final long id) {
    final String _sql = "SELECT * FROM favorite WHERE id_show = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The show id goes into the single placeholder at index 1 before the query runs.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Runs on the caller's thread, unlike getMaybeFavoriteByShowId, which runs the same query only
    // when subscribed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdShow = CursorUtil.getColumnIndexOrThrow(_cursor, "id_show");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTimestampCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp_created");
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
      final Favorite _result;
      // Only the first row is mapped; any further rows with the same id_show are ignored.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpId_show;
        _tmpId_show = _cursor.getLong(_cursorIndexOfIdShow);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpTimestamp_created;
        _tmpTimestamp_created = _cursor.getLong(_cursorIndexOfTimestampCreated);
        final Show _tmpShow;
        // A null Show here means the matched row stored no Show even though its id_show is set;
        // id_show and show_id are separate columns.
        if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfIdsTag) && _cursor.isNull(_cursorIndexOfIdsCountry) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfBroadcastCount) && _cursor.isNull(_cursorIndexOfIsDefault) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfIsDefault_1) && _cursor.isNull(_cursorIndexOfSource_1) && _cursor.isNull(_cursorIndexOfUrl_1)) {
          _tmpShow = null;
        } else {
          final PosterPhoto _tmpPoster;
          if (_cursor.isNull(_cursorIndexOfIsDefault) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfUrl)) {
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
          if (_cursor.isNull(_cursorIndexOfIsDefault_1) && _cursor.isNull(_cursorIndexOfSource_1) && _cursor.isNull(_cursorIndexOfUrl_1)) {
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
          _tmpShow.setIds_tag(__converterListInt.fromString(_tmp_2));
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIdsCountry)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfIdsCountry);
          }
          _tmpShow.setIds_country(__converterListInt.fromString(_tmp_3));
          final Integer _tmpRating;
          if (_cursor.isNull(_cursorIndexOfRating)) {
            _tmpRating = null;
          } else {
            _tmpRating = _cursor.getInt(_cursorIndexOfRating);
          }
          _tmpShow.setRating(_tmpRating);
          _tmpShow.setBroadcastCount(_cursor.getInt(_cursorIndexOfBroadcastCount));
          _tmpShow.setPoster(_tmpPoster);
          _tmpShow.setPhoto(_tmpPhoto);
        }
        // The returned Favorite carries the id_show it was found by, while its Show, if any,
        // carries its own show_id value.
        _result = new Favorite(_tmpId,_tmpId_show,_tmpName,_tmpTimestamp_created,_tmpShow);
      } else {
        // Returns null rather than throwing when no favorite has this show id.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Closing the cursor and releasing the query object run whether mapping succeeds or throws.
      _statement.release();
    }
  }

  /**
   * Deferred form of getFavoriteByShowId, with the same query and mapping. The database is read
   * only on subscription, and a miss completes the Maybe empty instead of returning null.
   */
  @Override
  public Maybe<Favorite> getMaybeFavoriteByShowId(final long id) {
    final String _sql = "SELECT * FROM favorite WHERE id_show = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The show id is fixed now, so subscribing later still queries this value.
    _statement.bindLong(_argIndex, id);
    return Maybe.fromCallable(new Callable<Favorite>() {
      @Override
      public Favorite call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIdShow = CursorUtil.getColumnIndexOrThrow(_cursor, "id_show");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTimestampCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp_created");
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
          final Favorite _result;
          // As in the blocking version, only the first matching row is used.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpId_show;
            _tmpId_show = _cursor.getLong(_cursorIndexOfIdShow);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpTimestamp_created;
            _tmpTimestamp_created = _cursor.getLong(_cursorIndexOfTimestampCreated);
            final Show _tmpShow;
            // A Favorite whose Show is null is still emitted; only a missing row leaves the Maybe
            // empty.
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfIdsTag) && _cursor.isNull(_cursorIndexOfIdsCountry) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfBroadcastCount) && _cursor.isNull(_cursorIndexOfIsDefault) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfIsDefault_1) && _cursor.isNull(_cursorIndexOfSource_1) && _cursor.isNull(_cursorIndexOfUrl_1)) {
              _tmpShow = null;
            } else {
              final PosterPhoto _tmpPoster;
              if (_cursor.isNull(_cursorIndexOfIsDefault) && _cursor.isNull(_cursorIndexOfSource) && _cursor.isNull(_cursorIndexOfUrl)) {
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
              if (_cursor.isNull(_cursorIndexOfIsDefault_1) && _cursor.isNull(_cursorIndexOfSource_1) && _cursor.isNull(_cursorIndexOfUrl_1)) {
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
              _tmpShow.setIds_tag(__converterListInt.fromString(_tmp_2));
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfIdsCountry)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfIdsCountry);
              }
              _tmpShow.setIds_country(__converterListInt.fromString(_tmp_3));
              final Integer _tmpRating;
              if (_cursor.isNull(_cursorIndexOfRating)) {
                _tmpRating = null;
              } else {
                _tmpRating = _cursor.getInt(_cursorIndexOfRating);
              }
              _tmpShow.setRating(_tmpRating);
              _tmpShow.setBroadcastCount(_cursor.getInt(_cursorIndexOfBroadcastCount));
              _tmpShow.setPoster(_tmpPoster);
              _tmpShow.setPhoto(_tmpPhoto);
            }
            _result = new Favorite(_tmpId,_tmpId_show,_tmpName,_tmpTimestamp_created,_tmpShow);
          } else {
            // A null result completes the Maybe empty, the counterpart of the null the blocking
            // lookup returns.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per subscription; the query object stays bound for later
          // subscriptions.
          _cursor.close();
        }
      }

      // Same release-on-collection rule as the other Maybe queries, so the bound show id survives
      // repeated subscriptions.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list, so Room expects no converter instances to be supplied for this DAO;
   * ConverterListInt is instead created directly by the field at the top of the class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
