package com.garralia.weather.model

/** The cities a search found, nearest first. */
class ResponseCitySearch {
    var data: List<City>? = null
}
