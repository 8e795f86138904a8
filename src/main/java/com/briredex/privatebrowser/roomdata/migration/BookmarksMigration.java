/*
 * Imports bookmarks from a JSON bookmark file under the app's data directory into the Room
 * bookmark table, then deletes the file. migrate checks that the file exists and calls
 * generateBookmarks, which reads and parses the file. processBookmarks flattens the parsed tree
 * into a TreeSet ordered by BookmarkComparator, and each entry's name and url are copied into a
 * BookmarkInfo. Each row is inserted on the io scheduler, and a shared counter reaches zero only
 * after every insert completes; only then is the file removed. The file path is built the same way
 * in three methods, from the files directory with a decoded segment removed and a decoded suffix
 * appended, so the three must stay in step.
 */
package com.briredex.privatebrowser.roomdata.migration;

import android.content.Context;

import com.briredex.privatebrowser.PowerApplication;
import com.briredex.privatebrowser.roomdata.AppDataRoom;
import com.briredex.privatebrowser.roomdata.BookmarkInfo;
import com.briredex.privatebrowser.roomdata.BookmarkDao;
import com.briredex.privatebrowser.roomdata.migration.bookmark.BookmarkEntity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import pribrowser.FileUtils;
import pribrowser.JsonParser;
import io.reactivex.schedulers.Schedulers;
import pribrowser.StringDecoder;

public class BookmarksMigration {

    /**
     * Returns false rather than throwing when the path cannot be built or checked, so migrate
     * treats any failure as no file to import.
     */
    public static boolean isBookmarkExists() {
        try {
            String dataDir = PowerApplication.instance.getFilesDir().getAbsolutePath()
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String result = dataDir + StringDecoder.decode(new byte[]{}, new byte[]{});
            File file = new File(result);
            return file.exists();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * A failed delete or an exception is only printed and the caller is not told, so a file left
     * behind is read again on the next migrate call.
     */
    public static void deleteBookmarkFile() {
        try {

            String dataDir = PowerApplication.instance.getFilesDir().getAbsolutePath()
                    .replace(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            "");
            String result = dataDir + StringDecoder.decode(new byte[]{}, new byte[]{});
            File file = new File(result);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Depth-first walk. A node with a non-null children list is a folder, and only its children
     * are visited, even if it has its own url. A leaf is kept only if its url is non-null, which
     * is what lets BookmarkComparator call url.compareTo without a null check.
     */
    private static void processBookmarks(Set<BookmarkEntity> outList, BookmarkEntity entity) {
        List<BookmarkEntity> children = entity.children;
        if (children == null) {
            if (entity.url != null) {
                outList.add(entity);
            }
        } else {
            for (BookmarkEntity child : children) {
                processBookmarks(outList, child);
            }
        }
    }

    public static List<BookmarkInfo> generateBookmarks() {
        List<BookmarkInfo> bookmarks = new ArrayList<>();

        // Ordered by date, then url. Two entries with equal date and url compare as 0, so the
        // TreeSet keeps only the first; for example, the same link saved twice at the same time
        // yields one bookmark.
        Set<BookmarkEntity> entities = new TreeSet<>(new BookmarkComparator());
        String dataDir = PowerApplication.instance.getFilesDir().getAbsolutePath()
                .replace(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        "");
        // On a read or JSON error the exception is printed and entities stays empty, so an empty
        // list is returned and migrate stops without touching the file.
        try {
            String script = FileUtils.readFile(dataDir + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            JSONObject object = new JSONObject(script);
            // Descends two levels into named objects before reaching the tree root. getJSONObject
            // throws JSONException if either key is missing, which lands in the catch below.
            object = object.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            object = object.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            BookmarkEntity parentEntity = new JsonParser().parse(object.toString(), BookmarkEntity.class);
            processBookmarks(entities, parentEntity);
        } catch (IOException | JSONException ex) {
            ex.printStackTrace();
        }
        // Only name and url are carried over; the date serves only for ordering and
        // de-duplication.
        for (BookmarkEntity bookmarkEntity : entities) {
            BookmarkInfo bookmark = new BookmarkInfo();
            bookmark.pageTitle = bookmarkEntity.name;
            bookmark.pageUrl = bookmarkEntity.url;
            bookmarks.add(bookmark);
        }
        return bookmarks;
    }

    /**
     * Returns at once on the calling thread. The inserts run on Schedulers.io() and their
     * callbacks run on the main thread.
     */
    public static void migrate(Context context) {
        if (!isBookmarkExists()) {
            return;
        }
        List<BookmarkInfo> list = generateBookmarks();
        // If nothing was parsed, the file is kept and no database work starts.
        if (list.isEmpty()) {
            return;
        }
        // Counts outstanding inserts and is decremented on the main thread in onComplete. Example:
        // with 3 bookmarks the counter goes 3, 2, 1, 0, and the third completion deletes the file.
        AtomicInteger remaining = new AtomicInteger(list.size());
        AppDataRoom db = AppDataRoom.getInstance(context);
        BookmarkDao dao = db.bookmarkDao();

        for (BookmarkInfo info : list) {
            dao.insert(info)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onComplete() {
                            if (remaining.decrementAndGet() == 0) {
                                deleteBookmarkFile();
                            }
                        }

                        // A failed insert never decrements the counter, so the file is kept
                        // whenever any insert reports an error.
                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        }
    }


    /**
     * 比较时间；时间相同或缺失时按网址区分，不丢书签
     */
    public static class BookmarkComparator implements Comparator<BookmarkEntity> {

        private BookmarkComparator() {
        }

        @Override
        public int compare(BookmarkEntity first, BookmarkEntity second) {
            // Entries with a date sort after those without. Entries with no date, or with equal
            // dates, fall through to url, which is non-null for everything processBookmarks adds.
            // Dates are compared as strings.
            if (first.date != null && second.date != null) {
                int byDate = first.date.compareTo(second.date);
                if (byDate != 0) {
                    return byDate;
                }
            } else if (first.date != null || second.date != null) {
                // Exactly one date is null here, and the entry with the null date sorts first.
                return first.date == null ? -1 : 1;
            }
            return first.url.compareTo(second.url);
        }
    }
}
