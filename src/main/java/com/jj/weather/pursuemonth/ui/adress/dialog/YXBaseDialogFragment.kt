/*
 * Inflates getLayoutId without attaching it to the container, which leaves that to the fragment
 * manager. It calls initWidget only after the view exists, so lookups through view inside it find
 * their widgets.
 */
package com.jj.weather.pursuemonth.ui.adress.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/** Base of the location dialogs: shows the layout [getLayoutId], then calls [initWidget]. */
abstract class YXBaseDialogFragment : DialogFragment() {

    abstract fun getLayoutId(): Int

    open fun initWidget() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWidget()
    }
}
