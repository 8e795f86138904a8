package com.briredex.privatebrowser.roomdata;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import pribrowser.ReactiveQuery;
import pribrowser.CompletableTask;

@Dao
public interface HistoryEntityDao {

    @Query("SELECT * FROM HistoryEntity")
    ReactiveQuery<List<HistoryEntity>> getAllHistory();

    @Query("SELECT * FROM HistoryEntity WHERE page_title LIKE (:str)")
    ReactiveQuery<List<HistoryEntity>> getMatchHistory(String str);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    CompletableTask insert(HistoryEntity... history);

    @Query("DELETE FROM HistoryEntity")
    CompletableTask deleteAllHistory();

    @Query("DELETE FROM HistoryEntity WHERE page_url=(:page_url)")
    CompletableTask deleteHistory(String page_url);

}
