package com.garralia.weather.model

/** A display unit: its sign (e.g. "℃") and its id (17 Celsius, 18 Fahrenheit). */
class UnitInfo(val unitStr: String?, val id: Int)
