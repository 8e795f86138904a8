/*
 * Reactive access to the history table, where the reads return Flowable lists of entities and the
 * writes return Completables.
 */
package com.briredex.privatebrowser.roomdata;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.Completable;

@Dao
public interface HistoryEntityDao {

    @Query("SELECT * FROM HistoryEntity")
    Flowable<List<HistoryEntity>> getAllHistory();

    /**
     * The argument is the whole LIKE pattern, so callers add any % wildcards themselves.
     */
    @Query("SELECT * FROM HistoryEntity WHERE page_title LIKE (:str)")
    Flowable<List<HistoryEntity>> getMatchHistory(String str);

    /**
     * With REPLACE, inserting an existing page_url overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insert(HistoryEntity... history);

    @Query("DELETE FROM HistoryEntity")
    Completable deleteAllHistory();

    @Query("DELETE FROM HistoryEntity WHERE page_url=(:page_url)")
    Completable deleteHistory(String page_url);

}
