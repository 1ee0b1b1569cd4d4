/*
 * Bridges PicturePickerDialog back to the editor. It dismisses the dialog the editor stored, then
 * asks through NoteEditorPrompts, and sets the note's image only inside that prompt's confirm
 * callback.
 */
package com.jj.weather.pursuemonth.ui.notebook

import base.feature.notebook.shared.data.picture.NotebookImage
import base.feature.notebook.shared.helper.NoteEditorPrompts

/** Closes the picture dialog and adds the chosen picture to the note. */
class AddPictureListener(private val owner: AddNotebookActivity) : PicturePickerDialog.OnPicturePickedListener {

    override fun onPicturePicked(picture: NotebookImage) {
        // The picture dialog must still be showing here; a null picture dialog throws before
        // anything is added.
        val dialog = owner.pictureDialog!!
        dialog.dismiss()
        // The refresh follows the add, so the new picture is shown.
        NoteEditorPrompts.showConfirmDialog(owner) {
            owner.addPicture(picture)
            owner.refresh()
        }
    }
}
