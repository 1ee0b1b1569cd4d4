/*
 * Opens the privacy agreement page through the shared AgreementPages instance, on the activity
 * held by its PrivacyAgreementClick.
 */
package com.jj.weather.pursuemonth.ui.mine

import codec.base.core.web.agreement.view.AgreementPages

class OpenPrivacyAgreementAction(val click: PrivacyAgreementClick) : () -> Unit {
    override fun invoke() {
        // Key and title travel together. The activity comes from the click that built this lambda.
        AgreementPages.instance.open(
            click.activity,
            "privacy_agreement",
            "隐私协议"
        )
    }
}
