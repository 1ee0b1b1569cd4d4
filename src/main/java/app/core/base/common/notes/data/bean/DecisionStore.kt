package app.core.base.common.notes.data.bean

/** One subtask of a schedule. */
data class DecisionStore(var content: String, var isDone: Boolean)
