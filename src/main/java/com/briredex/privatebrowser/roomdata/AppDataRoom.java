/*
 * Opens one Room database file, app_data.db, with the history and bookmark tables at schema
 * version 1, and gives out its two DAOs.
 */
package com.briredex.privatebrowser.roomdata;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {HistoryEntity.class, BookmarkInfo.class}, version = 1, exportSchema = false)
public abstract class AppDataRoom extends RoomDatabase {

    private static volatile AppDataRoom instance;

    public abstract HistoryEntityDao historyDao();

    public abstract BookmarkDao bookmarkDao();

    public static AppDataRoom getInstance(Context context) {
        // Double-checked: the outer test skips the lock once the instance is built, the inner one
        // stops two threads that both saw null from building twice, and volatile makes the built
        // instance visible to both.
        if (instance == null) {
            synchronized (AppDataRoom.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            AppDataRoom.class, "app_data.db").build();
                }
            }
        }
        return instance;
    }
}
