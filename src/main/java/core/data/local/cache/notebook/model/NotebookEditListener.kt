/*
 * A single callback that receives the editor's outcome as a string.
 */
package core.data.local.cache.notebook.model

/** Hears the note editor's outcome; status "add" means a note was saved. */
interface NotebookEditListener {
    fun edit(status: String)
}
