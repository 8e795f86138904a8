package com.garralia.weather.model

/** One day of a city's forecast. */
class DailyForecast {
    /** ISO local date-time with offset, e.g. 2026-12-16T07:00:00+01:00. */
    var date: String? = null
    var epochDate: Long? = null
    var temperature: Temperature? = null
    var day: DayPart? = null
    var night: DayPart? = null
    var sun: Sun? = null
    var airAndPollen: List<AirAndPollen>? = null
}
