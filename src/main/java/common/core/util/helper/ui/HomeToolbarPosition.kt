/*
 * One shared instance carries the toolbar's bottom value from whoever measures it to whoever reads
 * it.
 */
package common.core.util.helper.ui

/** Where the home toolbar's bottom edge sits on screen, for the city pages' toolbar fade. */
class HomeToolbarPosition private constructor() {

    /**
     * Reads 0 until the first set.
     */
    private var toolbarBottom = 0

    fun setToolbarBottom(bottom: Int) {
        toolbarBottom = bottom
    }

    fun getToolbarBottom() = toolbarBottom

    companion object {
        private val instance = HomeToolbarPosition()

        fun getInstance() = instance
    }
}
