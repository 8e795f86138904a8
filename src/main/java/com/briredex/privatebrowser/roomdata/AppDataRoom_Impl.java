/*
 * Implements the abstract database for Room: it creates, drops and checks the two tables, sets up
 * change tracking on them and builds each DAO once. Room calls the open delegate when the file is
 * opened. On a fresh file createAllTables runs, and on open onValidateSchema compares the live
 * tables with the expected columns. The DAO getters build their implementation on first use under
 * this object's lock, and every later call returns that same one.
 */
package com.briredex.privatebrowser.roomdata;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Written by hand in the form room-compiler gives (its annotation processor is off in this build). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataRoom_Impl extends AppDataRoom {
  // Null until historyDao first runs; volatile so the unlocked read in the getter sees a fully
  // built DAO.
  private volatile HistoryEntityDao _historyEntityDao;

  private volatile BookmarkDao _bookmarkDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // Version 1 and the identity hash; the same hash is written into room_master_table below, and
    // Room compares the stored one with this on open to tell whether the file matches this schema.
    return new RoomOpenDelegate(1, "78ac8dad3b02e4261b9729c99cb6dafe", "78ac8dad3b02e4261b9729c99cb6dafe") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // page_url is the primary key of both tables, so each URL has at most one history row and
        // one bookmark row.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `HistoryEntity` (`page_url` TEXT NOT NULL, `page_title` TEXT, `open_time` INTEGER NOT NULL, PRIMARY KEY(`page_url`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `BookmarkInfo` (`page_url` TEXT NOT NULL, `page_title` TEXT, PRIMARY KEY(`page_url`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one hash row however often this runs.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '78ac8dad3b02e4261b9729c99cb6dafe')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Drops only the two entity tables; room_master_table stays.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `HistoryEntity`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `BookmarkInfo`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Sets up the invalidation tracker from createInvalidationTracker on this connection each
        // time the file opens.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull final SQLiteConnection connection) {
        final Map<String, TableInfo.Column> _columnsHistoryEntity = new HashMap<String, TableInfo.Column>(3);
        // Arguments: name, type, not-null, primary-key position (1 for the key, 0 otherwise), no
        // default value.
        _columnsHistoryEntity.put("page_url", new TableInfo.Column("page_url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryEntity.put("page_title", new TableInfo.Column("page_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHistoryEntity.put("open_time", new TableInfo.Column("open_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoHistoryEntity = new TableInfo("HistoryEntity", _columnsHistoryEntity, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingHistoryEntity = TableInfo.read(connection, "HistoryEntity");
        // Any difference in columns, keys or indices fails validation at the first table that
        // differs, and the message carries both the expected and the found layout.
        if (!_infoHistoryEntity.equals(_existingHistoryEntity)) {
          return new RoomOpenDelegate.ValidationResult(false, "HistoryEntity(com.briredex.privatebrowser.roomdata.HistoryEntity).\n Expected:\n" + _infoHistoryEntity + "\n Found:\n" + _existingHistoryEntity);
        }
        final Map<String, TableInfo.Column> _columnsBookmarkInfo = new HashMap<String, TableInfo.Column>(2);
        _columnsBookmarkInfo.put("page_url", new TableInfo.Column("page_url", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBookmarkInfo.put("page_title", new TableInfo.Column("page_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoBookmarkInfo = new TableInfo("BookmarkInfo", _columnsBookmarkInfo, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingBookmarkInfo = TableInfo.read(connection, "BookmarkInfo");
        if (!_infoBookmarkInfo.equals(_existingBookmarkInfo)) {
          return new RoomOpenDelegate.ValidationResult(false, "BookmarkInfo(com.briredex.privatebrowser.roomdata.BookmarkInfo).\n Expected:\n" + _infoBookmarkInfo + "\n Found:\n" + _existingBookmarkInfo);
        }
        // Both tables matched, so the file is accepted.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views; only the two named tables are tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "HistoryEntity", "BookmarkInfo");
  }

  @Override
  public void clearAllTables() {
    // false because neither table has foreign keys, matching the empty foreign-key sets checked in
    // onValidateSchema.
    super.performClear(false, "HistoryEntity", "BookmarkInfo");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO interface maps to the converter classes its implementation reports.
    _typeConvertersMap.put(HistoryEntityDao.class, HistoryEntityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BookmarkDao.class, BookmarkDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations exist at version 1, so this and getAutoMigrations both return empty
    // collections.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public HistoryEntityDao historyDao() {
    if (_historyEntityDao != null) {
      return _historyEntityDao;
    } else {
      // Locks on the database itself and checks again, so two threads that both saw null still end
      // up sharing one DAO.
      synchronized(this) {
        if(_historyEntityDao == null) {
          _historyEntityDao = new HistoryEntityDao_Impl(this);
        }
        return _historyEntityDao;
      }
    }
  }

  @Override
  public BookmarkDao bookmarkDao() {
    if (_bookmarkDao != null) {
      return _bookmarkDao;
    } else {
      synchronized(this) {
        if(_bookmarkDao == null) {
          _bookmarkDao = new BookmarkDao_Impl(this);
        }
        return _bookmarkDao;
      }
    }
  }
}
