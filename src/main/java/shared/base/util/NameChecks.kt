package shared.base.util

/** Name rules of the city chips. */
object NameChecks {

    /** True when a chip has no nickname of its own, so it shows the city's name. */
    fun hasNoNickname(name: String?): Boolean = name.isNullOrEmpty()
}
