/*
 * Hands a note to the editor through static fields instead of intent extras. show must set item,
 * index and listener before starting AddNotebookActivity, which reads them when it is built.
 */
package com.jj.weather.pursuemonth.ui.notebook

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import core.data.local.cache.notebook.model.NotebookEditListener
import core.data.local.cache.notebook.model.NotebookItem

/**
 * Opens the note editor on [item]; the listener hears edit("add") once the note is saved. A saved
 * note's [index] in the store makes saving replace it.
 */
object NotebookEditor {

    internal var item: NotebookItem? = null
    internal var listener: NotebookEditListener? = null
    /**
     * -1, the default, makes the editor add; any other value is the store index to replace.
     */
    internal var index = -1

    fun show(activity: FragmentActivity, item: NotebookItem, listener: NotebookEditListener, index: Int = -1) {
        this.item = item
        this.index = index
        this.listener = listener
        activity.startActivity(Intent(activity, AddNotebookActivity::class.java))
    }
}
