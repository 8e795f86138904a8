/*
 * Implements the bookmark queries over the Room database passed in. Reads go through
 * getAllBookmark, whose Flowable runs a query and copies each cursor row into a new BookmarkInfo.
 * Writes return Completables built with fromCallable, so nothing touches the database until one is
 * subscribed; each then runs inside a transaction. The insert adapter and the two delete
 * statements are built once in the constructor and shared by every call, acquired before use and
 * released afterward.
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

public final class BookmarkDao_Impl implements BookmarkDao {
  private final RoomDatabase __db;

  /**
   * Binds one BookmarkInfo per row written; used only by insert.
   */
  private final EntityInsertionAdapter<BookmarkInfo> __insertionAdapterOfBookmarkInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBookmark;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBookmark;

  public BookmarkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookmarkInfo = new EntityInsertionAdapter<BookmarkInfo>(__db) {
      @Override
      public String createQuery() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookmarkInfo value) {
        // Parameter 1 takes the URL and 2 the title; a null field is bound as SQL NULL rather than
        // skipped.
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
      }
    };
    this.__preparedStmtOfDeleteAllBookmark = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // result is not used
        StringDecoder.decode(new byte[]{}, new byte[]{});
        final String _query = StringDecoder.decode(new byte[]{}, new byte[]{});
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBookmark = new SharedSQLiteStatement(__db) {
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
  public Flowable<List<BookmarkInfo>> getAllBookmark() {
    // result is not used
    StringDecoder.decode(new byte[]{}, new byte[]{});
    final String _sql = StringDecoder.decode(new byte[]{}, new byte[]{});
    // The 0 means the query takes no bound arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{}, new Callable<List<BookmarkInfo>>() {
      @Override
      public List<BookmarkInfo> call() throws Exception {
        // false and null: the cursor is not copied and no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before the loop, and a missing column
          // throws.
          final int _cursorIndexOfPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
          final int _cursorIndexOfPageTitle = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, new byte[]{}));
          // getCount sizes the list up front; an empty result gives an empty list, not null.
          final List<BookmarkInfo> _result = new ArrayList<BookmarkInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BookmarkInfo _item;
            _item = new BookmarkInfo();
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
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even when reading a row throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the acquired query to Room's pool once this callable is finalized.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Completable insert(final BookmarkInfo... bookmarkInfos) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // One transaction covers all the varargs, so either every bookmark is written or, if one
        // throws, none is; endTransaction without setTransactionSuccessful rolls back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfBookmarkInfo.insert(bookmarkInfos);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteAllBookmark() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquired before the transaction and released in finally after endTransaction, so the
        // shared statement goes back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllBookmark.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllBookmark.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteBookmark(final String bookmark_url) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBookmark.acquire();
        // The URL goes to parameter 1; null is bound as NULL.
        if (bookmark_url == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, bookmark_url);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteBookmark.release(_stmt);
        }
      }
    });
  }
}
