/*
 * Wraps any non-null value, which prints as Empty[value].
 */
package app.util.value

/**
 * 空值
 * */
class EmptyValue(@JvmField val value: Any) {
    /**
     * For example, a value of 5 prints as Empty[5].
     */
    override fun toString(): String {
        return "Empty[$value]"
    }
}
