/*
 * Holds a forecast response as nested classes, each with a no-argument constructor and nullable
 * properties that start as null, so a part the server left out stays null and every reader steps
 * down with ?. and a fallback, as the weather screens do.
 */
package com.garralia.weather.model

/** A city's forecast; each part is null when the server did not send it. */
class ResponseWeatherForecast {
    var current: CurrentWeather? = null
    var airAndPollen: List<AirAndPollen>? = null
    var extra: Extra? = null
    /**
     * DailyActivity reads dailyForecasts from here; a null Daily shows no days.
     */
    var daily: Daily? = null
    var hourly: List<HourlyForecast>? = null
    /**
     * BadWeatherHintActivity turns each alert into one row.
     */
    var countryAlerts: List<CountryAlert>? = null
    var index: Index? = null
}

class CurrentWeather {
    /** ISO local date-time with offset, e.g. 2026-12-16T09:00:00+01:00. */
    var dateTime: String? = null
    var weatherText: String? = null
    var weatherIcon: Int? = null
    var temperature: TempValue? = null
    var realFeelTemperature: TempValue? = null
    var relativeHumidity: Int? = null
    var wind: Wind? = null
}

/**
 * The screens pass a whole TempValue to UnitManager.formatTemperature rather than reading value
 * alone.
 */
class TempValue {
    var value: Double? = null
    /** "C" or "F". */
    var unit: String? = null
    /** 17 for Celsius, 18 for Fahrenheit (the ids of UnitInfo). */
    var unitType: Int? = null
}

class Wind {
    var direction: WindDirection? = null
    var speed: WindSpeed? = null
}

class WindDirection {
    var degrees: Int? = null
    var localized: String? = null
}

class WindSpeed {
    var value: Double? = null
    /** "km/h" or "mi/h". */
    var unit: String? = null
}

class AirAndPollen {
    var name: String? = null
    var value: Double? = null
    var category: String? = null
    var categoryValue: Int? = null
}

class Extra {
    var sun: Sun? = null
}

class Sun {
    var rise: String? = null
    var epochRise: Long? = null
    var set: String? = null
    var epochSet: Long? = null
}

class Daily {
    var headline: String? = null
    var dailyForecasts: List<DailyForecast>? = null
}

class Temperature {
    var minimum: TempValue? = null
    var maximum: TempValue? = null
}

/** A day's or a night's weather within a daily forecast. */
class DayPart {
    var icon: Int? = null
    var iconPhrase: String? = null
    var precipitationProbability: Int? = null
}

/**
 * HourlyActivity cuts the time out of dateTime by character position, so it expects the ISO form
 * shown on CurrentWeather.
 */
class HourlyForecast {
    var dateTime: String? = null
    var epochDateTime: Long? = null
    var weatherIcon: Int? = null
    var iconPhrase: String? = null
    /**
     * Boolean? so a missing flag stays null rather than reading as false.
     */
    var isDaylight: Boolean? = null
    var temperature: TempValue? = null
    var precipitationProbability: Int? = null
    var wind: Wind? = null
}

class CountryAlert {
    var alertId: String? = null
    var description: String? = null
    var category: String? = null
    var level: String? = null
    var startTime: String? = null
    var endTime: String? = null
}
