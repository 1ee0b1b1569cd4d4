/* Stand-in for Anko's coroutine click listener (org.jetbrains.anko.sdk27.coroutines). */
package org.jetbrains.anko.sdk27.coroutines

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** Runs [handler] on the main thread for each click on this view. */
fun View.onClick(handler: suspend CoroutineScope.(v: View?) -> Unit) {
    // Anko's version also takes a coroutine context, with Main as the default.
    setOnClickListener { v -> GlobalScope.launch(Dispatchers.Main) { handler(v) } }
}
