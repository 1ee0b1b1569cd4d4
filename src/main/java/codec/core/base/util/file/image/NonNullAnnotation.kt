package codec.core.base.util.file.image

import android.content.Context
import java.io.File

/** The app's image files: rotated, cropped, picked and taken photos. */
object NonNullAnnotation {

    /** A file named [fileName] in the app's image folder (files/images, created if needed). */
    fun createImageFile(context: Context, fileName: String): File =
        File(context.filesDir, "images").apply { mkdirs() }.resolve(fileName)
}
