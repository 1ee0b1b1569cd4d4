/*
 * Gives Gson the full generic type for a nullable list of strings.
 */
package com.jj.weather.pursuemonth.ui.schedule

import com.google.gson.reflect.TypeToken

class StringListToken : TypeToken<List<String?>?>()
