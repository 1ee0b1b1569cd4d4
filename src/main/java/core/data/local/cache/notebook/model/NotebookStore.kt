/*
 * Every change reads the full list, edits a copy and writes the whole list back as JSON.
 */
package core.data.local.cache.notebook.model

import com.google.gson.Gson
import core.common.utils.PrefsHelper

/** The saved notes (云签), newest first, kept as JSON in the app's preferences on the device. */
object NotebookStore {

    private const val KEY = "notebook_list"
    private val gson = Gson()

    /**
     * No saved list yields an empty list.
     */
    fun getNotebookList(): List<NotebookItem> =
        PrefsHelper.getString(KEY)?.let { gson.fromJson(it, Array<NotebookItem>::class.java).toList() } ?: emptyList()

    fun getNotebookItems(): List<NotebookItem> = getNotebookList()

    /**
     * A new note goes in front, which keeps the list newest first.
     */
    fun add(item: NotebookItem) = save(listOf(item) + getNotebookList())

    /**
     * An index outside the list throws before anything is written.
     */
    fun set(index: Int, item: NotebookItem) = save(getNotebookList().toMutableList().also { it[index] = item })

    /** Removes the first saved note with the same fields as [item]. */
    fun delete(item: NotebookItem) {
        val json = gson.toJson(item)
        val list = getNotebookList().toMutableList()
        // Notes match by their JSON text, so no equals is needed; when nothing matches, nothing is
        // written.
        list.firstOrNull { gson.toJson(it) == json }?.let { list.remove(it); save(list) }
    }

    private fun save(list: List<NotebookItem>) = PrefsHelper.putString(KEY, gson.toJson(list))
}
