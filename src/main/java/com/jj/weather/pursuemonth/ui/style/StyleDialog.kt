/*
 * A dialog of five temperature options built in code. initView adds one TextView per TEMPERATURES
 * entry to the options row, a tap on an option marks it selected, and the sure button dismisses
 * the dialog and passes the selected text to the listener. The selected index survives between
 * shows, so reopening the dialog keeps the last choice until selectTemperature is called again.
 */
package com.jj.weather.pursuemonth.ui.style

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.app.dialog.BaseDialog
import com.jj.weather.pursuemonth.R

/** Temperature picker: the five temperatures of the outfits, one selected; 确定 hands it on. */
class StyleDialog(activity: FragmentActivity) : BaseDialog(activity) {

    /**
     * Delegates to the primary constructor with the fragment's activity; requireActivity throws if
     * the fragment is detached.
     */
    constructor(fragment: StyleFragment) : this(fragment.requireActivity())

    interface TemperatureSureListener {
        fun onTemperatureSure(temperature: String)
    }

    private var onSure: ((String) -> Unit)? = null
    /**
     * Starts at index 4, so confirming before any tap delivers "35°".
     */
    private var selected = TEMPERATURES.lastIndex
    private var options: LinearLayout? = null

    fun setListener(listener: TemperatureSureListener) {
        // Each call replaces the previous listener, and sure calls only the last one set.
        onSure = listener::onTemperatureSure
    }

    override fun getLayoutId(): Int = R.layout.dialog_style

    override fun initView() {
        options = findViewById(R.id.ll_style_options)
        TEMPERATURES.forEachIndexed { index, temperature ->
            val option = TextView(context)
            option.text = temperature
            option.gravity = Gravity.CENTER
            option.setTextColor(ContextCompat.getColorStateList(context, R.color.text_option))
            option.setOnClickListener { selectTemperature(index) }
            // Width 0 with weight 1 gives the five options equal shares of the row, and each
            // option is a fixed 120 pixels high.
            options!!.addView(option, LinearLayout.LayoutParams(0, 120, 1f))
        }
        findViewById<View>(R.id.tv_style_sure).setOnClickListener { sure() }
        // Applies an index that was stored by selectTemperature before the views existed.
        selectTemperature(selected)
    }

    /**
     * index must lie in 0..4, because sure reads TEMPERATURES[selected]. Before initView, options
     * is null and only the index is kept.
     */
    fun selectTemperature(index: Int) {
        selected = index
        options?.let { for (i in 0 until it.childCount) it.getChildAt(i).isSelected = i == index }
    }

    /** Closes and hands the selected temperature to the listener. */
    fun sure() {
        dismiss()
        // Dismiss runs first, so the listener's work happens after the dialog has closed. With no
        // listener set, nothing is delivered.
        onSure?.invoke(TEMPERATURES[selected])
    }

    companion object {
        val TEMPERATURES = arrayOf("-5°", "0°", "15°", "25°", "35°")
    }
}
