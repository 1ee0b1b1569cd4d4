/*
 * Checks the note editor's title field and then its content field, and only when neither is blank
 * asks for confirmation before the activity saves the note.
 */
package com.jj.weather.pursuemonth.ui.notebook

import android.widget.EditText
import com.jj.weather.pursuemonth.R
import common.base.util.ClickGuard
import base.common.util.TextChecks
import app.util.toast.ToastHelper
import base.feature.notebook.shared.helper.NoteEditorPrompts

/** Checks that title and content are filled in before the note is saved. */
class SaveClickListener(private val owner: AddNotebookActivity) : ClickGuard.EventClickListener {

    override fun onEventClick() {
        val title = owner.findViewById<EditText>(R.id.et_add_notebook_title)
        // The title is checked first, so a blank title shows one toast and returns before the
        // content is read.
        if (TextChecks.isBlank(title.text.toString())) {
            ToastHelper.show("请编辑云签标题")
            return
        }
        val content = owner.findViewById<EditText>(R.id.et_add_notebook_content)
        if (TextChecks.isBlank(content.text.toString())) {
            ToastHelper.show("请编辑云签内容")
            return
        }
        // saveNote runs only if the confirm dialog calls back.
        NoteEditorPrompts.showConfirmDialog(owner) { owner.saveNote() }
    }
}
