/*
 * Parcelable value holding a URL plus width and height, all strings.
 */
package com.evnovel.news.moudle.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Thumbnail(
    val url: String,
    val width: String,
    val height: String
) : Parcelable
