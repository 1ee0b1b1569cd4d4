/*
 * Opens the tapped row's note and passes its row position as the store index, so saving replaces
 * the store entry at that position.
 */
package com.jj.weather.pursuemonth.ui.lifetrack

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.jj.weather.pursuemonth.ui.notebook.NotebookEditor
import core.data.local.cache.notebook.model.NotebookItem

/** A tap on a row opens its note in the editor, where saving replaces it. */
class NotebookItemClickListener(private val fragment: LifeTrackFragment) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast expects NotebookItem rows; an adapter holding another type throws
        // ClassCastException here.
        NotebookEditor.show(fragment.requireActivity(), adapter.getItem(position) as NotebookItem, fragment, position)
    }
}
