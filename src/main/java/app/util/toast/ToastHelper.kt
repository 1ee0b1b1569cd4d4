/*
 * Shows short toasts on the main thread and reposts calls from other threads; all three entry
 * points share one path.
 */
package app.util.toast

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.fennorix.cncjjd.app.MainApplication

/** Short toasts from any thread (shown on the main thread). */
object ToastHelper {

    fun show(msg: String?) {
        if (msg.isNullOrEmpty()) return
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(MainApplication.holder, msg, Toast.LENGTH_SHORT).show()
        } else {
            // The repost calls show again on the main looper, so it takes the direct branch there.
            Handler(Looper.getMainLooper()).post { show(msg) }
        }
    }

    fun showToast(msg: String?) = show(msg)

    fun showError(msg: String?) = show(msg)
}
