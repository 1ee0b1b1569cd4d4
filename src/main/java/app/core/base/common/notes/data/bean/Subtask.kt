package app.core.base.common.notes.data.bean

/** One subtask of a schedule. */
data class Subtask(var content: String, var isDone: Boolean)
