package com.jj.weather.pursuemonth.ui.notebook

import common.base.util.ClickGuard
import base.feature.notebook.shared.helper.NoteEditorPrompts

/** Asks through the save dialog before leaving the note editor. */
class CancelClickListener(private val owner: AddNotebookActivity) : ClickGuard.EventClickListener {

    override fun onEventClick() {
        // The editor finishes only from the dialog callback, not directly on click.
        NoteEditorPrompts.showSaveDialog(owner) { owner.finish() }
    }
}
