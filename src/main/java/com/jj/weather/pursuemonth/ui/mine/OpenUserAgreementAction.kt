/*
 * Opens the user agreement page with key user_agreement, reaching the activity through its
 * UserAgreementClick each time it is invoked.
 */
package com.jj.weather.pursuemonth.ui.mine

import codec.base.core.web.agreement.view.AgreementPages

class OpenUserAgreementAction(val click: UserAgreementClick) : () -> Unit {

    override fun invoke() {
        // This lambda holds the click, and through it the activity, for as long as the lambda is
        // kept.
        AgreementPages.instance.open(
            click.activity,
            "user_agreement",
            "用户协议"
        )
    }
}
