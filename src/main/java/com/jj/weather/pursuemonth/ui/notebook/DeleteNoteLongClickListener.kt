/*
 * Builds a fresh DeleteNotebookDialog for the pressed position, the same dialog the row's delete
 * button opens.
 */
package com.jj.weather.pursuemonth.ui.notebook

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener

/** A long press on a row, like its delete button, asks to delete the note. */
class DeleteNoteLongClickListener(private val fragment: NotebookFragment) : OnItemLongClickListener {

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        DeleteNotebookDialog(fragment.requireActivity(), adapter, position).show()
        // Returning true consumes the long press, so no ordinary click follows it.
        return true
    }
}
