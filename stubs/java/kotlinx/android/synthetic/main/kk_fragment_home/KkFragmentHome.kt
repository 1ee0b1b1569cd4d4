/*
 * Stand-in for the Kotlin Android Extensions synthetic views (kotlinx.android.synthetic), which the
 * Kotlin compiler no longer ships: the views of layout kk_fragment_home that the app reads, by id.
 */
package kotlinx.android.synthetic.main.kk_fragment_home

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.view.ScrollViewPager
import me.relex.circleindicator.CircleIndicator

/**
 * requireView makes each getter throw IllegalStateException without a view, unlike synthetic
 * properties read inside a Fragment, which give null.
 */
val Fragment.toolbar: View get() = requireView().findViewById(R.id.toolbar)
val Fragment.viewPager: ScrollViewPager get() = requireView().findViewById(R.id.viewPager)
val Fragment.indicator: CircleIndicator get() = requireView().findViewById(R.id.indicator)
val Fragment.rl_classfiy: View get() = requireView().findViewById(R.id.rl_classfiy)
val Fragment.tv_address_text: TextView get() = requireView().findViewById(R.id.tv_address_text)
val Fragment.fl_to_city: View get() = requireView().findViewById(R.id.fl_to_city)
val Fragment.tv_add_city2: View get() = requireView().findViewById(R.id.tv_add_city2)
val Fragment.iv_lately_mine: View get() = requireView().findViewById(R.id.iv_lately_mine)
