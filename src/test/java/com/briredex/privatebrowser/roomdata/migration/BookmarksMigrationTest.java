package com.briredex.privatebrowser.roomdata.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.briredex.privatebrowser.PowerApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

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

        // An empty files dir is deleted; the next getFilesDir() makes it again.
        File dir = kept.getParentFile();
        assertTrue(kept.delete());
        BookmarksMigration.migrate(app);
        assertFalse(dir.exists());
        assertTrue(app.getFilesDir().isDirectory());
    }
}
