package core.data.local.cache.notebook.model

import base.feature.notebook.shared.data.picture.NotebookImage
import core.data.local.cache.common.time.DateUtils

/** A note (云签): title, content, an optional picture, and the date it was added. */
class NotebookItem(
    var addCdate: IntArray = DateUtils.getCurrentDate(),
    var title: String? = null,
    var content: String? = null,
    var image: NotebookImage? = null
) {
    /** The date shown on the note's row: its add date, laid out as [DateUtils.getCurrentDate]. */
    val dateTime: IntArray
        get() = addCdate
}
