package com.briredex.privatebrowser.roomdata.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.briredex.privatebrowser.PowerApplication;
import com.briredex.privatebrowser.roomdata.migration.bookmark.BookmarkEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.util.Set;
import java.util.TreeSet;

import pribrowser.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class BookmarksMigrationTest {

    @Test
    public void migrationAtStartLeavesTheAppFilesAlone() throws Exception {
        // PowerApplication.onCreate (run by Robolectric from the manifest) has migrated once already.
        PowerApplication app = (PowerApplication) RuntimeEnvironment.getApplication();
        File kept = new File(app.getFilesDir(), "kept.txt");
        try (FileOutputStream out = new FileOutputStream(kept)) {
            out.write("kept".getBytes("UTF-8"));
        }
        // The hidden bookmarks path is "": the "bookmarks file" is the files dir itself.
        assertTrue(BookmarksMigration.isBookmarkExists());
        BookmarksMigration.migrate(app);
        // Reading a directory fails (IOException, caught): no bookmark; a non-empty dir is not deleted.
        assertTrue(BookmarksMigration.generateBookmarks().isEmpty());
        assertEquals("kept", FileUtils.readFile(kept.getPath()));

        // A read that yields no bookmark leaves the source alone: an empty files dir stays too.
        File dir = kept.getParentFile();
        assertTrue(kept.delete());
        BookmarksMigration.migrate(app);
        assertTrue(dir.isDirectory());
    }

    @Test
    public void bookmarksWithoutOrWithTheSameDateAreAllKept() throws Exception {
        Constructor<BookmarksMigration.BookmarkComparator> constructor =
                BookmarksMigration.BookmarkComparator.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        Set<BookmarkEntity> set = new TreeSet<>(constructor.newInstance());
        String[][] bookmarks = {{"https://a.example", null}, {"https://b.example", null},
                {"https://c.example", "13300000000000000"}, {"https://d.example", "13300000000000000"}};
        for (String[] b : bookmarks) {
            BookmarkEntity entity = new BookmarkEntity();
            entity.url = b[0];
            entity.date = b[1];
            set.add(entity);
        }
        assertEquals(4, set.size());
    }
}
