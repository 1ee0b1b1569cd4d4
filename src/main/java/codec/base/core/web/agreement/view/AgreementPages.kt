/*
 * A singleton reached through instance, because the constructor is private. It starts
 * AgreementWebActivity with the page key under url and the title under title, and the caller's
 * activity stays underneath.
 */
package codec.base.core.web.agreement.view

import android.app.Activity
import android.content.Intent
import com.jj.weather.pursuemonth.ui.wb.AgreementWebActivity

/** Opens an agreement page: [AgreementWebActivity] with the page's key ("url") and title. */
class AgreementPages private constructor() {

    fun open(activity: Activity, key: String, title: String) {
        activity.startActivity(Intent(activity, AgreementWebActivity::class.java).putExtra("url", key).putExtra("title", title))
    }

    companion object {
        val instance = AgreementPages()
    }
}
