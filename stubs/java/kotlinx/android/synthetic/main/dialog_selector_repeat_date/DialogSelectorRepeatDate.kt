/*
 * Stand-in for the Kotlin Android Extensions synthetic views (kotlinx.android.synthetic), which the
 * Kotlin compiler no longer ships: the views of layout dialog_selector_repeat_date that the app reads, by id.
 */
package kotlinx.android.synthetic.main.dialog_selector_repeat_date

import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jj.weather.pursuemonth.R

// The views of dialog_selector_repeat_date, found in the fragment's view.
val Fragment.rb_repeat_one: RadioButton get() = view!!.findViewById(R.id.rb_repeat_one)
/**
 * Each getter here throws NullPointerException without a fragment view, unlike synthetic
 * properties read inside a Fragment, which give null.
 */
val Fragment.rb_repeat_two: RadioButton get() = view!!.findViewById(R.id.rb_repeat_two)
val Fragment.rb_repeat_four: RadioButton get() = view!!.findViewById(R.id.rb_repeat_four)
val Fragment.rg_repeat: RadioGroup get() = view!!.findViewById(R.id.rg_repeat)
val Fragment.tv_cancle: TextView get() = view!!.findViewById(R.id.tv_cancle)
val Fragment.tv_confirm: TextView get() = view!!.findViewById(R.id.tv_confirm)
