/*
 * The setting's key text comes from a string resource, and an unset key reads as not agreed.
 */
package common.data.util.store.state

import com.fennorix.cncjjd.app.MainApplication
import com.jj.weather.pursuemonth.R
import core.common.utils.PrefsHelper

/** The user's consent to the agreements (the agree_key setting). */
object AgreementConsent {
    fun isAgreed(): Boolean = PrefsHelper.getBoolean(MainApplication.holder.getString(R.string.agree_key))
}
