package com.jj.weather.pursuemonth.ui.notebook

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import core.data.local.cache.notebook.model.NotebookEditListener
import core.data.local.cache.notebook.model.NotebookItem

/** Opens the note editor on [item]; the listener hears edit("add") once the note is saved. */
object NotebookEditor {

    internal var item: NotebookItem? = null
    internal var listener: NotebookEditListener? = null

    fun show(activity: FragmentActivity, item: NotebookItem, listener: NotebookEditListener) {
        this.item = item
        this.listener = listener
        activity.startActivity(Intent(activity, AddNotebookActivity::class.java))
    }
}
