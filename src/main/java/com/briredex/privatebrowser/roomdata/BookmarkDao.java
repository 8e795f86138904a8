/*
 * Declares the bookmark queries: a stream of all rows, a replacing insert, and deletes of all rows
 * or of one URL.
 */
package com.briredex.privatebrowser.roomdata;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Flowable;

@Dao
public interface BookmarkDao {

    @Query("SELECT * FROM BookmarkInfo")
    Flowable<List<BookmarkInfo>> getAllBookmark();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insert(BookmarkInfo... bookmarkInfos);

    @Query("DELETE FROM BookmarkInfo")
    Completable deleteAllBookmark();

    /**
     * A null URL deletes nothing, since page_url = NULL is never true in SQL.
     */
    @Query("DELETE FROM BookmarkInfo WHERE page_url=(:bookmark_url)")
    Completable deleteBookmark(String bookmark_url);

}
