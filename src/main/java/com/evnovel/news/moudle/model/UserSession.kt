/*
 * Mutable holder for one session string; equality and hashing compare it.
 */
package com.evnovel.news.moudle.model

data class UserSession(var session: String)
