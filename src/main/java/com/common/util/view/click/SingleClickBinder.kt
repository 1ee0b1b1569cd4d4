/*
 * Forwards to the onSingleClick extension, so each bound view gets that extension's click
 * handling.
 */
package com.common.util.view.click

import android.view.View
import common.extension.view.click.listener.onSingleClick

/** Click binding for the dialogs' buttons, guarded against double taps. */
object SingleClickBinder {
    fun bindClick(view: View, onClick: () -> Unit) = view.onSingleClick(onClick)
}
