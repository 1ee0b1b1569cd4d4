package lib.common.util

import core.common.utils.PrefsHelper

/** Saves [value] in the app's settings under this key. */
fun String.putPrefsValue(value: Any?) = PrefsHelper.put(this, value)
