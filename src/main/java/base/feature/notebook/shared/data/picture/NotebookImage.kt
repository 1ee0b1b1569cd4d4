package base.feature.notebook.shared.data.picture

import com.jj.weather.pursuemonth.R

/** The pictures a note can carry. */
enum class NotebookImage(val resId: Int) {
    ONE(R.mipmap.icon_notebook_one),
    TWO(R.mipmap.icon_notebook_two),
    THREE(R.mipmap.icon_notebook_three),
    FOUR(R.mipmap.icon_notebook_four)
}
