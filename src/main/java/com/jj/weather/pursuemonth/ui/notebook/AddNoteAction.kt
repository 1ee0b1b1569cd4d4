/*
 * Opens the editor on a blank note with index -1, so saving appends it to the store and the
 * fragment, as listener, hears the edit.
 */
package com.jj.weather.pursuemonth.ui.notebook

import core.data.local.cache.notebook.model.NotebookItem

class AddNoteAction(private val fragment: NotebookFragment) : () -> Unit {

    override fun invoke() {
        openEditor()
    }

    private fun openEditor() {
        // The new item starts on the fragment's creation date.
        NotebookEditor.show(fragment.requireActivity(), NotebookItem(addCdate = fragment.creationDate), fragment)
    }
}
