package codec.text

import android.util.Base64

/** The key server's `data` field: Base64 of UTF-8 text. */
fun String.decode(): String = String(Base64.decode(this, Base64.DEFAULT), Charsets.UTF_8)
