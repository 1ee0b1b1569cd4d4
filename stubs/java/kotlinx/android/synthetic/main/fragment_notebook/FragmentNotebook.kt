/*
 * Stand-in for the Kotlin Android Extensions synthetic views (kotlinx.android.synthetic), which the
 * Kotlin compiler no longer ships: the views of layout fragment_notebook that the app reads, by id.
 */
package kotlinx.android.synthetic.main.fragment_notebook

import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.jj.weather.pursuemonth.R

/**
 * requireView makes each getter throw IllegalStateException without a view, unlike synthetic
 * properties read inside a Fragment, which give null.
 */
val Fragment.rl_notebook_top: RelativeLayout get() = requireView().findViewById(R.id.rl_notebook_top)
val Fragment.iv_notebook_add: TextView get() = requireView().findViewById(R.id.iv_notebook_add)
val Fragment.oopyaxc_gsvmjn_qfks: TextView get() = requireView().findViewById(R.id.oopyaxc_gsvmjn_qfks)
val Fragment.recycler_notebook: RecyclerView get() = requireView().findViewById(R.id.recycler_notebook)
