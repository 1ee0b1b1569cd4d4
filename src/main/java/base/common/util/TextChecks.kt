/*
 * Wraps Kotlin's isBlank, so text of only tabs or newlines also counts as blank.
 */
package base.common.util

object TextChecks {

    /** True when [text] is empty or only white space. */
    fun isBlank(text: String): Boolean = text.isBlank()
}
