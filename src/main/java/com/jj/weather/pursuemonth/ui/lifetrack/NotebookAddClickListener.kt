/*
 * With no index passed, NotebookEditor keeps -1, so saving appends a note, and the fragment as
 * listener is told once it is saved.
 */
package com.jj.weather.pursuemonth.ui.lifetrack

import codec.text.ClickBinder
import com.jj.weather.pursuemonth.ui.notebook.NotebookEditor
import core.data.local.cache.notebook.model.NotebookItem

/** 添加笔记本: opens the note editor on a new note. */
class NotebookAddClickListener(private val fragment: LifeTrackFragment) : ClickBinder.EventClickListener() {

    override fun onClick() = NotebookEditor.show(fragment.requireActivity(), NotebookItem(), fragment)
}
