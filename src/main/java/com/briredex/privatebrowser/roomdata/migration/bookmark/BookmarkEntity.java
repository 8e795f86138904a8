/*
 * Node of the parsed bookmark tree; date reads the date_added key, and a non-null children list
 * marks a folder.
 */
package com.briredex.privatebrowser.roomdata.migration.bookmark;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BookmarkEntity {

    public String name;
    public String url;

    @SerializedName("date_added")
    public String date;

    public List<BookmarkEntity> children;
}
