// TEMPORARY stand-in for issue 4's BookmarksMigration while roomdata/** is on the exclude list.
// src/main/java's real file replaces it in the staged sources once issue 4 lands; delete this file then.
package com.briredex.privatebrowser.roomdata.migration;

import android.content.Context;

public class BookmarksMigration {
    public static void migrate(Context context) {
    }
}
