package com.briredex.privatebrowser.roomdata.migration.bookmark;

import java.util.List;

import pribrowser.JsonKey;

public class BookmarkEntity {

    public String name;
    public String url;

    @JsonKey("date_added")
    public String date;

    public List<BookmarkEntity> children;
}
