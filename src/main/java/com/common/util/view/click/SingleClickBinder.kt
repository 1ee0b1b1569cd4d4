package com.common.util.view.click

import android.view.View
import common.extension.view.click.listener.单击

/** Click binding for the dialogs' buttons, guarded against double taps. */
object SingleClickBinder {
    fun bindClick(view: View, onClick: () -> Unit) = view.单击(onClick)
}
