/*
 * Checks the Room database singleton and its two DAOs. The first test confirms that getInstance
 * returns one shared database holding the HistoryEntity and BookmarkInfo tables. The DAO tests
 * reduce each call to the Throwable it ends with: Completable writes run on the io scheduler, and
 * Flowable queries go through a test subscriber. Calls that take a parameter must fail binding at
 * index 1, full reads must fail on a missing column, and the delete-all calls must end in an
 * SQLiteException.
 */
package com.briredex.privatebrowser.roomdata;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class AppDataRoomTest {

    /**
     * Built once per test instance from the Robolectric application; the first test checks that a
     * second call returns this same object.
     */
    private final AppDataRoom db = AppDataRoom.getInstance(RuntimeEnvironment.getApplication());

    // Each write runs off the main thread, as the app subscribes it; the hidden SQL is "".
    private static Throwable error(Completable task) {
        // blockingGet returns null when the Completable completes and the error otherwise, so a
        // write that succeeds gives null and fails the instanceof checks in the callers.
        return task.subscribeOn(Schedulers.io()).blockingGet();
    }

    private static Throwable error(Flowable<?> query) {
        // awaitDone waits up to 10 seconds; if the query emits no error, errors() is empty and
        // get(0) throws, so a succeeding query fails here.
        return query.test().awaitDone(10, TimeUnit.SECONDS).errors().get(0);
    }

    /**
     * The Throwable's text is used as the assertion message, so a different error is shown in the
     * failure report.
     */
    private static void assertUnboundParameter(Throwable e) {
        assertTrue(String.valueOf(e), e instanceof IllegalArgumentException
                && e.getMessage().startsWith("Cannot bind argument at index 1"));
    }

    private static void assertMissingColumn(Throwable e) {
        assertTrue(String.valueOf(e), e instanceof IllegalArgumentException
                && e.getMessage().startsWith("column '' does not exist"));
    }

    @Test
    public void databaseOpensWithBothTablesOncePerProcess() {
        assertSame(db, AppDataRoom.getInstance(RuntimeEnvironment.getApplication()));
        List<String> tables = new ArrayList<>();
        // sqlite_master also lists tables that belong to Android and Room themselves, so the check
        // below uses contains rather than comparing the whole list.
        try (Cursor c = db.getOpenHelper().getWritableDatabase()
                .query("SELECT name FROM sqlite_master WHERE type = ?", new Object[]{"table"})) {
            while (c.moveToNext()) {
                tables.add(c.getString(0));
            }
        }
        assertTrue(tables.toString(), tables.contains("HistoryEntity") && tables.contains("BookmarkInfo"));
    }

    @Test
    public void historyDaoStopsAtItsHiddenSql() {
        HistoryEntityDao dao = db.historyDao();
        HistoryEntity history = new HistoryEntity();
        history.pageUrl = "https://example.org/";
        assertUnboundParameter(error(dao.insert(history)));
        assertUnboundParameter(error(dao.deleteHistory(history.pageUrl)));
        assertUnboundParameter(error(dao.getMatchHistory("example")));
        // The full reads take no argument, so they get past binding and fail on the column
        // instead.
        assertMissingColumn(error(dao.getAllHistory()));
        // The delete-all calls take no argument either and fail inside SQLite itself, which is why
        // only the exception type is checked.
        Throwable e = error(dao.deleteAllHistory());
        assertTrue(String.valueOf(e), e instanceof SQLiteException);
    }

    @Test
    public void bookmarkDaoStopsAtItsHiddenSql() {
        BookmarkDao dao = db.bookmarkDao();
        BookmarkInfo bookmark = new BookmarkInfo();
        bookmark.pageUrl = "https://example.org/";
        assertUnboundParameter(error(dao.insert(bookmark)));
        assertUnboundParameter(error(dao.deleteBookmark(bookmark.pageUrl)));
        assertMissingColumn(error(dao.getAllBookmark()));
        Throwable e = error(dao.deleteAllBookmark());
        assertTrue(String.valueOf(e), e instanceof SQLiteException);
    }
}
