/*
 * Click listener that opens FirstPageActivity from the fragment's host activity, with the launch
 * passed as a block to runClickAction.
 */
package com.jj.weather.pursuemonth.ui.turntable

import common.base.util.ClickGuard
import codec.tools.common.ext.activity.runClickAction
import org.jetbrains.anko.startActivity

class OpenFirstPageListener(private val fragment: TurntableFragment) : ClickGuard.EventClickListener
{
    override fun onEventClick()
    {
        // requireActivity throws if the fragment is no longer attached.
        fragment.requireActivity().runClickAction {
            fragment.requireActivity().startActivity<FirstPageActivity>()
        }
    }

}
