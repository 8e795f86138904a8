/*
 * One bookmark row: page_url is the primary key and cannot be null, while the title may be.
 */
package com.briredex.privatebrowser.roomdata;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class BookmarkInfo {
    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "page_url")
    public String pageUrl;
    @ColumnInfo(name = "page_title")
    public String pageTitle;
}
