/*
 * When invoked, shows the fragment's title-editing dialog, creating it and storing it on the
 * fragment the first time. Each call sets the dialog's callback again. Inside runModifyAction,
 * that callback saves the entered text under a preferences key, puts it in the title view and
 * dismisses the dialog.
 */
package com.jj.weather.pursuemonth.ui.turntable

import android.widget.TextView
import core.common.utils.PrefsHelper
import codec.tools.common.ext.activity.runModifyAction
import com.jj.weather.pursuemonth.R
import com.jj.weather.pursuemonth.ui.turntable.dialog.ModifyTitleDialog

class ShowTitleDialogAction(private val fragment: TurntableFragment) : () -> Unit
{

    override fun invoke()
    {
        // The dialog is created once, prefilled with the current title
        if (fragment.modifyTitleDialog == null)
        {
            val activity = fragment.requireActivity()
            val titleTextView: TextView = fragment.requireView().findViewById(R.id.tv_turntable_activity)
            // The title is read only when the dialog is created, so later calls reuse the dialog
            // built with this first title.
            val initialTitle = titleTextView.text.toString()
            fragment.modifyTitleDialog = ModifyTitleDialog(activity, initialTitle)
        }

        // The `!!` holds because the block above assigns the dialog whenever it is null.
        fragment.modifyTitleDialog!!.setCallback(object : ModifyTitleDialog.Callback
        {
            override fun modify(content: String)
            {
                val activity = fragment.requireActivity()

                activity.runModifyAction {
                    PrefsHelper.putString("xwtq_decision_title", content)

                    val titleTextView: TextView = fragment.requireView().findViewById(R.id.tv_turntable_activity)
                    titleTextView.text = content

                    fragment.modifyTitleDialog?.dismiss()
                }
            }
        })

        fragment.modifyTitleDialog!!.show()
    }

}
