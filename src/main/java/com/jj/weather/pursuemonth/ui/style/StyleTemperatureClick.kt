/*
 * Handles the outfit tab's title click. Inside OutfitGate.requireAccess, it opens the shared
 * StyleDialog with a listener attached and the current temperature preselected. When the user
 * confirms, the listener, inside OutfitGate.performAction, stores the temperature on the fragment,
 * rewrites the title text and loads that value's pair of outfit images into the two picture views.
 * The fragment holds all the shared state, and StylePictureClick reads the same dialog and
 * temperature.
 */
package com.jj.weather.pursuemonth.ui.style

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import app.network.remote.api.hostOf
import com.bumptech.glide.Glide
import com.jj.weather.pursuemonth.R
import common.base.util.ClickGuard
import common.util.core.base.api.OutfitGate

/**
 * Click listener that opens the temperature picker on the fragment and applies the chosen value to
 * the style text and the two style images.
 */
class StyleTemperatureClick(
    private val fragment: StyleFragment
) : ClickGuard.EventClickListener {

    /**
     * Everything, including creating the dialog, happens in requireAccess's callback, so nothing
     * is shown unless the gate runs it.
     */
    override fun onEventClick() {
        OutfitGate.requireAccess(fragment) {
            // The dialog is created once and kept on the fragment, so later clicks reuse the same
            // instance.
            if (fragment.styleDialog == null) {
                // The fragment constructor calls requireActivity here, so it throws if the
                // fragment is detached at this moment.
                fragment.styleDialog = StyleDialog(fragment)
            }
            // The listener is set again on every click, replacing the previous one, so only the
            // latest callback receives the selection.
            fragment.styleDialog?.setListener(object : StyleDialog.TemperatureSureListener {
                // The lint warning is suppressed for the concatenated title text set below.
                @SuppressLint("SetTextI18n")
                override fun onTemperatureSure(temperature: String) {
                    // The pick is applied only from performAction's callback. By the time this
                    // listener is called, the dialog has already dismissed itself in sure.
                    OutfitGate.performAction(fragment) {
                        // The temperature is stored before the label is built, so the label reads
                        // the new value. requireView throws if the fragment has no view at this
                        // point.
                        fragment.temperature = temperature
                        // The text is a fixed escaped prefix, then a space, then the stored
                        // temperature; picking 0° makes it end in " 0°".
                        fragment.requireView().findViewById<TextView>(R.id.tv_style_temperature).text =
                            "\u4eca\u65e5\u7a7f\u642d ${fragment.temperature}"
                        // Each case loads one pair of images into the same two views. Any value
                        // other than the five listed shows the same pair as "35°".
                        when (temperature) {
                            "-5°" -> {
                                // The placeholder and the error image are the same resource, so a
                                // failed load looks the same as one still in progress.
                                Glide.with(fragment)
                                    .load(hostOf("https://cdn.example/jrcd/1.png"))
                                    .placeholder(R.mipmap.wpqtqe_oxls)
                                    .error(R.mipmap.wpqtqe_oxls)
                                    .into(fragment.requireView().findViewById<ImageView>(R.id.iv_style_picture_one))
                                // Each load targets its own view, and Glide drops any earlier
                                // request still running on that view, so after quick repeated
                                // picks the last pick's images are the ones shown.
                                Glide.with(fragment)
                                    .load(hostOf("https://cdn.example/jrcd/2.png"))
                                    .placeholder(R.mipmap.wpqtqe_oxls)
                                    .error(R.mipmap.wpqtqe_oxls)
                                    .into(fragment.requireView().findViewById<ImageView>(R.id.iv_style_picture_two))
                            }
                            "0°" -> {
                                // Picking 0° loads images 3 and 4, and it also makes the next
                                // title click preselect index 1.
                                Glide.with(fragment)
                                    .load(hostOf("https://cdn.example/jrcd/3.png"))
                                    .placeholder(R.mipmap.wpqtqe_oxls)
                                    .error(R.mipmap.wpqtqe_oxls)
                                    .into(fragment.requireView().findViewById<ImageView>(R.id.iv_style_picture_one))
                                // The two loads in a case run independently, so one picture can
                                // end on the placeholder while the other shows its image.
                                Glide.with(fragment)
                                    .load(hostOf("https://cdn.example/jrcd/4.png"))
                                    .placeholder(R.mipmap.wpqtqe_oxls)
                                    .error(R.mipmap.wpqtqe_oxls)
                                    .into(fragment.requireView().findViewById<ImageView>(R.id.iv_style_picture_two))
                            }
                            "15°" -> {
                                // Image numbers do not follow temperature order: "15°" uses 9 and
                                // 10, while "25°" uses 5 and 6.
                                Glide.with(fragment)
                                    .load(hostOf("https://cdn.example/jrcd/9.png"))
                                    .placeholder(R.mipmap.wpqtqe_oxls)
                                    .error(R.mipmap.wpqtqe_oxls)
                                    .into(fragment.requireView().findViewById<ImageView>(R.id.iv_style_picture_one))
                                Glide.with(fragment)
                                    .load(hostOf("https://cdn.example/jrcd/10.png"))
                                    .placeholder(R.mipmap.wpqtqe_oxls)
                                    .error(R.mipmap.wpqtqe_oxls)
                                    .into(fragment.requireView().findViewById<ImageView>(R.id.iv_style_picture_two))
                            }
                            "25°" -> {
                                // Picking 25° loads images 5 and 6, and the dialog index for this
                                // value is 3.
                                Glide.with(fragment)
                                    .load(hostOf("https://cdn.example/jrcd/5.png"))
                                    .placeholder(R.mipmap.wpqtqe_oxls)
                                    .error(R.mipmap.wpqtqe_oxls)
                                    .into(fragment.requireView().findViewById<ImageView>(R.id.iv_style_picture_one))
                                Glide.with(fragment)
                                    .load(hostOf("https://cdn.example/jrcd/6.png"))
                                    .placeholder(R.mipmap.wpqtqe_oxls)
                                    .error(R.mipmap.wpqtqe_oxls)
                                    .into(fragment.requireView().findViewById<ImageView>(R.id.iv_style_picture_two))
                            }
                            "35°" -> {
                                // This branch and the else branch load the same pair, 7 and 8. A
                                // first confirm with no tap, which delivers "35°", therefore looks
                                // the same as an unknown value.
                                Glide.with(fragment)
                                    .load(hostOf("https://cdn.example/jrcd/7.png"))
                                    .placeholder(R.mipmap.wpqtqe_oxls)
                                    .error(R.mipmap.wpqtqe_oxls)
                                    .into(fragment.requireView().findViewById<ImageView>(R.id.iv_style_picture_one))
                                Glide.with(fragment)
                                    .load(hostOf("https://cdn.example/jrcd/8.png"))
                                    .placeholder(R.mipmap.wpqtqe_oxls)
                                    .error(R.mipmap.wpqtqe_oxls)
                                    .into(fragment.requireView().findViewById<ImageView>(R.id.iv_style_picture_two))
                            }
                            else -> {
                                // Reached only for text outside the five TEMPERATURES entries,
                                // which StyleDialog.sure never delivers itself.
                                Glide.with(fragment)
                                    .load(hostOf("https://cdn.example/jrcd/7.png"))
                                    .placeholder(R.mipmap.wpqtqe_oxls)
                                    .error(R.mipmap.wpqtqe_oxls)
                                    .into(fragment.requireView().findViewById<ImageView>(R.id.iv_style_picture_one))
                                Glide.with(fragment)
                                    .load(hostOf("https://cdn.example/jrcd/8.png"))
                                    .placeholder(R.mipmap.wpqtqe_oxls)
                                    .error(R.mipmap.wpqtqe_oxls)
                                    .into(fragment.requireView().findViewById<ImageView>(R.id.iv_style_picture_two))
                            }
                        }
                    }
                }
            })
            // The preselection below runs after show. Indexes given before initView are kept and
            // applied when the options are built.
            fragment.styleDialog?.show()
            // These indexes assume the dialog lists -5°, 0°, 15°, 25°, 35° at positions 0 to 4. An
            // unset or unknown temperature preselects 4, matching the "35°" fallback images above.
            when (fragment.temperature) {
                "-5°" -> fragment.styleDialog?.selectTemperature(0)
                "0°" -> fragment.styleDialog?.selectTemperature(1)
                "15°" -> fragment.styleDialog?.selectTemperature(2)
                "25°" -> fragment.styleDialog?.selectTemperature(3)
                "35°" -> fragment.styleDialog?.selectTemperature(4)
                else -> fragment.styleDialog?.selectTemperature(4)
            }
        }
    }
}
