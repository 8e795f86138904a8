package com.garralia.weather.model

/** The weather of the city the server places the caller in by its address. */
class ResponseIpWeather {
    var data: IpWeather? = null
}

class IpWeather {
    var city: City? = null
    var weatherInfo: ResponseWeatherForecast? = null
}
