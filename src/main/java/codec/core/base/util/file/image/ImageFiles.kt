/*
 * Places image files under filesDir/images and writes bitmaps there as PNG.
 */
package codec.core.base.util.file.image

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.IOException

/** The app's image files: rotated, cropped, picked and taken photos. */
object ImageFiles {

    /** A file named [fileName] in the app's image folder (files/images, created if needed). */
    fun createImageFile(context: Context, fileName: String): File =
        File(context.filesDir, "images").apply { mkdirs() }.resolve(fileName)

    /** Writes [bitmap] to [file] as PNG; false when it cannot be written. */
    fun saveBitmap(bitmap: Bitmap, file: File): Boolean = try {
        // PNG ignores the quality value 100. compress's own false result is also returned, and use
        // closes the stream even when compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    } catch (e: IOException) {
        false
    }
}
