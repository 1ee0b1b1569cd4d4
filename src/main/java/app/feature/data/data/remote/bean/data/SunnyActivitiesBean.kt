package app.feature.data.data.remote.bean.data

data class SunnyActivitiesBean(
        var SET_THEME_KEY: Int,
        var title: String
){
    /**
     * Printed text labels SET_THEME_KEY as id and single-quotes title.
     */
    override fun toString(): String {
        return "SunnyActivitiesBean(id=$SET_THEME_KEY, title='$title')"
    }
}
