/*
 * Implements the history DAO on top of a RoomDatabase. The constructor prepares one insertion
 * adapter and two reusable delete statements, and later calls share them. Each read builds a
 * pooled RoomSQLiteQuery, binds its argument at once, and hands RxRoom a Callable that runs the
 * query and maps cursor rows into HistoryEntity objects. Each write is wrapped in
 * Completable.fromCallable, so it runs inside a database transaction only when subscribed.
 */
package com.briredex.privatebrowser.roomdata;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;
import io.reactivex.Completable;
import pribrowser.StringDecoder;

public final class HistoryEntityDao_Impl implements HistoryEntityDao {
  /**
   * Every query, transaction and prepared statement in this class runs against this database.
   */
  private final RoomDatabase __db;

  /**
   * Writes each entity's three fields into the insert statement, and insert() hands it every
   * entity to store.
   */
  private final EntityInsertionAdapter<HistoryEntity> __insertionAdapterOfHistoryEntity;

  /**
   * These shared statements are acquired and released around each delete, so the compiled SQL is
   * reused across calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllHistory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteHistory;

  public HistoryEntityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryEntity = new EntityInsertionAdapter<HistoryEntity>(__db) {
      @Override
      public String createQuery() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }

      // The parameter positions must match the insert SQL's column order: 1 is the URL, 2 the
      // title and 3 the open time.
      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryEntity value) {
        // A null field is bound as SQL NULL and is not passed to bindString.
        if (value.pageUrl == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.pageUrl);
        }
        if (value.pageTitle == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.pageTitle);
        }
        // openTime is a primitive long, so it needs no null branch.
        stmt.bindLong(3, value.openTime);
      }
    };
    this.__preparedStmtOfDeleteAllHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // result is not used
        StringDecoder.decode(new byte[]{}, new byte[]{});
        final String _query = StringDecoder.decode(new byte[]{}, new byte[]{});
        return _query;
      }
    };
    this.__preparedStmtOfDeleteHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // result is not used
        StringDecoder.decode(new byte[]{}, new byte[]{});
        final String _query = StringDecoder.decode(new byte[]{}, new byte[]{});
        return _query;
      }
    };
  }

  @Override
  public Flowable<List<HistoryEntity>> getAllHistory() {
    // result is not used
    StringDecoder.decode(new byte[]{}, new byte[]{});
    final String _sql = StringDecoder.decode(new byte[]{}, new byte[]{});
    // The second argument is the bind-argument count, and zero means the query takes no
    // parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each run of the Callable executes the same acquired statement again and builds a fresh list.
    return RxRoom.createFlowable(__db, false, new String[]{}, new Callable<List<HistoryEntity>>() {
      @Override
      public List<HistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved by column name once per run, so the loop reads by position, and a
          // missing column throws instead of yielding -1.
          final int _cursorIndexOfPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
          final int _cursorIndexOfPageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
          final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
          // The list is presized to the row count, so an empty table gives an empty list rather
          // than null.
          final List<HistoryEntity> _result = new ArrayList<HistoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HistoryEntity _item;
            _item = new HistoryEntity();
            if (_cursor.isNull(_cursorIndexOfPageUrl)) {
              _item.pageUrl = null;
            } else {
              _item.pageUrl = _cursor.getString(_cursorIndexOfPageUrl);
            }
            if (_cursor.isNull(_cursorIndexOfPageTitle)) {
              _item.pageTitle = null;
            } else {
              _item.pageTitle = _cursor.getString(_cursorIndexOfPageTitle);
            }
            _item.openTime = _cursor.getLong(_cursorIndexOfOpenTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, even when mapping a row throws.
          _cursor.close();
        }
      }

      // The pooled query is released only when this Callable is collected, because every run of
      // the Flowable reuses it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<HistoryEntity>> getMatchHistory(final String str) {
    // result is not used
    StringDecoder.decode(new byte[]{}, new byte[]{});
    final String _sql = StringDecoder.decode(new byte[]{}, new byte[]{});
    // One bind argument is declared for the title pattern.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The pattern is bound once, before the Flowable exists, so every run filters on the same
    // value. A null str is bound as NULL, and under SQL rules that matches no titles.
    if (str == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, str);
    }
    return RxRoom.createFlowable(__db, false, new String[]{}, new Callable<List<HistoryEntity>>() {
      @Override
      public List<HistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Rows are mapped exactly as in getAllHistory.
          final int _cursorIndexOfPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
          final int _cursorIndexOfPageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
          final int _cursorIndexOfOpenTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
          final List<HistoryEntity> _result = new ArrayList<HistoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HistoryEntity _item;
            _item = new HistoryEntity();
            if (_cursor.isNull(_cursorIndexOfPageUrl)) {
              _item.pageUrl = null;
            } else {
              _item.pageUrl = _cursor.getString(_cursorIndexOfPageUrl);
            }
            if (_cursor.isNull(_cursorIndexOfPageTitle)) {
              _item.pageTitle = null;
            } else {
              _item.pageTitle = _cursor.getString(_cursorIndexOfPageTitle);
            }
            _item.openTime = _cursor.getLong(_cursorIndexOfOpenTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed, because every column is read as a String or a long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Completable insert(final HistoryEntity... history) {
    // fromCallable defers the work, so nothing is written until subscription, and each new
    // subscription inserts again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // One transaction covers the whole batch. If any entity fails, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row.
        __db.beginTransaction();
        try {
          __insertionAdapterOfHistoryEntity.insert(history);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteAllHistory() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is taken before the transaction and returned in finally, so another call
        // can reuse it even after an error.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllHistory.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // The release comes after endTransaction, so the statement is not handed back while the
          // transaction is still open.
          __preparedStmtOfDeleteAllHistory.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteHistory(final String page_url) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHistory.acquire();
        // A null page_url is bound as SQL NULL.
        if (page_url == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, page_url);
        }
        __db.beginTransaction();
        try {
          // The affected-row count is discarded, so deleting a URL that is not stored still
          // completes normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteHistory.release(_stmt);
        }
      }
    });
  }
}
