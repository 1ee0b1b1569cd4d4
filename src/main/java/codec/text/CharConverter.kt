@file:JvmName("CharConverter")

package codec.text

import codec.text.internal.InternalApi

@ExperimentalMarker
@InternalApi
@VersionSince(version = "1.4")
fun toChar(arg: Short): Char = (arg.toInt() and 0xffff).toChar()
