package com.obmedor.cnbdjjd.pwjdjd.weather

/** The weather server's payload (weather/getWeather.json). */
class Weather
