/*
 * Holds an activity's numeric id and title, with a hand-written toString in place of the data
 * class default.
 */
package app.feature.data.data.remote.bean.data

data class SunnyActivitiesBean(
        var id: Int,
        var title: String
){
    /**
     * Printed with the title in single quotes.
     */
    override fun toString(): String {
        return "SunnyActivitiesBean(id=$id, title='$title')"
    }
}
