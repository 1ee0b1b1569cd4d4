package base.helper.ui.ui.image

import com.jj.weather.pursuemonth.ui.recognize.RecognizePage

/** Image picking for the recognition page. */
object RecognizeImagePicker {

    /** Lets the user pick images into [page]; [block] runs once the picker has answered. */
    fun pickImage(page: RecognizePage, block: () -> Unit) = page.pickImages(block)
}
