/*
 * Reacts to a temperature chosen in the style dialog by updating the owning fragment: it records
 * the value, rewrites the headline label and swaps the two outfit images. All of this work is
 * deferred through ConfirmedChoiceGate.runWhenReady, keyed on the fragment's activity, so every
 * fragment and view access happens inside that block. Apart from pickerAction, the class holds no
 * state and reaches the fragment only through it. Each branch of the temperature match issues two
 * Glide loads, one per image view.
 */
package com.jj.weather.pursuemonth.ui.style

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView
import app.network.remote.api.hostOf
import com.bumptech.glide.Glide
import com.jj.weather.pursuemonth.R
import sdk.support.core.core.client.ConfirmedChoiceGate

/**
 * Every view lookup goes through the fragment's root view, so that layout must contain
 * tv_style_temperature, iv_style_picture_one and iv_style_picture_two, or the lookups fail at
 * runtime.
 */
class TemperatureSureCallback(private val pickerAction: ShowTemperaturePickerAction) :
    StyleDialog.TemperatureSureListener {

    /**
     * The lint suppression covers the label being built by string concatenation instead of from a
     * formatted string resource.
     */
    @SuppressLint("SetTextI18n")
    override fun onTemperatureSure(temperature: String) {
        // Nothing below runs until ConfirmedChoiceGate hands the block back. requireActivity, requireView
        // and requireContext throw if the fragment is no longer attached or has no view by then.
        ConfirmedChoiceGate.runWhenReady(pickerAction.fragment.requireActivity()) {
            // Store the picked temperature, then show the matching outfit pictures
            pickerAction.fragment.temperature = temperature
            // The label reads the value back from the fragment rather than using the parameter,
            // so it depends on the store above having run first.
            pickerAction.fragment.requireView().findViewById<TextView>(R.id.tv_style_temperature).text =
                "今日穿搭 ${pickerAction.fragment.temperature}"
            // The match is on the exact string, degree sign included, so "15" without the sign
            // falls through to else. Image numbers do not rise with temperature: "15°" loads 9 and
            // 10, while "25°" loads 5 and 6.
            when (temperature) {
                "-5°" -> {
                    // The same drawable is used as placeholder and error image, so a failed load
                    // looks the same as one still in progress; each URL is passed through hostOf
                    // before Glide sees it.
                    Glide.with(pickerAction.fragment.requireContext())
                        .load(hostOf("https://images.example/app-bz/jrcd/1.png"))
                        .placeholder(R.mipmap.wpqtqe_oxls)
                        .error(R.mipmap.wpqtqe_oxls)
                        .into(pickerAction.fragment.requireView().findViewById<ImageView>(R.id.iv_style_picture_one))
                    // Each branch pairs an odd-numbered picture for the first view with the next
                    // even-numbered one for the second.
                    Glide.with(pickerAction.fragment.requireContext())
                        .load(hostOf("https://images.example/app-bz/jrcd/2.png"))
                        .placeholder(R.mipmap.wpqtqe_oxls)
                        .error(R.mipmap.wpqtqe_oxls)
                        .into(pickerAction.fragment.requireView().findViewById<ImageView>(R.id.iv_style_picture_two))
                }
                "0°" -> {
                    // The "0°" branch follows the same pattern with pictures 3 and 4.
                    Glide.with(pickerAction.fragment.requireContext())
                        .load(hostOf("https://images.example/app-bz/jrcd/3.png"))
                        .placeholder(R.mipmap.wpqtqe_oxls)
                        .error(R.mipmap.wpqtqe_oxls)
                        .into(pickerAction.fragment.requireView().findViewById<ImageView>(R.id.iv_style_picture_one))
                    Glide.with(pickerAction.fragment.requireContext())
                        .load(hostOf("https://images.example/app-bz/jrcd/4.png"))
                        .placeholder(R.mipmap.wpqtqe_oxls)
                        .error(R.mipmap.wpqtqe_oxls)
                        .into(pickerAction.fragment.requireView().findViewById<ImageView>(R.id.iv_style_picture_two))
                }
                "15°" -> {
                    // Pictures 9 and 10 belong to "15°", which breaks the ascending order used by
                    // the other branches.
                    Glide.with(pickerAction.fragment.requireContext())
                        .load(hostOf("https://images.example/app-bz/jrcd/9.png"))
                        .placeholder(R.mipmap.wpqtqe_oxls)
                        .error(R.mipmap.wpqtqe_oxls)
                        .into(pickerAction.fragment.requireView().findViewById<ImageView>(R.id.iv_style_picture_one))
                    Glide.with(pickerAction.fragment.requireContext())
                        .load(hostOf("https://images.example/app-bz/jrcd/10.png"))
                        .placeholder(R.mipmap.wpqtqe_oxls)
                        .error(R.mipmap.wpqtqe_oxls)
                        .into(pickerAction.fragment.requireView().findViewById<ImageView>(R.id.iv_style_picture_two))
                }
                "25°" -> {
                    // Pictures 5 and 6 are used for "25°".
                    Glide.with(pickerAction.fragment.requireContext())
                        .load(hostOf("https://images.example/app-bz/jrcd/5.png"))
                        .placeholder(R.mipmap.wpqtqe_oxls)
                        .error(R.mipmap.wpqtqe_oxls)
                        .into(pickerAction.fragment.requireView().findViewById<ImageView>(R.id.iv_style_picture_one))
                    Glide.with(pickerAction.fragment.requireContext())
                        .load(hostOf("https://images.example/app-bz/jrcd/6.png"))
                        .placeholder(R.mipmap.wpqtqe_oxls)
                        .error(R.mipmap.wpqtqe_oxls)
                        .into(pickerAction.fragment.requireView().findViewById<ImageView>(R.id.iv_style_picture_two))
                }
                "35°" -> {
                    // "35°" loads pictures 7 and 8, the same pair that the else branch uses.
                    Glide.with(pickerAction.fragment.requireContext())
                        .load(hostOf("https://images.example/app-bz/jrcd/7.png"))
                        .placeholder(R.mipmap.wpqtqe_oxls)
                        .error(R.mipmap.wpqtqe_oxls)
                        .into(pickerAction.fragment.requireView().findViewById<ImageView>(R.id.iv_style_picture_one))
                    Glide.with(pickerAction.fragment.requireContext())
                        .load(hostOf("https://images.example/app-bz/jrcd/8.png"))
                        .placeholder(R.mipmap.wpqtqe_oxls)
                        .error(R.mipmap.wpqtqe_oxls)
                        .into(pickerAction.fragment.requireView().findViewById<ImageView>(R.id.iv_style_picture_two))
                }
                else -> {
                    // Any value not listed above, for example "10°" or an empty string, gets the
                    // "35°" pictures, so changing 7 or 8 here also changes that fallback.
                    Glide.with(pickerAction.fragment.requireContext())
                        .load(hostOf("https://images.example/app-bz/jrcd/7.png"))
                        .placeholder(R.mipmap.wpqtqe_oxls)
                        .error(R.mipmap.wpqtqe_oxls)
                        .into(pickerAction.fragment.requireView().findViewById<ImageView>(R.id.iv_style_picture_one))
                    // The second fallback load mirrors the "35°" branch, so the two must be edited
                    // together if they are to stay identical.
                    Glide.with(pickerAction.fragment.requireContext())
                        .load(hostOf("https://images.example/app-bz/jrcd/8.png"))
                        .placeholder(R.mipmap.wpqtqe_oxls)
                        .error(R.mipmap.wpqtqe_oxls)
                        .into(pickerAction.fragment.requireView().findViewById<ImageView>(R.id.iv_style_picture_two))
                }
            }
        }
    }
}
